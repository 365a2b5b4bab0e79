// Stand-in for Minecraft's net.minecraft.advancements.Advancement: an id, its criteria and requirements.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final String title;
    private final List<String> criteria;
    /** Every group needs one of its criteria (without "requirements" in the json: each criterion alone). */
    private final List<List<String>> requirements;

    public Advancement(ResourceLocation id, String title, List<String> criteria, List<List<String>> requirements) {
        this.id = id; this.title = title; this.criteria = criteria; this.requirements = requirements;
    }

    public ResourceLocation getId() { return id; }
    public String getTitle() { return title; }
    public List<String> getCriteria() { return criteria; }
    public List<List<String>> getRequirements() { return requirements; }

    @Override public String toString() { return String.valueOf(id); }
}

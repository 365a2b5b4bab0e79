// Stand-in for Minecraft's net.minecraft.advancements.Advancement: an id, its title and its criteria.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    /**
     * Minecraft keeps the title in DisplayInfo and the criteria in a map.
     */
    private final String title;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, String title, List<String> criteria) {
        this.id = id; this.title = title; this.criteria = criteria;
    }

    public ResourceLocation getId() { return id; }
    public String getTitle() { return title; }
    public List<String> getCriteria() { return criteria; }

    @Override public String toString() { return String.valueOf(id); }
}

// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress: the criteria one player has obtained.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    /** isDone: every criterion obtained (never for an advancement without criteria). */
    public boolean func_192105_a() {
        return !advancement.getCriteria().isEmpty() && obtained.containsAll(advancement.getCriteria());
    }

    /** getRemaningCriteria: a fresh list, so granting while iterating is safe. */
    public Iterable<String> func_192107_d() {
        List<String> r = new ArrayList<>();
        for (String c : advancement.getCriteria()) if (!obtained.contains(c)) r.add(c);
        return r;
    }

    /** False when unknown or already obtained. */
    public boolean grant(String criterion) {
        return advancement.getCriteria().contains(criterion) && obtained.add(criterion);
    }

    public Set<String> getObtained() { return obtained; }
}

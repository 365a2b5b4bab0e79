/*
 * A fixed table of the six hunter techniques with their stats, plus a lookup from the stored
 * string id and the mastery damage multiplier.
 */
package com.evtevex.hunter;

public enum HunterTechnique {

    // id, displayName, description, requiresSword, damage, qiCost, cooldownSec
    HOLY_FLAME        ("holy_flame",         "Holy Flame",        "Chamas sagradas que queimam criaturas malignas.",   false, 20, 20, 18),
    HOLY_BURST        ("holy_burst",         "Holy Burst",        "Explosão frontal de energia sagrada que empurra inimigos.", false, 22, 25, 20),
    SACRED_BARRIER    ("sacred_barrier",     "Sacred Barrier",    "Barreira temporária que reduz o dano recebido.",    false, 0,  35, 30),
    CONSECRATED_BLADE ("consecrated_blade",  "Consecrated Blade", "Encanta a espada com energia sagrada. Requer espada.", true, 0,  30, 25),
    PURIFICATION_WAVE ("purification_wave",  "Purification Wave", "Onda de purificação: remove debuffs e dano em hostis.", false, 15,28, 25),
    HOLY_JUDGMENT     ("holy_judgment",      "Holy Judgment",     "Técnica Suprema: canaliza e libera explosão sagrada em área.", false, 50,120,90);

    public final String id;
    public final String displayName;
    public final String description;
    public final boolean requiresSword;
    /**
     * Zero for Sacred Barrier and Consecrated Blade, whose effect methods only buff the caster.
     */
    public final double damage;
    /**
     * Base Qi before the config scale and the aura surcharge are applied.
     */
    public final int qiCost;
    /**
     * Converted to milliseconds when a cast sets the cooldown deadline.
     */
    public final int cooldownSec;

    HunterTechnique(String id, String displayName, String description,
                    boolean requiresSword, double damage, int qiCost, int cooldownSec) {
        this.id             = id;
        this.displayName    = displayName;
        this.description    = description;
        this.requiresSword  = requiresSword;
        this.damage         = damage;
        this.qiCost         = qiCost;
        this.cooldownSec    = cooldownSec;
    }

    public static HunterTechnique fromId(String id) {
        if (id == null) return null;
        // Linear scan with exact id comparison. Null or unknown ids return null, so callers must
        // check the result.
        for (HunterTechnique t : values()) if (t.id.equals(id)) return t;
        return null;
    }

    /**
     * Grows by 0.8% per mastery point with no cap; mastery 100 gives 1.8×.
     */
    public double masteryDamageBonus(int mastery) { return 1.0 + mastery * 0.008; }
}

/*
 * Fixed table of sixteen ranks, each carrying a display name, six stat multipliers in the order
 * hp, damage, speed, resistance, regen, qi, and an aura key. Lookups go by numeric id or by name,
 * next() climbs one rank, and minLevel() gives the level a rank starts at.
 */
package com.evtevex.ranks;

/**
 * 16 ranks hierárquicos (0–15).
 * Cada rank define multiplicadores de base para bônus passivos.
 *
 * hpMultiplier:          multiplicador de vida
 * damageMultiplier:      multiplicador de dano
 * speedMultiplier:       multiplicador de velocidade
 * resistanceMultiplier:  multiplicador de resistência
 * regenMultiplier:       multiplicador de regeneração
 * qiMultiplier:          multiplicador de qi
 */
public enum MartialRank {

    MORTAL_COMUM       (0, "Mortal Comum",        1.0,   1.0,  1.0,  1.0,  1.0, 1.0, "aura_none"),
    APRENDIZ_MARCIAL   (1, "Aprendiz Marcial",    1.2,   1.1,  1.05, 1.05, 1.1, 1.1, "aura_white"),
    DISCIPULO_MARCIAL  (2, "Discípulo Marcial",   1.5,   1.2,  1.1,  1.1,  1.2, 1.2, "aura_white"),
    GUERREIRO_MARCIAL  (3, "Guerreiro Marcial",   2.0,   1.4,  1.15, 1.2,  1.3, 1.4, "aura_blue"),
    MESTRE_MARCIAL     (4, "Mestre Marcial",      2.5,   1.6,  1.2,  1.3,  1.4, 1.6, "aura_blue"),
    GRANDE_MESTRE      (5, "Grande Mestre",       3.5,   2.0,  1.3,  1.5,  1.6, 2.0, "aura_cyan"),
    MESTRE_SUPREMO     (6, "Mestre Supremo",      5.0,   2.5,  1.4,  1.7,  1.8, 2.5, "aura_purple"),
    LORDE_MARCIAL      (7, "Lorde Marcial",       7.0,   3.0,  1.5,  2.0,  2.0, 3.0, "aura_purple"),
    REI_MARCIAL        (8, "Rei Marcial",        10.0,   4.0,  1.6,  2.5,  2.5, 4.0, "aura_red"),
    IMPERADOR_MARCIAL  (9, "Imperador Marcial",  15.0,   5.0,  1.7,  3.0,  3.0, 5.0, "aura_red"),
    SANTO_MARCIAL     (10, "Santo Marcial",      22.0,   7.0,  1.8,  3.5,  3.5, 7.0, "aura_gold"),
    SOBERANO_MARCIAL  (11, "Soberano Marcial",   32.0,   9.0,  1.9,  4.0,  4.0, 9.0, "aura_gold"),
    MONARCA_MARCIAL   (12, "Monarca Marcial",    45.0,  12.0,  2.0,  5.0,  5.0,12.0, "aura_white_bright"),
    CELESTIAL_MARCIAL (13, "Celestial Marcial",  65.0,  16.0,  2.2,  6.0,  6.0,16.0,  "aura_white_bright"),
    TRANSCENDENTE     (14, "Transcendente",     100.0,  22.0,  2.5,  8.0,  8.0,22.0,  "aura_divine"),
    DEUS_MARCIAL      (15, "Deus Marcial",      200.0,  40.0,  3.0, 15.0, 15.0,40.0,  "aura_divine");

    /**
     * Equals the constant's declaration position (0 to 15); next() indexes values() with it, so
     * renumbering or reordering a constant would break stepping.
     */
    public final int    id;
    public final String displayName;
    public final double hpMultiplier;
    public final double damageMultiplier;
    public final double speedMultiplier;
    public final double resistanceMultiplier;
    public final double regenMultiplier;
    public final double qiMultiplier;
    /**
     * Not unique: neighbouring ranks often share one, such as ids 3 and 4 with the blue aura.
     */
    public final String auraKey;

    MartialRank(int id, String displayName,
                double hpMult, double dmgMult, double spdMult,
                double resMult, double regenMult, double qiMult,
                String auraKey) {
        this.id                  = id;
        this.displayName         = displayName;
        this.hpMultiplier        = hpMult;
        this.damageMultiplier    = dmgMult;
        this.speedMultiplier     = spdMult;
        this.resistanceMultiplier = resMult;
        this.regenMultiplier     = regenMult;
        this.qiMultiplier        = qiMult;
        this.auraKey             = auraKey;
    }

    /**
     * Falls back to MORTAL_COMUM for any id outside 0–15, so a bad stored id never yields null.
     */
    public static MartialRank fromId(int id) {
        for (MartialRank r : values()) {
            if (r.id == id) return r;
        }
        return MORTAL_COMUM;
    }

    /**
     * Matches the constant name or the display name, ignoring case, e.g. "rei_marcial" or "Rei
     * Marcial". Unlike fromId it returns null on no match, and a null name also ends at null,
     * since equalsIgnoreCase(null) is false.
     */
    public static MartialRank fromName(String name) {
        for (MartialRank r : values()) {
            if (r.name().equalsIgnoreCase(name) || r.displayName.equalsIgnoreCase(name)) return r;
        }
        return null;
    }

    /** Próximo rank, ou this se já for o último */
    public MartialRank next() {
        MartialRank[] vals = values();
        // At DEUS_MARCIAL (id 15), id + 1 is 16, the array length, so the top rank returns itself.
        return (id + 1 < vals.length) ? vals[id + 1] : this;
    }

    /** Nível mínimo para alcançar este rank */
    public int minLevel() {
        // Linear in id: GUERREIRO_MARCIAL (3) starts at level 180, DEUS_MARCIAL (15) at 900.
        return id * 60;   // 60 níveis por rank
    }
}

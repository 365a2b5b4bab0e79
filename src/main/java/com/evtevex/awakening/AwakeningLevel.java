package com.evtevex.awakening;

/**
 * Representa o nível de Despertar do jogador.
 *
 * Cada nível define:
 *  - Multiplicador de stats
 *  - Multiplicador de Qi
 *  - Chave de aura associada
 */
public enum AwakeningLevel {

    /**
     * The id must equal the constant's position, because next() indexes values() by id. Reordering
     * or skipping an id breaks it. NONE has an empty aura key.
     */
    NONE(0, "Nenhum", 1.0, 1.0, ""),
    DESPERTAR_I(1, "Despertar I", 1.5, 1.3, "aura_awakening_1"),
    DESPERTAR_II(2, "Despertar II", 2.5, 1.8, "aura_awakening_2"),
    DESPERTAR_III(3, "Despertar III", 4.0, 2.5, "aura_awakening_3"),
    DESPERTAR_SUPREMO(4, "Despertar Transcendental", 8.0, 4.0, "aura_awakening_supreme");

    /** ID numérico (coincide com a posição em values()) */
    public final int id;
    /** Nome exibido */
    public final String displayName;
    /** Multiplicador de stats */
    public final double statMultiplier;
    /** Multiplicador de Qi */
    public final double qiMultiplier;
    /** Chave da aura */
    public final String auraKey;

    AwakeningLevel(int id, String displayName, double statMult, double qiMult, String auraKey) {
        this.id = id;
        this.displayName = displayName;
        this.statMultiplier = statMult;
        this.qiMultiplier = qiMult;
        this.auraKey = auraKey;
    }

    /**
     * Retorna o AwakeningLevel correspondente ao ID numérico,
     * ou NONE se não encontrado.
     */
    public static AwakeningLevel fromId(int id) {
        for (AwakeningLevel a : values()) {
            if (a.id == id) return a;
        }
        // Unknown ids, including negatives, fall back to NONE and never return null.
        return NONE;
    }

    /**
     * Retorna o AwakeningLevel correspondente ao nome string,
     * ou null se não encontrado.
     */
    public static AwakeningLevel fromName(String name) {
        for (AwakeningLevel a : values()) {
            // This matches the constant name or the display name, ignoring case. A null name
            // matches nothing and returns null.
            if (a.name().equalsIgnoreCase(name) || a.displayName.equalsIgnoreCase(name)) return a;
        }
        return null;
    }

    /**
     * Próximo nível após o atual.
     */
    public AwakeningLevel next() {
        AwakeningLevel[] vals = values();
        // The highest level returns itself, so repeated next() calls stop at DESPERTAR_SUPREMO.
        return (this.id + 1 < vals.length) ? vals[this.id + 1] : this;
    }
}

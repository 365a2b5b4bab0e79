package com.evtevex.aura;

/**
 * Tipos de Aura disponíveis para uso.
 */
public enum AuraType {

    OFENSIVA(
        "ofensiva",
        "\u00a7cAura Ofensiva",
        "\u00a77A aura se concentra em cada golpe, aumentando o dano e ignorando " +
        "parte da resist\u00eancia inimiga.",
        1.40,   // Dano causado (+40%)
        0.90,   // Dano recebido  (-10%)
        0       // Sem raio de supressão
    ),

    DEFENSIVA(
        "defensiva",
        "\u00a7aAura Defensiva",
        "\u00a77A aura envolve o corpo como armadura viva, reduzindo dano recebido " +
        "e regenerando Qi.",
        1.0,    // Sem bônus ofensivo
        0.65,   // Recebe -35% de dano
        0
    ),

    DOMINIO(
        "dominio",
        "\u00a75Aura de Dom\u00ednio",
        "\u00a77A aura irradia press\u00e3o opressiva. Players e mobs em 16 " +
        "blocos t\u00eam seus atributos suprimidos.",
        1.10,   // Leve bônus ofensivo
        0.80,   // -20% de dano recebido
        16      // Raio de supressão em blocos
    ),

    QI(
        "qi",
        "\u00a7bAura de Qi",
        "\u00a77Canaliza o Qi interno para amplificar t\u00e9cnicas e habilidades " +
        "energ\u00e9ticas.",
        1.0,    // Neutro
        1.0,
        0
    ),

    DEMONIACA(
        "demoniaca",
        "\u00a74\u00a7lAura Demon\u00edaca",
        "\u00a77Canaliza Qi demon\u00edaco proibido. Quanto mais usada, mais o corpo e a " +
        "mente se corrompem -- poder imenso, a um pre\u00e7o.",
        1.55,   // Maior dano causado de todas as auras (+55%)
        0.85,   // Resistência moderada (-15% de dano recebido)
        0       // Sem supressão — é puramente individual
    );

    /**
     * fromId matches this exact, case-sensitive string, and the packets carry it, so changing an
     * id breaks stored or sent values.
     */
    public final String id;
    public final String displayName;
    public final String description;
    /** Multiplicador de dano causado pelo player */
    public final double damageBoost;
    /** Multiplicador de dano recebido (< 1.0 = mais resistente) */
    public final double damageReduction;
    /** Raio em blocos para supressão de inimigos. 0 = sem supressão. */
    public final int suppressionRadius;

    AuraType(String id, String name, String desc,
             double dmgBoost, double dmgReduction, int suppRadius) {
        this.id               = id;
        this.displayName      = name;
        this.description      = desc;
        this.damageBoost      = dmgBoost;
        this.damageReduction  = dmgReduction;
        this.suppressionRadius = suppRadius;
    }

    /** Busca auraType pelo id string. Retorna null se inválido. */
    public static AuraType fromId(String id) {
        // A null, empty or unknown id returns null; callers treat null as "no aura".
        if (id == null) return null;
        for (AuraType t : values()) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }
}

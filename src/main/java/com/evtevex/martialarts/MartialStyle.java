/*
 * Defines every martial style as an enum constant holding a fixed data sheet: a string id, a
 * display name, a StyleType category, six technique slots, four particle types and a color. The
 * color is given both as a section-sign code and as an RGB integer. Each technique slot is spread
 * across six parallel arrays, so slot i of techniqueNames, techniqueDescs, masteryRequired,
 * techniqueDamage, techniqueQiCost and techniqueCooldown all describe the same technique and must
 * be edited together. isTechniqueUnlocked and unlockedCount compare a caller's mastery number
 * against masteryRequired. fromId turns an id string back into its constant, and getDefaultKey
 * maps a slot index to a key letter.
 */
package com.evtevex.martialarts;

import net.minecraft.util.EnumParticleTypes;

/**
 * Enum de todos os estilos marciais disponíveis no mod.
 */
public enum MartialStyle {

    // ── Estilo base ──────────────────────────────────────────────────────────
    BASIC_COMBAT(
        "basic_combat",
        "Combate Marcial",
        StyleType.FIST,
        new String[]{ "Impacto Marcial", "Rajada Marcial", "Golpe Ascendente", "—", "—", "—" },
        new String[]{
            "Avanço curto com golpe direto. Base de todo marcialista.",
            "Sequência de golpes rápidos que empurram o inimigo.",
            "Uppercut que lança o inimigo para cima.",
            "Não disponível.", "Não disponível.", "Não disponível."
        },
        new int[]   { 1,    1,    1,    999,  999,  999 },
        new double[]{ 3.0,  4.0,  5.0,  0,    0,    0   },
        new int[]   { 8,    12,   16,   0,    0,    0   },
        new int[]   { 12,   18,   24,   0,    0,    0   },
        EnumParticleTypes.CRIT,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.CRIT,
        EnumParticleTypes.END_ROD,
        "§7", 0xAAAAAA
    ),

    // ── Estilos de espada ────────────────────────────────────
    LAMINA_DO_NORTE(
        "lamina_do_norte",
        "Lâmina do Norte",
        StyleType.SWORD,

        new String[] {
            "Corte Gelado",
            "Lâmina Fria",
            "Brisa do Norte",
            "Tempestade Ártica",
            "Vento Cortante",
            "Corte do Norte Absoluto"
        },

        new String[] {
            "Corte Gelado — fixa o alvo no lugar por instantes.",
            "Lâmina Fria — dash que escala dano com a distância percorrida.",
            "Brisa do Norte — corte que salta entre até 3 alvos encadeados.",
            "Tempestade Ártica — puxa inimigos e explode em gelo.",
            "Vento Cortante — linha que acumula Frozen crescente a cada alvo.",
            "Corte do Norte Absoluto — teleporta atrás do alvo e golpeia com força máxima."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 4.0, 8.0, 12.0,20.0, 28.0, 60.0 },
        new int[]   { 0,   15,  20,  30,  40,  80   },
        new int[]   { 40,  80, 100, 140, 180, 400   },

        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.CLOUD,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.END_ROD,

        "§b", 0x55FFFF
    ),

    /**
     * Follows the common ladder of mastery gates 1, 15, 30, 50, 75 and 100, so a caller at mastery
     * 49 sees three techniques open. The first slot costs 0 Qi but has cooldown 45. The sixth pays
     * 90 Qi for 70.0 damage with cooldown 450.
     */
    ESPADA_DO_DRAGAO(
        "espada_do_dragao",
        "Espada do Dragão",
        StyleType.SWORD,

        new String[] {
            "Garra do Dragão",
            "Fogo Dracônico",
            "Rugido Cortante",
            "Chamas Serpenteantes",
            "Fúria do Dragão",
            "Destruição Dracônica"
        },

        new String[] {
            "Corte básico imitando a garra de um dragão.",
            "Lâmina envolta em chamas dracônicas.",
            "Corte que ressoa como o rugido de um dragão.",
            "Série de cortes em espiral como chamas.",
            "Golpe carregado com toda a fúria dracônica.",
            "O corte definitivo -- convoca o dragão."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 5.0, 9.0, 14.0,22.0, 32.0, 70.0 },
        new int[]   { 0,   18,  22,  32,  45,  90   },
        new int[]   { 45,  90, 110, 150, 200, 450   },

        EnumParticleTypes.FLAME,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.SMOKE_LARGE,
        EnumParticleTypes.FLAME,

        "§c", 0xFF5500
    ),

    /**
     * Sits above ESPADA_DO_DRAGAO at every slot in damage, cost and cooldown: 5.0 damage, 0 Qi and
     * cooldown 50 at the first slot, and 80.0 damage, 100 Qi and cooldown 500 at the sixth.
     * particleMain and particleAura are both ENCHANTMENT_TABLE.
     */
    CELESTIAL(
        "celestial",
        "Arte Celestial",
        StyleType.SWORD,

        new String[] {
            "Luz Divina",
            "Corte Sagrado",
            "Bênção Celestial",
            "Julgamento Solar",
            "Ascensão Celestial",
            "Mil Espadas Divinas"
        },

        new String[] {
            "Golpe imbuído com luz celestial.",
            "Corte sagrado que purifica o alvo.",
            "Bênção que potencializa o próximo golpe.",
            "Julgamento solar desce sobre o inimigo.",
            "Ascensão -- projeta o inimigo para cima.",
            "Mil espadas de luz convergem em um ponto."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 5.0, 10.0, 15.0,25.0, 35.0, 80.0 },
        new int[]   { 0,   20,  25,  35,  50,  100  },
        new int[]   { 50,  100, 120, 160, 220, 500  },

        EnumParticleTypes.ENCHANTMENT_TABLE,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CRIT,
        EnumParticleTypes.ENCHANTMENT_TABLE,

        "§e", 0xFFD700
    ),

    /**
     * The display name starts with its own §f code while colorCode is §b, so a caller that
     * prefixes colorCode before displayName gets the §f code applied after it.
     */
    MOONLIGHT_SWORD_DANCE(
        "moonlight_sword_dance",
        "§fDança da Espada Lunar",
        StyleType.SWORD,

        new String[] {
            "Lua Crescente",
            "Passo Lunar",
            "Dança das Sombras Lunares",
            "Arco da Lua Cheia",
            "Lâminas do Céu Noturno",
            "Moonlight Sword Dance"
        },

        new String[] {
            "Corte rápido e leve, banhado em luz prateada.",
            "Avança como a brisa noturna, cortando em movimento.",
            "Múltiplos cortes fluidos, rápidos como sombras sob a lua.",
            "Grande arco de luz lunar varre uma ampla área.",
            "Sequência de cortes energéticos que rasgam o céu noturno.",
            "A dança suprema -- incontáveis cortes lunares em perfeita harmonia."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 4.0, 8.0, 13.0,21.0, 30.0, 65.0 },
        new int[]   { 0,   14,  19,  28,  38,  85   },
        new int[]   { 30,  70,  90, 130, 170, 420   },

        EnumParticleTypes.END_ROD,
        EnumParticleTypes.ENCHANTMENT_TABLE,
        EnumParticleTypes.CRIT,
        EnumParticleTypes.CLOUD,

        "§b", 0xD8E8FF
    ),

    /**
     * Shares MOONLIGHT_SWORD_DANCE's Qi cost column (0, 14, 19, 28, 38, 85). Its damage differs
     * only at slot 3 (20.0 against 21.0), and its cooldown only at slot 0 (25 against 30).
     */
    SNOW_FLOWER_TECHNIQUES(
        "snow_flower_techniques",
        "§bSnow Flower Techniques",
        StyleType.SWORD,

        new String[] {
            "Petal Frost",
            "Frozen Crescent",
            "Snow Flower Bloom",
            "Frozen Domain",
            "Heavenly Snowfall",
            "Snow Flower Revelation"
        },

        new String[] {
            "Corte rápido e gélido, pétalas de gelo cortam o ar.",
            "Arco de gelo que se abre como uma lâmina crescente.",
            "Diversos cortes refinados libertam pétalas congeladas.",
            "Domínio de gelo que congela continuamente a área.",
            "Chuva de cortes gelados cobre uma grande área.",
            "A flor de neve suprema desperta -- cortes e explosões congelantes."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 4.0, 8.0, 13.0,20.0, 30.0, 65.0 },
        new int[]   { 0,   14,  19,  28,  38,  85   },
        new int[]   { 25,  70,  90, 130, 170, 420   },

        EnumParticleTypes.SNOWBALL,
        EnumParticleTypes.CLOUD,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.END_ROD,

        "§b", 0xAFFFFF
    ),

    // ── Estilos de punho, movimento e espada ──────────────────────────

    PUNHO_DO_TIGRE(
        "punho_do_tigre",
        "Punho do Tigre",
        StyleType.FIST,

        new String[] {
            "Garra do Tigre",
            "Salto Felino",
            "Rugido do Tigre",
            "Fúria Felina",
            "Garras Cortantes",
            "Punho do Tigre Supremo"
        },

        new String[] {
            "Soco básico com a força do tigre.",
            "Salto e golpe descendente.",
            "Rugido que aterroriza e ataca.",
            "Série frenética de socos e garras.",
            "Garras de energia cortam o ar.",
            "O punho definitivo do tigre primordial."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 4.0, 7.0, 11.0,18.0, 25.0, 55.0 },
        new int[]   { 0,   12,  18,  25,  35,  70   },
        new int[]   { 35,  70,  90, 120, 160, 380   },

        EnumParticleTypes.CRIT,
        EnumParticleTypes.SMOKE_NORMAL,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.CRIT,

        "§6", 0xFF8800
    ),

    /**
     * Three of its four particle slots are FLAME (main, impact and aura), with CRIT_MAGIC only as
     * the secondary. The sixth slot reaches 75.0 damage for 85 Qi.
     */
    PUNHO_DO_DRAGAO(
        "punho_do_dragao",
        "Punho do Dragão",
        StyleType.FIST,

        new String[] {
            "Escama do Dragão",
            "Sopro Dracônico",
            "Punho de Chama",
            "Tornado Dracônico",
            "Punho Meteoro",
            "Punho do Deus Marcial"
        },

        new String[] {
            "Soco revestido de escamas de energia.",
            "Expele uma rajada de energia do dragão.",
            "Punho envolvido em chamas dracônicas.",
            "Gira e golpeia com força devastadora.",
            "Soco que cai como um meteorito.",
            "O golpe definitivo -- abala o mundo."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 5.0, 9.0, 14.0,23.0, 33.0, 75.0 },
        new int[]   { 0,   15,  20,  30,  42,  85   },
        new int[]   { 40,  80, 100, 140, 185, 420   },

        EnumParticleTypes.FLAME,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.FLAME,
        EnumParticleTypes.FLAME,

        "§c", 0xFF2200
    ),

    /**
     * A MOVEMENT-category style whose damage runs from 2.0 to 30.0, Qi cost from 0 to 60 and
     * cooldown from 30 to 300, all rising slot by slot.
     */
    PASSO_FANTASMA(
        "passo_fantasma",
        "Passo Fantasma",
        StyleType.MOVEMENT,

        new String[] {
            "Passo Velado",
            "Ilusão Fugaz",
            "Dança das Sombras",
            "Passo Relâmpago",
            "Corpo Fantasma",
            "Movimento Vazio"
        },

        new String[] {
            "Passo rápido que confunde o inimigo.",
            "Cria uma ilusão breve ao se mover.",
            "Dança entre sombras atacando de ângulos.",
            "Velocidade de relâmpago por instantes.",
            "Torna-se intangível por um momento.",
            "O corpo dissolve-se -- reaparecer à vontade."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 2.0, 4.0, 6.0,10.0, 15.0, 30.0 },
        new int[]   { 0,   10,  15,  20,  30,  60   },
        new int[]   { 30,  60,  80, 110, 150, 300   },

        EnumParticleTypes.SPELL_WITCH,
        EnumParticleTypes.SMOKE_NORMAL,
        EnumParticleTypes.PORTAL,
        EnumParticleTypes.SPELL_WITCH,

        "§5", 0x9900FF
    ),

    /**
     * The only constant whose gates at slots 3 and 4 are 55 and 80 rather than 50 and 75. So
     * isTechniqueUnlocked(3, 50) is false here but true for the common ladder. Its sixth slot has
     * the largest damage (200.0) and cooldown (600) of any style, while its first cooldown is only
     * 16.
     */
    PUNHO_INQUEBRANTAVEL(
        "punho_inquebrantavel",
        "§ePunho Inquebrável",
        StyleType.FIST,

        new String[] {
            "Golpe Veloz",
            "Gancho Devastador",
            "Investida Brutal",
            "Tempestade de Punhos",
            "Onda de Choque",
            "Punho do Rei Inquebrável"
        },

        new String[] {
            "Golpe rápido e direto. Baixo custo, ideal para iniciar a pressão.",
            "Gancho pesado que arranca o equilíbrio do oponente.",
            "Avança com tudo contra o alvo, esmagando quem estiver no caminho.",
            "Rajada de socos sucessivos -- cada acerto mais forte que o anterior.",
            "Bate o solo com força bruta, expelindo todos ao redor.",
            "O golpe absoluto. Concentra todo o poder do corpo em um impacto que destrói tudo à frente."
        },

        new int[]   { 1,   15,  30,  55,  80,  100 },
        new double[]{ 6.0, 16.0, 22.0, 30.0, 38.0, 200.0 },
        new int[]   { 0,   10,  16,  24,  35,  90   },
        new int[]   { 16,  50, 70, 110, 160, 600   },

        EnumParticleTypes.CRIT,
        EnumParticleTypes.EXPLOSION_NORMAL,
        EnumParticleTypes.FLAME,
        EnumParticleTypes.END_ROD,

        "§e", 0xFFD700
    ),

    /**
     * The §4 prefix in the display name matches its colorCode. Damage climbs from 6.0 to 85.0 and
     * Qi cost from 0 to 95.
     */
    HEAVENLY_DEMON_ART(
        "heavenly_demon_art",
        "§4Heavenly Demon Art",
        StyleType.FIST,

        new String[] {
            "Punho Demoníaco",
            "Impacto Infernal",
            "Passo do Demônio Celestial",
            "Tempestade Demoníaca",
            "Colapso Demoníaco",
            "Heavenly Demon Descent"
        },

        new String[] {
            "Soco carregado de Qi demoníaco -- pressão marcial concentrada num único golpe.",
            "Impacto explosivo que rompe a guarda com força infernal.",
            "Avanço fulminante envolto em chamas negras, atropela o caminho.",
            "Rajada de socos selvagens, cada um mais opressivo que o anterior.",
            "O chão racha sob o peso do Qi -- colapso de pressão marcial em área.",
            "O Demônio Celestial desce -- poder absoluto concentrado num só golpe."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 6.0, 11.0, 16.0,26.0, 38.0, 85.0 },
        new int[]   { 0,   16,  22,  32,  46,  95   },
        new int[]   { 38,  78,  95, 135, 175, 430   },

        EnumParticleTypes.SPELL_WITCH,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.SMOKE_LARGE,
        EnumParticleTypes.SPELL_WITCH,

        "§4", 0x8B0000
    ),

    /**
     * The display name's §f prefix matches colorCode §f. The damage column is identical to
     * MOONLIGHT_SWORD_DANCE (4, 8, 13, 21, 30, 65), while its costs run 0, 13, 18, 27, 37, 82.
     */
    FLOWING_CLOUD_SWORD(
        "flowing_cloud_sword",
        "§fFlowing Cloud Sword",
        StyleType.SWORD,

        new String[] {
            "Cloud Slash",
            "Flowing Step",
            "Cloud Dance",
            "Sky Crossing Blade",
            "Flowing Horizon",
            "Infinite Cloud Sword"
        },

        new String[] {
            "Corte leve e contínuo, fluido como nuvem ao vento.",
            "Avanço suave que encadeia o corte seguinte sem pausa.",
            "Sequência de cortes graciosos que se conectam em movimento único.",
            "Lâmina cruza o céu num arco amplo e preciso.",
            "Corte que se estende como o horizonte, contínuo e infinito.",
            "A espada se torna nuvem -- cortes incontáveis fluem como um só."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 4.0, 8.0, 13.0,21.0, 30.0, 65.0 },
        new int[]   { 0,   13,  18,  27,  37,  82   },
        new int[]   { 28,  65,  85, 120, 160, 400   },

        EnumParticleTypes.CLOUD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CLOUD,

        "§f", 0xDFF6FF
    ),

    /**
     * The §b prefix matches colorCode §b. Costs are 0, 17, 21, 31, 44, 92 and cooldowns run from
     * 26 up to 410.
     */
    THUNDER_DRAGON_ART(
        "thunder_dragon_art",
        "§bThunder Dragon Art",
        StyleType.SWORD,

        new String[] {
            "Lightning Strike",
            "Thunder Dash",
            "Dragon Fang",
            "Storm Barrage",
            "Thunder Domain",
            "Heavenly Thunder Dragon"
        },

        new String[] {
            "Golpe instantâneo carregado de eletricidade -- veloz como um raio.",
            "Investida elétrica que cruza a distância num piscar de olhos.",
            "Golpe perfurante em formato de presa, descarrega um choque concentrado.",
            "Rajada de golpes elétricos sucessivos, rápidos demais para acompanhar.",
            "Domínio elétrico -- relâmpagos atingem tudo ao redor continuamente.",
            "O Dragão do Trovão Celestial desperta -- tempestade elétrica devastadora."
        },

        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 5.0, 10.0, 15.0,24.0, 34.0, 78.0 },
        new int[]   { 0,   17,  21,  31,  44,  92   },
        new int[]   { 26,  60,  78, 115, 155, 410   },

        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.CRIT_MAGIC,

        "§b", 0x4FC3FF
    ),

    // ── Estilos de energia ───────────────────────────────────────────
    QI_DIVINO(
        "qi_divino",
        "Qi Divino",
        StyleType.ENERGY,

        new String[] { "Pulso de Qi", "Onda Espiritual", "Rajada de Energia", "Explosão de Qi", "Aura Dominante", "Destruição Celestial" },
        new String[] { "Libera um pulso básico de Qi.", "Onda de energia espiritual.", "Rajada contínua de Qi puro.", "Explosão esférica de energia Qi.", "Aura que esmaga e paralisa ao redor.", "Toda a energia divina em um único golpe." },
        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 5.0, 9.0, 13.0,20.0,30.0, 65.0 },
        new int[]   { 0,   18,  22,  32,  45,  90   },
        new int[]   { 40,  80, 100, 140, 180, 400   },

        EnumParticleTypes.SPELL,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.SPELL,

        "§b", 0x00AAFF
    ),

    // ── Artes de sombra, demônio, trovão e gelo ──────────────────
    GATHERING_TEN_THOUSAND_SHADOWS(
        "gathering_ten_thousand_shadows",
        "Gathering of Ten Thousand Shadows",
        StyleType.SHADOW,

        new String[] { "Shadow Blade", "Shadow Burst", "Shadow Wave", "Shadow Prison", "Shadow Domain", "Gathering of Ten Thousand Shadows" },
        new String[] { "Lança uma lâmina de Shadow Qi cortante.", "Explosão de sombras ao redor do usuário.", "Onda rasteira de energia sombria.", "Prisão de sombras que enraíza o alvo.", "Domínio que cega e drena Qi inimigo.", "Dez mil lâminas de sombra convergem em um único ponto." },
        new int[]   { 1, 15, 30, 50, 75, 100 },
        new double[]{ 6.0, 11.0, 16.0, 24.0, 35.0, 80.0 },
        new int[]{ 0, 20, 25, 35, 50, 100 },
        new int[]{ 0, 20, 26, 36, 50, 100 },

        EnumParticleTypes.SPELL_WITCH,
        EnumParticleTypes.SMOKE_NORMAL,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.SMOKE_LARGE,

        "§5", 0x6A0DAD
    ),

    /**
     * Its Qi cost and cooldown columns are equal entry by entry (0, 22, 28, 38, 55, 110), so the
     * first slot has both 0 cost and 0 cooldown. Its sixth technique name, "Heavenly Demon
     * Descent", also names slot 5 of HEAVENLY_DEMON_ART, so a technique name alone does not
     * identify a style.
     */
    HEAVENLY_DEMON_DIVINE_ART(
        "heavenly_demon_divine_art",
        "Heavenly Demon Divine Art",
        StyleType.FIST,

        new String[] { "Demonic Impact", "Crimson Wave", "Demon Burst", "Hell Pressure", "Demonic Domain", "Heavenly Demon Descent" },
        new String[] { "Projétil de Qi demoníaco de alta penetração.", "Onda vermelha que corrói a defesa inimiga.", "Explosão de energia demoníaca em área.", "Campo de pressão que esmaga e lentifica.", "Domínio que inverte cura e drena vitalidade.", "A essência do Demônio Celestial se manifesta." },
        new int[]   { 1, 15, 30, 50, 75, 100 },
        new double[]{ 7.0, 12.0, 17.0, 26.0, 38.0, 90.0 },
        new int[]{ 0, 22, 28, 38, 55, 110 },
        new int[]{ 0, 22, 28, 38, 55, 110 },

        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.FLAME,
        EnumParticleTypes.SPELL_MOB,
        EnumParticleTypes.REDSTONE,

        "§4", 0xCC0000
    ),

    /**
     * Cost and cooldown are again equal entry by entry (0, 18, 24, 34, 48, 96). The slot 1 name
     * "Thunder Dash" repeats slot 1 of THUNDER_DRAGON_ART.
     */
    AZURE_THUNDER_DIVINE_ART(
        "azure_thunder_divine_art",
        "Azure Thunder Divine Art",
        StyleType.SWORD,

        new String[] { "Lightning Shot", "Thunder Dash", "Electric Wave", "Thunderstorm", "Heavenly Thunder", "Azure Thunder God" },
        new String[] { "Descarga elétrica de alta velocidade.", "Avanço relampejante que eletrifica o alvo.", "Onda elétrica que paralisa em área.", "Chuva de raios ao redor do usuário.", "Raio celestial de dano massivo.", "O deus do trovão desperta — raios infinitos." },
        new int[]   { 1, 15, 30, 50, 75, 100 },
        new double[]{ 6.0, 10.0, 15.0, 23.0, 34.0, 78.0 },
        new int[]{ 0, 18, 24, 34, 48, 96 },
        new int[]{ 0, 18, 24, 34, 48, 96 },

        EnumParticleTypes.CRIT,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CRIT,

        "§b", 0x00BFFF
    ),

    /**
     * Cost equals cooldown at every slot (0, 16, 22, 32, 46, 92). The slot 3 name "Frozen Domain"
     * also appears at slot 3 of SNOW_FLOWER_TECHNIQUES. particleMain and particleAura are both
     * SNOW_SHOVEL.
     */
    FROZEN_SOUL_ART(
        "frozen_soul_art",
        "Frozen Soul Art",
        StyleType.SWORD,

        new String[] { "Frozen Shot", "Ice Blade", "Glacial Spike", "Frozen Domain", "Blizzard Vortex", "Frozen Soul Revelation" },
        new String[] {
            "Disparo de gelo que fixa o alvo no lugar e escala com stacks existentes.",
            "Corte de gelo com fragmentos que saltam para alvos adjacentes.",
            "Espigão sob os pés que lança o alvo para cima e o enrijece.",
            "Campo que pulsa Frozen em dois tempos, drenando movimento.",
            "Vórtice que puxa inimigos e explode em fragmentos de gelo.",
            "Detona todas as stacks de Frozen: dano cresce 20% por stack acumulada."
        },
        new int[]   { 1, 15, 30, 50, 75, 100 },
        new double[]{ 5.0, 9.0, 14.0, 21.0, 32.0, 72.0 },
        new int[]{ 0, 16, 22, 32, 46, 92 },
        new int[]{ 0, 16, 22, 32, 46, 92 },

        EnumParticleTypes.SNOW_SHOVEL,
        EnumParticleTypes.CLOUD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.SNOW_SHOVEL,

        "§f", 0xADD8E6
    ),

    // ── Artes de Movimento ───────────────────────────────────────────────────
    MOVEMENT_ARTS(
        "movement_arts",
        "Movement Arts",
        StyleType.MOVEMENT,

        new String[] { "Frontal Dash", "Phantom Step", "Side Dash", "Retreat Dash", "Energy Leap", "Martial Charge" },
        new String[] {
            "Dash frontal explosivo, atravessa inimigos.",
            "Passo-fantasma: teleporte curto deixando afterimage.",
            "Esquiva lateral rápida para fora do alcance.",
            "Recuo veloz para distância segura.",
            "Salto energizado de grande altura e alcance.",
            "Investida marcial: atravessa a distância e derruba o alvo."
        },
        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 0,   0,   0,   0,   0,   18  },
        new int[]   { 8,   12,  10,  10,  15,  25  },
        new int[]   { 15,  25,  18,  18,  30,  60  },

        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CLOUD,
        EnumParticleTypes.SMOKE_NORMAL,
        EnumParticleTypes.END_ROD,

        "§7", 0xCCCCCC
    ),

    // ── Técnicas de Qi ───────────────────────────────────────────────────────
    QI_TECHNIQUES(
        "qi_techniques",
        "Qi Techniques",
        StyleType.ENERGY,

        new String[] { "Qi Burst", "Qi Wave", "Qi Blade", "Qi Field", "Qi Pulse", "Focused Qi Shot" },
        new String[] {
            "Explosão de Qi puro em área ao redor do usuário.",
            "Onda de Qi em cone amplo que empurra inimigos.",
            "Lâmina de energia cortante disparada à distância.",
            "Campo de Qi que enfraquece inimigos na área.",
            "Pulso de Qi que atura inimigos próximos.",
            "Disparo concentrado de Qi puro de alto dano."
        },
        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 8,   10,  12,  8,   10,  30  },
        new int[]   { 15,  18,  20,  25,  20,  35  },
        new int[]   { 20,  22,  25,  35,  28,  50  },

        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.CRIT_MAGIC,

        "§b", 0x00BFFF
    ),

    // ── Artes Psíquicas ──────────────────────────────────────────────────────
    PSYCHIC_ARTS(
        "psychic_arts",
        "Psychic Arts",
        StyleType.ENERGY,

        new String[] { "Telekinesis Push", "Telekinesis Pull", "Psychic Wave", "Mental Pressure", "Psychic Barrier", "Mind Explosion" },
        new String[] {
            "Telecinese: empurra o alvo com força mental.",
            "Telecinese: puxa o alvo na sua direção.",
            "Onda telecinética que empurra múltiplos alvos.",
            "Pressão mental: Slowness + Weakness no alvo.",
            "Barreira psíquica: Resistance III por 5 segundos.",
            "Explosão mental em área — alto dano e knockback."
        },
        new int[]   { 1,   15,  30,  50,  75,  100 },
        new double[]{ 6,   6,   10,  8,   0,   35  },
        new int[]   { 12,  12,  20,  18,  20,  40  },
        new int[]   { 20,  20,  28,  25,  35,  70  },

        EnumParticleTypes.SPELL_WITCH,
        EnumParticleTypes.ENCHANTMENT_TABLE,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.SPELL_WITCH,

        "§d", 0xAA00FF
    ),

    // ── 5 Estilos Insanos ────────────────────────────────────────────────────

    NINE_HEAVENLY_SWORDS(
        "nine_heavenly_swords",
        "Nine Heavenly Swords",
        StyleType.SWORD,

        new String[] { "First Heaven — Cutting Wind Blade", "Second Heaven — Swallow Flash", "Third Heaven — Sword River", "Fourth Heaven — Celestial Sever", "Fifth Heaven — Nine Void Stabs", "Ninth Heaven — Heavenly Inquisition" },
        new String[] {
            "Corte de Sword Aura que viaja pelo vento e perfura defesas.",
            "Avanço relampejante que posiciona o usuário atrás do alvo.",
            "Onda de Sword Aura em rio contínuo que varre tudo à frente.",
            "Corte vertical que divide o campo ao meio — alto dano em linha.",
            "Nove estocadas concentradas no mesmo ponto em meio segundo.",
            "Técnica suprema dos Nove Céus: o céu julga, a terra treme."
        },
        new int[]   { 1,  15, 30, 50, 75, 100 },
        new double[]{ 14, 18, 22, 35, 28,  120 },
        new int[]   { 20, 25, 30, 45, 35,   0  },
        new int[]   { 18, 22, 28, 40, 32, 180  },

        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CRIT,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.END_ROD,

        "§e", 0xFFD700
    ),

    /**
     * Damage does not rise with the slot (5, 8, 6, 14, 12, 65), so slot order cannot be read as
     * damage order. The first slot costs 8 Qi, while the sixth costs 0 with cooldown 120.
     */
    THOUSAND_FLASH_FIST(
        "thousand_flash_fist",
        "Thousand Flash Fist",
        StyleType.FIST,

        new String[] { "Flash Strike", "Phantom Flurry", "Lightning Step", "Void Rush", "Ten Thousand Fists", "Infinite Flash" },
        new String[] {
            "Soco relampejante que deixa afterimage — ignora o primeiro bloqueio.",
            "Saraivada invisível: 5 socos antes do alvo perceber o primeiro.",
            "Passo-relâmpago que flanqueia e acerta em movimento.",
            "Avanço invisível acumulando momentum — soco com peso máximo.",
            "Shockwave radial de dez mil golpes condensados em um instante.",
            "O limite da velocidade humana. Golpes que existem antes de serem vistos."
        },
        new int[]   { 1,  15, 30, 50, 75, 100 },
        new double[]{ 5,   8,  6, 14, 12,  65 },
        new int[]   { 8,  14, 10, 18, 20,   0 },
        new int[]   { 12, 18, 14, 22, 26, 120 },

        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CRIT,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.END_ROD,

        "§b", 0x00E5FF
    ),

    /**
     * Qi cost climbs 12, 16, 18, 26, 28 and then drops to 0 at the sixth slot. That slot has 95.0
     * damage and cooldown 150.
     */
    IRON_MOUNTAIN_FIST(
        "iron_mountain_fist",
        "Iron Mountain Fist",
        StyleType.FIST,

        new String[] { "Iron Smash", "Ground Shatter", "Mountain Press", "Tremor Strike", "Iron Body Blast", "Mountain Collapsing Fist" },
        new String[] {
            "Soco devastador que quebra a guarda e causa Weakness imediato.",
            "Golpe no chão que cria onda sísmica radial — derruba todos ao redor.",
            "Pressão de Qi que esmaga e paralisa o alvo no lugar.",
            "Vibração que propaga dano em cadeia entre inimigos próximos.",
            "Explosão de Qi interno que destrói a resistência inimiga.",
            "A montanha cai. Nada resiste ao peso do punho de ferro."
        },
        new int[]   { 1,  15, 30, 50, 75, 100 },
        new double[]{ 9,  12, 15, 20, 24,  95 },
        new int[]   { 12, 16, 18, 26, 28,   0 },
        new int[]   { 16, 20, 22, 32, 36, 150 },

        EnumParticleTypes.CRIT,
        EnumParticleTypes.EXPLOSION_NORMAL,
        EnumParticleTypes.SMOKE_LARGE,
        EnumParticleTypes.CRIT,

        "§6", 0xB8860B
    ),

    /**
     * particleSecondary and particleImpact are both SPELL_INSTANT. Damage alternates upward and
     * downward (7, 11, 9, 14, 13) before the 80.0 sixth slot.
     */
    VOID_CLOUD_PALM(
        "void_cloud_palm",
        "Void Cloud Palm",
        StyleType.FIST,

        new String[] { "Cloud Strike", "Qi Lance", "Void Pulse", "Rising Cloud", "Sky Pressure", "Void Heaven Palm" },
        new String[] {
            "Palma que dispara rajada de Qi condensado à distância.",
            "Projétil de Qi perfurante de longo alcance.",
            "Pulso de Qi invisível que explode ao contato e drena stamina.",
            "Onda ascendente que lança alvos no ar e os mantém suspensos.",
            "Campo de pressão celestial que drena Qi inimigo e lentifica.",
            "A palma toca o vazio e o vazio responde. Destruição à distância."
        },
        new int[]   { 1,  15, 30, 50, 75, 100 },
        new double[]{ 7,  11,  9, 14, 13,  80 },
        new int[]   { 10, 15, 12, 18, 20,   0 },
        new int[]   { 14, 19, 16, 24, 26, 130 },

        EnumParticleTypes.CLOUD,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.SPELL_INSTANT,
        EnumParticleTypes.CLOUD,

        "§7", 0xE0E0E0
    ),

    /**
     * The last constant; its semicolon closes the list, so a new style must be added before it
     * with a comma. The sixth slot pays 0 Qi for 115.0 damage with cooldown 180.
     */
    GREAT_MASTER_ART(
        "great_master_art",
        "Great Master Art",
        StyleType.FIST,

        new String[] { "Heaven and Earth Stance", "Shapeless Strike", "Dragon Coil", "Soul Piercing Palm", "Ten Directions Fist", "Great Master Manifestation" },
        new String[] {
            "Postura que lê o inimigo e retribui com força amplificada.",
            "Golpe sem forma que ignora completamente a defesa.",
            "Enrolamento do Dragão: agarra, controla e arremessa o alvo.",
            "Palma que atravessa Qi defensivo e atinge a alma do inimigo.",
            "Dez direções simultâneas — nenhum ponto cego.",
            "Velocidade + Força + Qi em perfeita harmonia. A manifestação do Grande Mestre."
        },
        new int[]   { 1,  15, 30, 50, 75, 100 },
        new double[]{ 10, 15, 17, 25, 30, 115 },
        new int[]   { 14, 18, 20, 30, 34,   0 },
        new int[]   { 18, 24, 26, 38, 42, 180 },

        EnumParticleTypes.SPELL_WITCH,
        EnumParticleTypes.END_ROD,
        EnumParticleTypes.CRIT_MAGIC,
        EnumParticleTypes.SPELL_WITCH,

        "§d", 0xFF69B4
    );

    // ─── Campos ──────────────────────────────────────────────────────────────

    public final String id;
    /**
     * Some values open with a section-sign formatting code (such as "§ePunho Inquebrável") and
     * others are plain (such as "Lâmina do Norte"). Callers cannot assume either form.
     */
    public final String displayName;
    /**
     * The categories used are FIST, SWORD, MOVEMENT, ENERGY and SHADOW. Only
     * GATHERING_TEN_THOUSAND_SHADOWS uses SHADOW.
     */
    public final StyleType type;
    /**
     * Six entries per style, indexed 0 to 5 in step with the other five technique arrays.
     * BASIC_COMBAT fills slots 3 to 5 with "—".
     */
    public final String[] techniqueNames;
    /**
     * Free text in the same slot order; no method here reads it.
     */
    public final String[] techniqueDescs;
    /**
     * The minimum mastery for each slot, compared inclusively. Every constant starts at 1 and
     * never decreases from one slot to the next, so mastery 0 opens nothing and unlockedCount
     * equals the number of leading open slots. BASIC_COMBAT's 999 keeps its slots 3 to 5 closed
     * below mastery 999.
     */
    public final int[]    masteryRequired;
    /**
     * Zeros occur, as in MOVEMENT_ARTS slots 0 to 4 and PSYCHIC_ARTS slot 4. The column is not
     * always ascending: NINE_HEAVENLY_SWORDS goes 35 then 28.
     */
    public final double[] techniqueDamage;
    /**
     * 0 appears at slot 0 in many styles and at slot 5 in each of the last five constants.
     * BASIC_COMBAT also has 0 in its locked slots 3 to 5.
     */
    public final int[]    techniqueQiCost;
    /**
     * No unit is fixed in this enum. GATHERING_TEN_THOUSAND_SHADOWS, HEAVENLY_DEMON_DIVINE_ART,
     * AZURE_THUNDER_DIVINE_ART and FROZEN_SOUL_ART have cooldown 0 at slot 0.
     */
    public final int[]    techniqueCooldown;

    /**
     * The four particle fields are stored as given and not read by any method here. Several styles
     * repeat a type across them, such as PUNHO_DO_DRAGAO with FLAME three times.
     */
    public final EnumParticleTypes particleMain;
    public final EnumParticleTypes particleSecondary;
    public final EnumParticleTypes particleImpact;
    /**
     * Often repeats particleMain, as in PUNHO_DO_TIGRE (CRIT and CRIT) and QI_DIVINO (SPELL and
     * SPELL), but not always, as in GATHERING_TEN_THOUSAND_SHADOWS (SPELL_WITCH and SMOKE_LARGE).
     */
    public final EnumParticleTypes particleAura;

    /**
     * A two-character section-sign code shared by several styles. §b is used by LAMINA_DO_NORTE,
     * MOONLIGHT_SWORD_DANCE, SNOW_FLOWER_TECHNIQUES and others.
     */
    public final String colorCode;
    /**
     * Every shown value fits in six hex digits with no alpha byte, as in 0x55FFFF. Styles sharing
     * a colorCode can differ here: LAMINA_DO_NORTE has 0x55FFFF and MOONLIGHT_SWORD_DANCE has
     * 0xD8E8FF, both §b. Styles can also share one value across different codes' styles, as with
     * CELESTIAL, PUNHO_INQUEBRANTAVEL and NINE_HEAVENLY_SWORDS at 0xFFD700.
     */
    public final int    colorRGB;

    /**
     * Runs once per constant during enum class initialization, in declaration order, and only
     * copies arguments into fields. It does not check array lengths. isTechniqueUnlocked indexes
     * masteryRequired directly once the index passes its 0 to 5 check, so each constant is built
     * with six-entry arrays.
     */
    MartialStyle(
            String id, String displayName, StyleType type,
            String[] techniqueNames, String[] techniqueDescs,
            int[] masteryRequired, double[] techniqueDamage,
            int[] techniqueQiCost, int[] techniqueCooldown,
            EnumParticleTypes particleMain, EnumParticleTypes particleSecondary,
            EnumParticleTypes particleImpact, EnumParticleTypes particleAura,
            String colorCode, int colorRGB) {

        // fromId matches on this value with equals, so the match is case-sensitive. Each
        // constant's id is distinct from the others.
        this.id                = id;
        this.displayName       = displayName;
        this.type              = type;
        // The array reference is stored as passed, so the array literal in the constant
        // declaration becomes this public field. A write into one of its elements is seen by every
        // reader of the constant; the same holds for the five arrays below.
        this.techniqueNames    = techniqueNames;
        this.techniqueDescs    = techniqueDescs;
        this.masteryRequired   = masteryRequired;
        this.techniqueDamage   = techniqueDamage;
        this.techniqueQiCost   = techniqueQiCost;
        this.techniqueCooldown = techniqueCooldown;
        this.particleMain      = particleMain;
        this.particleSecondary = particleSecondary;
        this.particleImpact    = particleImpact;
        this.particleAura      = particleAura;
        this.colorCode         = colorCode;
        this.colorRGB          = colorRGB;
    }

    /**
     * Checks whether one slot is open at the given mastery. For example, LAMINA_DO_NORTE at
     * mastery 30 returns true for index 2 (needs 30) and false for index 3 (needs 50).
     */
    public boolean isTechniqueUnlocked(int techniqueIndex, int mastery) {
        // The upper bound is the literal 6 rather than the array length, so it relies on every
        // style having six slots. Negative or larger indexes return false instead of throwing.
        if (techniqueIndex < 0 || techniqueIndex >= 6) return false;
        // The comparison is inclusive: mastery 15 already opens slot 1 on the common ladder.
        return mastery >= masteryRequired[techniqueIndex];
    }

    /**
     * Returns how many slots the mastery value opens. PUNHO_INQUEBRANTAVEL at mastery 60 gives 4
     * (gates 1, 15, 30 and 55 pass; 80 and 100 fail). BASIC_COMBAT at mastery 500 gives 3, and any
     * style at mastery 0 gives 0.
     */
    public int unlockedCount(int mastery) {
        int count = 0;
        // Tests all six entries without stopping at the first failure. Because every shown array
        // is non-decreasing, the result is the same as counting the leading open slots.
        for (int req : masteryRequired) if (mastery >= req) count++;
        return count;
    }

    // ─── Utilidades ───────────────────────────────────────────────────────────

    /** Retorna a tecla padrão para usar a técnica de índice 0-5 */
    public static String getDefaultKey(int index) {
        // The array is rebuilt on each call. Its order follows slots 0 to 5, so slot 5 maps to "G"
        // after "B".
        String[] keys = {"Z", "X", "C", "V", "B", "G"};
        // Any index outside 0 to 5, negative ones included, yields "?" instead of an exception.
        return index >= 0 && index < keys.length ? keys[index] : "?";
    }

    /**
     * The reverse of the id field: it finds the constant whose id string equals the argument.
     */
    public static MartialStyle fromId(String id) {
        // Null and the empty string return null at once. The loop would also find no match for
        // them, since every id is non-empty.
        if (id == null || id.isEmpty()) return null;
        // values() hands back a fresh array on each call. The search is linear over the 26
        // constants in declaration order and stops at the first equal id.
        for (MartialStyle s : values()) {
            if (s.id.equals(id)) return s;
        }
        // An unknown id, or one that differs only in letter case, ends here with null, so callers
        // must handle a null result.
        return null;
    }
}

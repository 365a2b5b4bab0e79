/*
 * Holds the per-style table of four hit names and the per-hit damage and knockback multipliers for
 * a four-hit combo. Every lookup clamps the combo step into 1..4 before indexing, so step 0 or
 * below reads the first entry and any step above 4 reads the finisher entry. Names come from the
 * NAMES map keyed by style.id, with a fallback set chosen by style.type. Multipliers come either
 * from the global arrays or from arrays picked by style.type. isFinisher agrees with the clamping
 * and treats step 4 and above as the last hit.
 */
package com.evtevex.martialarts;

import java.util.HashMap;
import java.util.Map;

/**
 * Dados de combo para cada arte marcial: nomes dos 4 golpes e multiplicadores
 * de dano e knockback por etapa do combo.
 */
public class ComboData {

    // Nomes por estilo, 4 golpes cada
    private static final Map<String, String[]> NAMES = new HashMap<>();

    static {
        // Every entry holds exactly four names, one per combo step; getName indexes 0..3 into
        // these arrays, so an entry with fewer names would throw for the later steps.
        NAMES.put("basic_combat", new String[] {
            "Impacto Marcial", "Rajada Marcial", "Golpe Ascendente", "Finalização"
        });
        NAMES.put("lamina_do_norte", new String[] {
            "Corte Gélido", "Lâmina Cortante", "Vendaval Cortante", "Corte Absoluto do Norte"
        });
        NAMES.put("espada_do_dragao", new String[] {
            "Corte da Garra", "Corte Flamejante", "Corte em Espiral", "Corte da Fúria do Dragão"
        });
        NAMES.put("celestial", new String[] {
            "Corte Luminoso", "Corte Sagrado", "Corte Ascendente", "Mil Lâminas Celestiais"
        });
        NAMES.put("moonlight_sword_dance", new String[] {
            "Corte Horizontal", "Corte Diagonal", "Passo Lunar", "Corte Crescente"
        });
        NAMES.put("punho_do_tigre", new String[] {
            "Soco Direito", "Soco Esquerdo", "Gancho do Tigre", "Punho Final do Tigre"
        });
        NAMES.put("punho_do_dragao", new String[] {
            "Soco Direito", "Soco Esquerdo", "Gancho Dracônico", "Punho Final do Dragão"
        });
        NAMES.put("punho_inquebrantavel", new String[] {
            "Soco Rápido", "Soco Cruzado", "Gancho", "Golpe Esmagador"
        });
        NAMES.put("passo_fantasma", new String[] {
            "Toque Fantasma", "Toque Velado", "Toque das Sombras", "Toque Final Fantasma"
        });
        NAMES.put("qi_divino", new String[] {
            "Pulso de Qi", "Pulso Espiritual", "Pulso Crescente", "Pulso Final Divino"
        });
        NAMES.put("snow_flower_techniques", new String[] {
            "Corte Congelante", "Corte Diagonal Glacial", "Flor de Neve", "Lua Congelada"
        });
        NAMES.put("heavenly_demon_art", new String[] {
            "Soco Sombrio", "Golpe Opressor", "Punho Carmesim", "Colapso do Punho Demoníaco"
        });
        NAMES.put("flowing_cloud_sword", new String[] {
            "Corte Suave", "Corte Fluido", "Onda de Nuvem", "Corte do Horizonte Infinito"
        });
        NAMES.put("thunder_dragon_art", new String[] {
            "Toque Elétrico", "Golpe Relâmpago", "Investida do Trovão", "Fúria do Dragão do Trovão"
        });
        NAMES.put("gathering_ten_thousand_shadows", new String[] {
            "Lâmina das Sombras", "Corte Sombrio", "Corte Dimensional", "Mil Lâminas das Sombras"
        });
        NAMES.put("heavenly_demon_divine_art", new String[] {
            "Rajada Demoníaca", "Pulso Carmesim", "Explosão do Demônio", "Manifestação do Demônio Celestial"
        });
        NAMES.put("azure_thunder_divine_art", new String[] {
            "Descarga Elétrica", "Pulso do Trovão", "Onda Relâmpago", "Deus do Trovão Azure"
        });
        NAMES.put("frozen_soul_art", new String[] {
            "Toque Glacial", "Corte de Cristal", "Explosão de Gelo", "Sentença Congelante"
        });
        NAMES.put("nine_heavenly_swords", new String[] {
            "Heaven's Edge", "Second Flash", "Void Slash", "Heavenly Judgment"
        });
        NAMES.put("thousand_flash_fist", new String[] {
            "Flash", "Phantom Step", "Lightning Rush", "Infinite Flash"
        });
        NAMES.put("iron_mountain_fist", new String[] {
            "Iron Jab", "Bone Crack", "Mountain Blow", "Mountain Collapse"
        });
        NAMES.put("void_cloud_palm", new String[] {
            "Cloud Touch", "Qi Push", "Void Strike", "Heaven Palm"
        });
        NAMES.put("great_master_art", new String[] {
            "Read Strike", "Formless Hit", "Dragon Punch", "Great Master's Fist"
        });
        NAMES.put("qi_techniques", new String[] {
            "Golpe de Qi", "Pulso de Qi", "Explosão de Qi", "Rajada de Qi"
        });
        NAMES.put("psychic_arts", new String[] {
            "Toque Mental", "Impulso Psíquico", "Pressão Mental", "Explosão Mental"
        });
    }

    // Multiplicadores globais (fallback)
    private static final double[] DMG_MULT  = { 1.0,  1.1,  1.22, 1.65 };
    // Knockback 1-4: pico no finalizador
    private static final double[] KB_MULT   = { 0.30, 0.45, 0.60, 1.35 };

    // ── Multiplicadores por TAG ───────────────────────────────────────────────
    private static final double[] DMG_SWORD = { 1.0, 1.12, 1.20, 1.80 };
    /**
     * Sword knockback stays below the global table for hits 1-3 (0.20 against 0.30 on hit 1), and
     * only the finisher jumps to 1.20.
     */
    private static final double[] KB_SWORD  = { 0.20, 0.30, 0.40, 1.20 };

    // FIST: +5% na entrada. Hit 2: +10%, Hit 3: +30%, Hit 4: +70% total.
    private static final double[] DMG_FIST  = { 1.05, 1.10, 1.30, 1.70 };
    /**
     * Fist knockback is above the global table at every step and peaks at 1.50 on the finisher.
     */
    private static final double[] KB_FIST   = { 0.35, 0.40, 0.70, 1.50 };

    // QI/SHADOW:
    // Hit 1: 0.95 (−5%) → Hit 2: 1.05 (+5%) → Hit 3: 1.18 (+18%) → Hit 4: 1.95 (+95%)
    private static final double[] DMG_QI    = { 0.95, 1.05, 1.18, 1.95 };
    /**
     * Shared by ENERGY and SHADOW styles in both of the style-aware multiplier methods below.
     */
    private static final double[] KB_QI     = { 0.25, 0.35, 0.55, 1.45 };

    /** Janela de expiração do combo, em ticks */
    public static final int RESET_TICKS = 60; // 3 segundos

    /**
     * Looks up the four names by style.id first; a style without its own entry gets a generic set
     * chosen by style.type. The mapped array is returned as stored, so a caller that writes into
     * it changes the table for every later lookup, while the fallback arrays are built fresh on
     * each call.
     */
    public static String[] getNames(MartialStyle style) {
        String[] names = NAMES.get(style.id);
        if (names != null) return names;

        switch (style.type) {
            case SWORD:
                return new String[] {
                    "Corte Horizontal", "Corte Diagonal", "Corte Vertical", "Grande Corte Final"
                };
            case FIST:
                return new String[] {
                    "Soco Direito", "Soco Esquerdo", "Gancho", "Golpe Final"
                };
            case HYBRID:
                return new String[] {
                    "Golpe Veloz", "Golpe Elétrico", "Investida", "Descarga Final"
                };
            default: // ENERGY, SHADOW, MOVEMENT
                return new String[] {
                    "Golpe 1", "Golpe 2", "Golpe 3", "Golpe Final"
                };
        }
    }

    public static String getName(MartialStyle style, int comboStep) {
        String[] names = getNames(style);
        // Clamps the step before indexing: step 0 gives idx 0 (first name) and step 6 gives idx 3
        // (last name), so no step value can index out of bounds.
        int idx = Math.max(1, Math.min(4, comboStep)) - 1;
        return names[idx];
    }

    /** Multiplicador de dano global; veja {@link #getDamageMult(MartialStyle, int)} para o multiplicador por tag. */
    public static double getDamageMult(int comboStep) {
        // Style-independent table with the same clamping; for example, step 3 returns 1.22 and
        // step 9 returns 1.65.
        return DMG_MULT[Math.max(1, Math.min(4, comboStep)) - 1];
    }

    /**
     * Multiplicador de dano por hit, refinado pela TAG do estilo.
     * Qualquer outro tipo recebe o fallback DMG_MULT.
     */
    public static double getDamageMult(MartialStyle style, int comboStep) {
        // Same clamp as the other lookups, then style.type picks the table; for example, FIST step
        // 3 returns 1.30 and SWORD step 4 returns 1.80.
        int idx = Math.max(1, Math.min(4, comboStep)) - 1;
        switch (style.type) {
            case SWORD:  return DMG_SWORD[idx];
            case FIST:   return DMG_FIST[idx];
            case ENERGY:
            case SHADOW: return DMG_QI[idx];
            // HYBRID and MOVEMENT reach this branch and get the global table.
            default:     return DMG_MULT[idx];
        }
    }

    /**
     * Style-independent knockback; step 1 returns 0.30, and step 4 or higher returns 1.35.
     */
    public static double getKnockbackMult(int comboStep) {
        return KB_MULT[Math.max(1, Math.min(4, comboStep)) - 1];
    }

    /** Multiplicador de knockback por hit, refinado pela TAG do estilo. */
    public static double getKnockbackMult(MartialStyle style, int comboStep) {
        // Mirrors getDamageMult(style, step) with the same clamp and the same grouping of types,
        // so ENERGY and SHADOW share KB_QI and HYBRID or MOVEMENT fall back to KB_MULT.
        int idx = Math.max(1, Math.min(4, comboStep)) - 1;
        switch (style.type) {
            case SWORD:  return KB_SWORD[idx];
            case FIST:   return KB_FIST[idx];
            case ENERGY:
            case SHADOW: return KB_QI[idx];
            default:     return KB_MULT[idx];
        }
    }

    /**
     * Has no clamp of its own but matches it: any step of 4 or more counts as the finisher, which
     * are the same steps whose multipliers read the last entry.
     */
    public static boolean isFinisher(int comboStep) {
        return comboStep >= 4;
    }
}

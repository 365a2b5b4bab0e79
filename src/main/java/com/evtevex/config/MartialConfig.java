/*
 * Holds the global tunables as mutable static fields whose in-code values act as defaults until a
 * Forge Configuration file overwrites them. init builds the Configuration and calls load, which
 * reads every key with its default, allowed range and description back into the fields. load and
 * reload both use the config field that only init assigns, so init must run first. The file is
 * written back only when Forge reports a change, such as a missing key being filled with its
 * default. The scale helpers turn a base particle count into one multiplied by the density
 * settings, never below 1.
 */
package com.evtevex.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Configuração global do mod.
 * Expõe variáveis estáticas sincronizadas com o arquivo .cfg.
 * Chame {@link #init(File)} para criar e carregar a configuração.
 */
public class MartialConfig {

    // ── Geral ────────────────────────────────────────────────────────────────
    public static int    maxLevel            = 1000;
    public static double baseMaxQi           = 100.0;
    public static double maxQiCap            = 10000.0;
    public static double qiCostScale         = 4.0;      // Multiplicador global do custo de Qi das tecnicas. Tecnicas mais fortes consomem proporcionalmente mais.
    public static double baseQiRegen         = 2.0;
    public static double baseMaxStamina      = 100.0;
    public static double baseStaminaRegen    = 1.5;
    public static double meditationQiMult    = 12.0;
    public static double meditationStaminaMult = 5.0;
    public static int    masteryXpPerUse     = 1;
    /**
     * Integer divisor for mastery XP; load keeps it within 1..1000, so it is never zero. The M1
     * combo divides 0.2 XP per normal hit by it, so the default 10 banks 0.02 per hit and takes 50
     * hits to add one mastery point.
     */
    public static int    masteryDifficulty   = 10;
    /**
     * Multiplies per-hit character experience before the long cast truncates it, so at rank 0 with
     * 1.0 a normal hit gives 1 and a finisher gives 3.
     */
    public static double xpMultiplier        = 1.0;

    // ── Combate ──────────────────────────────────────────────────────────────
    public static boolean enableCrit         = true;
    public static boolean enableDodge        = true;
    public static boolean enableBlock        = true;
    public static boolean enableCounter      = true;
    public static boolean enablePenetration  = true;
    public static boolean enableTrueDamage   = true;

    // ── Partículas ────────────────────────────────────────────────────────────
    public static boolean  enableAuraParticles   = true;
    public static boolean  enableTechParticles   = true;
    public static boolean  enableAttackParticles = true;
    public static double   particleMultiplier    = 1.0;

    // ── Destruição de blocos ──────────────────────────────────────────────────
    public static boolean breakBlock = true;

    // ── Intensidade dos efeitos visuais ───────────────────────────────
    public static double auraDensity     = 1.0;
    public static double attackDensity   = 1.0;
    public static double ultimateDensity = 1.0;

    // ── Branding (marca d'água e mensagens de entrada) ──────────────────────
    public static boolean showWatermark   = true;
    public static boolean showJoinMessage = true;

    /**
     * Stays null until init runs; every later read of the file goes through this one instance.
     */
    private static Configuration config;

    /**
     * Cria o handler de configuração (Configuration) e já carrega os valores.
     */
    public static void init(File file) {
        config = new Configuration(file);
        load();
    }

    /** Lê o arquivo de configuração e atualiza as variáveis estáticas. */
    public static void load() {
        // Reads the file from disk before the getters below, which return the stored value or the
        // given default when the key is absent.
        config.load();

        // Forge's getInt and getFloat keep the returned value between the given minimum and
        // maximum, so an out-of-range entry in the file becomes the nearest bound.
        maxLevel               = config.getInt("maxLevel",
                "general", 1000, 1, 10000,
                "Nivel maximo alcancavel.");
        // getFloat returns a float, which widens into these double fields, so fractional values in
        // the file are held at float precision.
        baseMaxQi              = config.getFloat("baseMaxQi",
                "qi", 100f, 10f, 100000f,
                "Pool de Qi base.");
        // The default equals the upper bound of 10000, so the file can lower this cap but never
        // raise it.
        maxQiCap               = config.getFloat("maxQiCap",
                "qi", 10000f, 100f, 10000f,
                "Teto absoluto de Qi maximo. Nenhum jogador pode ultrapassar este valor.");
        qiCostScale            = config.getFloat("qiCostScale",
                "qi", 4f, 0.1f, 20f,
                "Multiplicador global do custo de Qi das tecnicas. Tecnicas mais fortes consomem proporcionalmente mais.");
        baseQiRegen            = config.getFloat("baseQiRegen",
                "qi", 2f, 0f, 1000f,
                "Qi regenerado por segundo no rank 0.");
        baseMaxStamina         = config.getFloat("baseMaxStamina",
                "stamina", 100f, 10f, 10000f,
                "Pool de Stamina base.");
        baseStaminaRegen       = config.getFloat("baseStaminaRegen",
                "stamina", 1.5f, 0f, 1000f,
                "Stamina regenerada por segundo.");
        meditationQiMult       = config.getFloat("meditationQiMult",
                "meditation", 12f, 1f, 50f,
                "Multiplicador de regen de Qi durante meditacao.");
        meditationStaminaMult  = config.getFloat("meditationStaminaMult",
                "meditation", 5f, 1f, 50f,
                "Multiplicador de regen de Stamina durante meditacao.");
        masteryXpPerUse        = config.getInt("masteryXpPerUse",
                "mastery", 1, 1, 1000,
                "XP de maestria por uso de tecnica.");
        masteryDifficulty      = config.getInt("masteryDifficulty",
                "mastery", 10, 1, 1000,
                "Divisor de XP de maestria. Quanto maior, mais dificil ganhar maestria.");
        xpMultiplier           = config.getFloat("xpMultiplier",
                "experience", 1f, 0.01f, 100f,
                "Multiplicador global de XP.");

        enableCrit             = config.getBoolean("enableCrit",
                "combat", true, "Ativar criticos.");
        enableDodge            = config.getBoolean("enableDodge",
                "combat", true, "Ativar esquiva.");
        enableBlock            = config.getBoolean("enableBlock",
                "combat", true, "Ativar bloqueio.");
        enableCounter          = config.getBoolean("enableCounter",
                "combat", true, "Ativar contra-ataque.");
        enablePenetration      = config.getBoolean("enablePenetration",
                "combat", true, "Ativar penetracao.");
        enableTrueDamage       = config.getBoolean("enableTrueDamage",
                "combat", true, "Ativar dano verdadeiro.");

        enableAuraParticles    = config.getBoolean("enableAuraParticles",
                "particles", true, "Ativar auras.");
        enableTechParticles    = config.getBoolean("enableTechParticles",
                "particles", true, "Ativar tecnicas.");
        enableAttackParticles  = config.getBoolean("enableAttackParticles",
                "particles", true, "Ativar M1.");
        particleMultiplier     = config.getFloat("particleMultiplier",
                "particles", 1f, 0.1f, 5f,
                "Multiplicador geral de particulas. Reduza para PCs fracos.");
        auraDensity            = config.getFloat("auraDensity",
                "particles", 1f, 0.1f, 5f, "Densidade das auras.");
        attackDensity          = config.getFloat("attackDensity",
                "particles", 1f, 0.1f, 5f, "Densidade dos efeitos de ataque M1.");
        ultimateDensity        = config.getFloat("ultimateDensity",
                "particles", 1f, 0.1f, 5f, "Densidade das tecnicas supremas.");

        showWatermark          = config.getBoolean("showWatermark",
                "branding", true, "Exibir marca d'agua do criador na tela.");
        showJoinMessage        = config.getBoolean("showJoinMessage",
                "branding", true, "Exibir mensagem de boas-vindas ao entrar no mundo.");

        // The file key is hyphenated and sits under "gameplay", so it does not match the field
        // name when searched for in the .cfg.
        breakBlock              = config.getBoolean("break-block",
                "gameplay", true, "Habilita destruicao de blocos por tecnicas de Artes Marciais.");

        // Saving only on change avoids rewriting the file on every reload, while still storing the
        // defaults added on first run.
        if(config.hasChanged()) {
            config.save();
        }
    }

    /** Recarrega do arquivo. */
    public static void reload() { load(); }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Escala uma contagem de particulas pelo multiplicador global. */
    public static int scale(int base) {
        // Truncation can reach 0 for small products, and the floor lifts it back to 1: base 3 with
        // multiplier 0.1 gives (int)0.3 = 0, returned as 1.
        return Math.max(1, (int)(base * particleMultiplier));
    }

    public static int scaleAura(int base) {
        return Math.max(1, (int)(base * auraDensity * particleMultiplier));
    }

    public static int scaleAttack(int base) {
        // Both factors multiply together: the M1 finisher asks for 16, which gives 16 at the
        // defaults and 4 with attackDensity and particleMultiplier both at 0.5. Non-finisher hits
        // send 0 without calling this, since the floor would turn them into 1.
        return Math.max(1, (int)(base * attackDensity * particleMultiplier));
    }

    public static int scaleUltimate(int base) {
        // Same truncate-then-floor rule as scaleAttack, using ultimateDensity in place of
        // attackDensity.
        return Math.max(1, (int)(base * ultimateDensity * particleMultiplier));
    }
}

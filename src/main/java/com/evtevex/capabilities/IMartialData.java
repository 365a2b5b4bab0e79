/*
 * Contract for a player's martial state: level and experience, rank, awakening, three resource
 * pools, learned styles with mastery, active style and cooldowns, custom stats, aura data, hunter
 * techniques, and NBT conversion. CapabilityHandler copies an instance on clone and
 * MartialCapability.Storage saves it, both only through writeNBT and readNBT.
 */
package com.evtevex.capabilities;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;

import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Dados marciais do jogador, armazenados como capability.
 */
public interface IMartialData {

    // ── Nível e XP ────────────────────────────────────────────────────────────
    int getLevel();
    void setLevel(int level);
    void addLevel(int amount);

    long getExperience();
    void setExperience(long xp);
    void addExperience(long amount);
    long experienceForNextLevel();

    // ── Rank ──────────────────────────────────────────────────────────────────
    MartialRank getRank();
    void setRank(MartialRank rank);

    // ── Qi ────────────────────────────────────────────────────────────────────
    double getQi();
    /**
     * Qi, stamina and shadow Qi share one shape: current and maximum values as doubles, plus set,
     * add and a consume method that returns a boolean.
     */
    double getMaxQi();
    void setQi(double qi);
    void addQi(double amount);
    boolean consumeQi(double amount);

    // ── Stamina ───────────────────────────────────────────────────────────────
    double getStamina();
    double getMaxStamina();
    void setStamina(double stamina);
    void addStamina(double amount);
    boolean consumeStamina(double amount);

    // ── Despertar ─────────────────────────────────────────────────────────────
    AwakeningLevel getAwakening();
    void setAwakening(AwakeningLevel awakening);

    // ── Estilos ───────────────────────────────────────────────────────────────

    /** Todos os IDs aprendidos. */
    Set<String> getLearnedStyles();
    /**
     * Styles are passed in as MartialStyle, but getLearnedStyles returns String IDs, so callers
     * checking that set need the ID form.
     */
    boolean hasStyle(MartialStyle style);
    void learnStyle(MartialStyle style);
    void forgetStyle(MartialStyle style);
    void learnAllStyles();
    void forgetAllStyles();

    // ── Maestria ──────────────────────────────────────────────────────────────
    int getStyleMastery(MartialStyle style);
    void setStyleMastery(MartialStyle style, int value);
    void addStyleMastery(MartialStyle style, int amount);
    /**
     * Mastery is an int while pending mastery XP is a separate double per style, so fractional
     * progress can be kept apart from the mastery value.
     */
    double getPendingMasteryXp(MartialStyle style);
    void setPendingMasteryXp(MartialStyle style, double xp);

    // ── Estilo Ativo ─────────────────────────────────────────────────────────
    String  getActiveStyleId();
    void    setActiveStyleId(String styleId);
    boolean hasActiveStyle();
    void    clearActiveStyle();
    boolean isMeditating();
    void    setMeditating(boolean meditating);

    // ── Cooldowns por estilo ──────────────────────────────────────────────────
    boolean isOnStyleCooldown(String styleId);
    /**
     * Cooldowns are keyed by String style ID; the setter takes a long end time named endMs, and
     * the query takes only the ID.
     */
    void    setStyleCooldown(String styleId, long endMs);

    // ── Stats customizados ────────────────────────────────────────────────────
    double getStat(String key);
    void   setStat(String key, double value);

    // ── Qi Sombrio ────────────────────────────────────────────────────────────
    double getShadowQi();
    double getMaxShadowQi();
    void   setShadowQi(double amount);
    void   addShadowQi(double amount);
    boolean consumeShadowQi(double amount);

    // ── Sistema de Aura ───────────────────────────────────────────────────────

    /** True se o jogador já desbloqueou uma aura. */
    boolean hasAuraUnlocked();
    void    setAuraUnlocked(boolean unlocked);

    /** True se a aura está ativa. */
    boolean isAuraActive();
    void    setAuraActive(boolean active);

    /** Tipo da aura ativa. */
    String  getActiveAuraType();
    void    setActiveAuraType(String type);

    /** Maestria de aura por tipo. */
    int     getAuraMastery(String type);
    /**
     * Aura mastery is read and set as an int per aura type String, while progress is added as
     * double XP.
     */
    void    setAuraMastery(String type, int value);
    void    addAuraMasteryXp(String type, double xp);

    // ── Técnicas de Caçador ───────────────────────────────────────────────────
    Set<String> getLearnedHunterTechniques();
    boolean hasHunterTechnique(String techniqueId);
    /**
     * Hunter techniques are keyed by plain String IDs rather than a typed object, with a learned
     * set, an active ID, and int mastery fed by double XP.
     */
    void learnHunterTechnique(String techniqueId);
    void forgetHunterTechnique(String techniqueId);
    String getActiveHunterTechniqueId();
    void setActiveHunterTechniqueId(String techniqueId);
    boolean hasActiveHunterTechnique();
    int getHunterMastery(String techniqueId);
    void setHunterMastery(String techniqueId, int value);
    void addHunterMasteryXp(String techniqueId, double xp);

    // ── NBT ───────────────────────────────────────────────────────────────────
    NBTTagCompound writeNBT();
    /**
     * Any state that must survive a player clone has to be written here, because that copy reads
     * back only what writeNBT produced.
     */
    void readNBT(NBTTagCompound nbt);
}

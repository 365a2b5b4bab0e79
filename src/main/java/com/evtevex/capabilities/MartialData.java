/*
 * Holds one player's martial progression: level and XP, the Qi, shadow Qi and stamina pools, rank
 * and awakening, learned styles, auras and hunter techniques with their mastery, cooldowns and
 * free-form stats. It also turns all of this into a single NBT compound and back. The pool maxima
 * are computed on demand from level, rank and awakening, and each pool setter clamps against the
 * current maximum. Changing level, rank or awakening does not re-clamp a stored pool value. Aura
 * and hunter mastery grow by banking XP that converts into whole points capped at 100. writeNBT
 * and readNBT must use the same keys and value types, and readNBT clears every collection before
 * refilling it.
 */
package com.evtevex.capabilities;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.config.MartialConfig;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * MartialData - implementação pura da interface IMartialData.
 *
 * Toda a lógica de dados do jogador fica aqui.
 */
public class MartialData implements IMartialData {

    // ── Nível e Experiência ───────────────────────────────────────────
    private int level = 1;
    private long experience = 0;

    @Override public int getLevel() { return level; }

    @Override
    public void setLevel(int l) { level = Math.max(1, Math.min(l, MartialConfig.maxLevel)); }

    @Override
    public void addLevel(int a) { setLevel(level + a); }

    @Override public long getExperience() { return experience; }

    @Override
    public void setExperience(long x) { experience = Math.max(0, x); }

    @Override
    public void addExperience(long x) { setExperience(experience + x); }

    @Override
    public long experienceForNextLevel() {
        // Computed as 80 × level × 1.12^min(level/100, 5) × xpMultiplier, then truncated to long.
        // At level 50 the exponent is 0.5, so 1.12^0.5 ≈ 1.058 and with multiplier 1 the result is
        // about 4233. From level 500 upward the exponent is fixed at 5, so the requirement grows
        // linearly with level.
        return (long) (80L * level * Math.pow(1.12, Math.min(level / 100.0, 5)) * MartialConfig.xpMultiplier);
    }

    // ── Dados da Aura ───────────────────────────────────────────────────
    private boolean auraUnlocked = false;
    private boolean auraActive = false;
    private String activeAuraType = "";
    /**
     * Maps aura id to a mastery of 0..100 when written through setAuraMastery. Missing ids read as
     * 0. The partial XP toward the next point is kept separately in auraMasteryXp.
     */
    private final java.util.Map<String, Integer> auraMasteryMap = new java.util.HashMap<>();

    // ── XP de Maestria de Aura ─────────────────────────────────────────
    private final java.util.Map<String, Double> auraMasteryXp = new java.util.HashMap<>();
    @Override public boolean hasAuraUnlocked()                { return auraUnlocked; }
    @Override public void setAuraUnlocked(boolean v)          { auraUnlocked = v; }
    @Override public boolean isAuraActive()                   { return auraActive; }
    @Override public void setAuraActive(boolean v)            { auraActive = v; }
    @Override public String getActiveAuraType()               { return activeAuraType; }
    /**
     * Null is stored as the empty string, the same value the field starts with, so readers never
     * see null.
     */
    @Override public void setActiveAuraType(String id)        { activeAuraType = id == null ? "" : id; }
    @Override public int getAuraMastery(String auraId)        { return auraMasteryMap.getOrDefault(auraId, 0); }
    @Override public void setAuraMastery(String auraId, int mastery) {
        auraMasteryMap.put(auraId, Math.max(0, Math.min(100, mastery)));
    }

    /**
     * Banks XP per aura and converts each full 100 into one mastery point, keeping the remainder.
     * With 40 banked and 270 added, cur is 310, which yields three points and leaves 10. Once
     * mastery reaches 100 the method returns at once, so further XP is discarded. A negative
     * amount only lowers the banked remainder and never removes points.
     */
    @Override public void addAuraMasteryXp(String auraId, double xp) {
        // Aura mastery 100 = cap
        if (getAuraMastery(auraId) >= 100) return;
        double cur = auraMasteryXp.getOrDefault(auraId, 0.0) + xp;
        // Aura sobe 1 ponto por 100 XP de uso
        while (cur >= 100.0 && getAuraMastery(auraId) < 100) {
            cur -= 100.0;
            setAuraMastery(auraId, getAuraMastery(auraId) + 1);
        }
        auraMasteryXp.put(auraId, cur);
    }

    // ── Shadow Qi ─────────────────────────────────────────────────────────────
    private double shadowQi = 0.0;

    @Override public double getShadowQi()      { return shadowQi; }
    /**
     * Grows 1% per level from a base of 200, so level 50 gives 300. No config value or cap is
     * involved.
     */
    @Override public double getMaxShadowQi()   { return 200.0 * (1.0 + level * 0.01); }
    /**
     * Clamps into 0..current maximum. addShadowQi therefore saturates instead of overflowing the
     * pool.
     */
    @Override public void setShadowQi(double v){ shadowQi = Math.max(0, Math.min(v, getMaxShadowQi())); }
    @Override public void addShadowQi(double v){ setShadowQi(shadowQi + v); }
    /**
     * All-or-nothing: if the pool holds less than v, nothing is spent and false is returned.
     */
    @Override public boolean consumeShadowQi(double v) {
        if (shadowQi >= v) { shadowQi -= v; return true; }
        return false;
    }

    // ── Qi ────────────────────────────────────────────────────────────
    private MartialRank rank = MartialRank.MORTAL_COMUM;
    /**
     * These starting values are not checked against getMaxQi or getMaxStamina until a setter runs.
     */
    private double qi = 100.0;
    private double stamina = 100.0;
    private AwakeningLevel awakening = AwakeningLevel.NONE;

    // ── Artes Marciais ────────────────────────────────────────────────
    private final Set<String> learnedStyles = new HashSet<>();
    private final Map<String, Integer> masteryMap = new HashMap<>();
    private final Map<String, Double> pendingMasteryXp = new HashMap<>();

    // ── Estado geral ----------------------------------------------
    private String activeStyleId = "";
    private boolean meditating = false;
    /**
     * Maps style id to an absolute end time in milliseconds, compared against
     * System.currentTimeMillis.
     */
    private final Map<String, Long> cooldowns = new HashMap<>();
    /**
     * Free-form numeric stats keyed by name. Unknown keys read as 0.0.
     */
    private final Map<String, Double> stats = new HashMap<>();

    // ── Rank / Qi ─────────────────────────────────────────────────────
    @Override public MartialRank    getRank()                  { return rank; }
    @Override public void           setRank(MartialRank r)     { rank = r; }

    @Override public double getQi() { return qi; }

    @Override
    public double getMaxQi() {
        // Formula:
        // Base: MartialConfig.baseMaxQi
        // Rank: +15% por ponto de rank.qiMultiplier
        // Despertar: +20% por ponto de awakening.qiMultiplier
        // Nivel: +0.3% por nivel
        // Cap absoluto: MartialConfig.maxQiCap
        double base = MartialConfig.baseMaxQi *
                (1.0 + rank.qiMultiplier * 0.15) *
                (1.0 + awakening.qiMultiplier * 0.20) *
                (1.0 + level * 0.003);
        // Example: with rank.qiMultiplier 2, awakening.qiMultiplier 1 and level 100, the result is
        // baseMaxQi × 1.3 × 1.2 × 1.3 ≈ 2.03 × baseMaxQi, and then maxQiCap applies.
        return Math.min(MartialConfig.maxQiCap, base);
    }

    /**
     * The clamp uses the maximum at call time. Lowering rank, awakening or level leaves a larger
     * stored qi in place until the next set or add.
     */
    @Override public void setQi(double q) { qi = Math.max(0, Math.min(q, getMaxQi())); }
    @Override public void addQi(double a) { setQi(qi + a); }
    @Override public boolean consumeQi(double a) {
        if (qi >= a) { qi -= a; return true; }
        return false;
    }

    // ── Stamina ───────────────────────────────────────────────────────
    @Override public double getStamina() { return stamina; }
    /**
     * Unlike Qi, there is no absolute cap here. At level 100 with statMultiplier 1.5 the result is
     * 1.5 × 1.5 = 2.25 × baseMaxStamina.
     */
    @Override public double getMaxStamina() {
        // Formula: base * (1 + nivel*0.005) * multiplicador despertar
        return MartialConfig.baseMaxStamina * (1.0 + level * 0.005) * awakening.statMultiplier;
    }
    @Override public void setStamina(double s) { stamina = Math.max(0, Math.min(s, getMaxStamina())); }
    @Override public void addStamina(double a) { setStamina(stamina + a); }
    @Override public boolean consumeStamina(double a) {
        if (stamina >= a) { stamina -= a; return true; }
        return false;
    }

    // ── Despertar ─────────────────────────────────────────────────────
    @Override public AwakeningLevel getAwakening()                { return awakening; }
    @Override public void setAwakening(AwakeningLevel a)          { awakening = a; }

    // ── Artes ─────────────────────────────────────────────────────────
    @Override public Set<String>  getLearnedStyles()              { return Collections.unmodifiableSet(learnedStyles); }
    /**
     * Styles are tracked only by their id string. Learning one twice has no effect, because the
     * backing store is a set.
     */
    @Override public boolean      hasStyle(MartialStyle s)         { return learnedStyles.contains(s.id); }
    @Override public void         learnStyle(MartialStyle s)       { learnedStyles.add(s.id); }
    /**
     * Drops the style's mastery, but leaves its pending mastery XP and any matching active style
     * id untouched.
     */
    @Override public void         forgetStyle(MartialStyle s)      { learnedStyles.remove(s.id); masteryMap.remove(s.id); }
    /**
     * Only marks every style as learned. Mastery of newly added styles reads as 0.
     */
    @Override public void         learnAllStyles()                 { for (MartialStyle s : MartialStyle.values()) learnedStyles.add(s.id); }
    @Override public void         forgetAllStyles()                { learnedStyles.clear(); masteryMap.clear(); }

    @Override public int          getStyleMastery(MartialStyle s)          { return masteryMap.getOrDefault(s.id, 0); }
    /**
     * Mastery is clamped into 0..100. addStyleMastery goes through here, so adding past 100 stops
     * at 100.
     */
    @Override public void         setStyleMastery(MartialStyle s, int m)   { masteryMap.put(s.id, Math.max(0, Math.min(100, m))); }
    @Override public void         addStyleMastery(MartialStyle s, int a)   { setStyleMastery(s, getStyleMastery(s) + a); }
    
    @Override public double getPendingMasteryXp(MartialStyle s) { return pendingMasteryXp.getOrDefault(s.id, 0.0); }
    /**
     * Stored as given, without clamping. Unlike aura and hunter XP, this class never converts it
     * into mastery points.
     */
    @Override public void setPendingMasteryXp(MartialStyle s, double v) { pendingMasteryXp.put(s.id, v); }

    @Override public String       getActiveStyleId()               { return activeStyleId; }
    @Override public void         setActiveStyleId(String id)      { activeStyleId = (id == null) ? "" : id; }
    /**
     * The empty string means no active style, and both setActiveStyleId and clearActiveStyle rely
     * on that.
     */
    @Override public boolean      hasActiveStyle()                 { return !activeStyleId.isEmpty(); }
    @Override public void         clearActiveStyle()               { activeStyleId = ""; }

    // ── Meditação ─────────────────────────────────────────────────────
    @Override public boolean isMeditating()                       { return meditating; }
    @Override public void setMeditating(boolean m)                { meditating = m; }

    // ── Cooldowns ─────────────────────────────────────────────────────
    @Override public boolean isOnStyleCooldown(String styleId) {
        // Cooldowns hold an absolute wall-clock end time in milliseconds, and an id with no entry
        // counts as expired. They are written to NBT, so the sync carries them to the client.
        return System.currentTimeMillis() < cooldowns.getOrDefault(styleId, 0L);
    }
    /**
     * Overwrites any earlier end time for the id. Expired entries stay in the map and are saved
     * until overwritten or replaced by readNBT.
     */
    @Override public void setStyleCooldown(String styleId, long endMs) {
        cooldowns.put(styleId, endMs);
    }

    // ── Stats genéricos ───────────────────────────────────────────────
    @Override public double getStat(String key)                   { return stats.getOrDefault(key, 0.0); }
    /**
     * Replaces the previous value for the key. There is no clamping or removal.
     */
    @Override public void   setStat(String key, double v)         { stats.put(key, v); }

    // ── Técnicas de Hunter ────────────────────────────────────────────
    private String activeHunterId = "";
    private final java.util.Set<String> learnedHunter = new java.util.HashSet<>();
    private final java.util.Map<String, Integer> hunterMasteryMap = new java.util.HashMap<>();
    private final java.util.Map<String, Double> hunterMasteryXp = new java.util.HashMap<>();
    /**
     * Returns the live set, unlike getLearnedStyles, so changes made through it alter this
     * player's data directly.
     */
    @Override public java.util.Set<String> getLearnedHunterTechniques() { return learnedHunter; }

    @Override public boolean hasHunterTechnique(String id)     { return learnedHunter.contains(id); }
    @Override public void learnHunterTechnique(String id)      { learnedHunter.add(id); }
    /**
     * Also clears the active hunter technique when it is the one being forgotten. Its mastery and
     * banked XP are kept.
     */
    @Override public void forgetHunterTechnique(String id)     { learnedHunter.remove(id); if (activeHunterId.equals(id)) activeHunterId=""; }
    @Override public String getActiveHunterTechniqueId()        { return activeHunterId; }
    @Override public void setActiveHunterTechniqueId(String id) { activeHunterId = id == null ? "" : id; }
    @Override public boolean hasActiveHunterTechnique()        { return !activeHunterId.isEmpty(); }
    @Override public int getHunterMastery(String id)           { return hunterMasteryMap.getOrDefault(id, 0); }
    @Override public void setHunterMastery(String id, int m)   { hunterMasteryMap.put(id, Math.max(0, Math.min(100, m))); }
    /**
     * Same banking scheme as aura mastery, but each 1.0 XP is one point. At mastery 98 with 0.5
     * banked, adding 3.0 makes cur 3.5, which reaches 99 and then 100, and stores 1.5.
     */
    @Override public void addHunterMasteryXp(String id, double xp) {
        if (getHunterMastery(id) >= 100) return;
        double cur = hunterMasteryXp.getOrDefault(id, 0.0) + xp;
        while (cur >= 1.0 && getHunterMastery(id) < 100) {
            cur -= 1.0;
            setHunterMastery(id, getHunterMastery(id) + 1);
        }
        hunterMasteryXp.put(id, cur);
    }

    // ── NBT ───────────────────────────────────────────────────────────
    @Override
    public NBTTagCompound writeNBT() {
        // Scalars are written as plain values and rank and awakening as their int ids. Each map
        // becomes a nested compound keyed by id, and each set becomes a list of strings.
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("level",          level);
        tag.func_74772_a("experience",     experience);
        tag.func_74768_a("rank",           rank.id);
        tag.func_74780_a("qi",             qi);
        tag.func_74780_a("shadowQi",       shadowQi);
        tag.func_74780_a("stamina",        stamina);
        tag.func_74768_a("awakening",      awakening.id);
        tag.func_74778_a("activeStyle",    activeStyleId);
        tag.func_74757_a("meditating",     meditating);
        // Aura
        tag.func_74757_a("auraUnlocked",   auraUnlocked);
        tag.func_74757_a("auraActive",     auraActive);
        tag.func_74778_a("activeAuraType", activeAuraType);
        NBTTagCompound auraMastTag = new NBTTagCompound();
        for (Map.Entry<String,Integer> e : auraMasteryMap.entrySet())
            auraMastTag.func_74768_a(e.getKey(), e.getValue());
        tag.func_74782_a("auraMastery", auraMastTag);
        // Aura XP de maestria
        NBTTagCompound auraMastXpTag = new NBTTagCompound();
        for (Map.Entry<String,Double> e : auraMasteryXp.entrySet())
            auraMastXpTag.func_74780_a(e.getKey(), e.getValue());
        tag.func_74782_a("auraMasteryXp", auraMastXpTag);
        // Estilos aprendidos
        NBTTagList styleList = new NBTTagList();
        // List order follows HashSet iteration and carries no meaning. readNBT puts the entries
        // back into a set.
        for (String s : learnedStyles) styleList.func_74742_a(new NBTTagString(s));
        tag.func_74782_a("learnedStyles", styleList);
        NBTTagCompound mastTag = new NBTTagCompound();
        for (Map.Entry<String, Integer> e : masteryMap.entrySet()) mastTag.func_74768_a(e.getKey(), e.getValue());
        tag.func_74782_a("mastery", mastTag);
        NBTTagCompound pendTag = new NBTTagCompound();
        for (Map.Entry<String, Double> e : pendingMasteryXp.entrySet()) pendTag.func_74780_a(e.getKey(), e.getValue());
        tag.func_74782_a("pendingMastery", pendTag);
        NBTTagCompound statsTag = new NBTTagCompound();
        for (Map.Entry<String, Double> e : stats.entrySet()) statsTag.func_74780_a(e.getKey(), e.getValue());
        tag.func_74782_a("stats", statsTag);
        NBTTagCompound cdTag = new NBTTagCompound();
        for (Map.Entry<String, Long> e : cooldowns.entrySet()) cdTag.func_74772_a(e.getKey(), e.getValue());
        tag.func_74782_a("cooldowns", cdTag);

        // ── Hunter: técnicas aprendidas ──────────────────────────────
        tag.func_74778_a("activeHunter", activeHunterId);
        NBTTagList hl = new NBTTagList();
        for (String s : learnedHunter) hl.func_74742_a(new NBTTagString(s));
        tag.func_74782_a("learnedHunter", hl);
        NBTTagCompound hm = new NBTTagCompound();
        for (Map.Entry<String,Integer> e : hunterMasteryMap.entrySet()) hm.func_74768_a(e.getKey(), e.getValue());
        tag.func_74782_a("hunterMastery", hm);
        NBTTagCompound hx = new NBTTagCompound();
        for (Map.Entry<String,Double> e : hunterMasteryXp.entrySet()) hx.func_74780_a(e.getKey(), e.getValue());
        tag.func_74782_a("hunterMasteryXp", hx);

        return tag;
    }

    @Override
    public void readNBT(NBTTagCompound tag) {
        // Values are assigned directly, bypassing the clamping setters, so out-of-range stored
        // values are kept as they are until the next set or add.
        level          = tag.func_74762_e("level");
        experience     = tag.func_74763_f("experience");
        // Rank and awakening are restored by looking up the int id written in writeNBT.
        rank           = MartialRank.fromId(tag.func_74762_e("rank"));
        qi             = tag.func_74769_h("qi");
        shadowQi       = tag.func_74769_h("shadowQi");
        stamina        = tag.func_74769_h("stamina");
        awakening      = AwakeningLevel.fromId(tag.func_74762_e("awakening"));
        activeStyleId  = tag.func_74779_i("activeStyle");
        meditating     = false; // nunca restaura meditação
        // Aura
        auraUnlocked   = tag.func_74767_n("auraUnlocked");
        auraActive     = tag.func_74767_n("auraActive");
        activeAuraType = tag.func_74779_i("activeAuraType");
        // Each collection is cleared before refilling, so reading a tag replaces the current state
        // instead of merging into it.
        auraMasteryMap.clear();
        NBTTagCompound amt = tag.func_74775_l("auraMastery");
        for (String k : amt.func_150296_c()) auraMasteryMap.put(k, amt.func_74762_e(k));
        auraMasteryXp.clear();
        NBTTagCompound amx = tag.func_74775_l("auraMasteryXp");
        for (String k : amx.func_150296_c()) auraMasteryXp.put(k, amx.func_74769_h(k));
        learnedStyles.clear();
        // Type 8 is the NBT string tag, so only string elements of the list are read.
        NBTTagList sl = tag.func_150295_c("learnedStyles", 8);
        for (int i = 0; i < sl.func_74745_c(); i++) learnedStyles.add(sl.func_150307_f(i));
        masteryMap.clear();
        NBTTagCompound mt = tag.func_74775_l("mastery");
        for (String k : mt.func_150296_c()) masteryMap.put(k, mt.func_74762_e(k));
        pendingMasteryXp.clear();
        NBTTagCompound pt = tag.func_74775_l("pendingMastery");
        for (String k : pt.func_150296_c()) pendingMasteryXp.put(k, pt.func_74769_h(k));
        stats.clear();
        NBTTagCompound st = tag.func_74775_l("stats");
        for (String k : st.func_150296_c()) stats.put(k, st.func_74769_h(k));
        cooldowns.clear();
        NBTTagCompound cd = tag.func_74775_l("cooldowns");
        for (String k : cd.func_150296_c()) cooldowns.put(k, cd.func_74763_f(k));

        // Hunter
        activeHunterId = tag.func_74779_i("activeHunter");
        learnedHunter.clear();
        NBTTagList hl = tag.func_150295_c("learnedHunter", 8);
        for (int i = 0; i < hl.func_74745_c(); i++) learnedHunter.add(hl.func_150307_f(i));
        hunterMasteryMap.clear();
        NBTTagCompound hm = tag.func_74775_l("hunterMastery");
        for (String k : hm.func_150296_c()) hunterMasteryMap.put(k, hm.func_74762_e(k));
        hunterMasteryXp.clear();
        NBTTagCompound hx = tag.func_74775_l("hunterMasteryXp");
        for (String k : hx.func_150296_c()) hunterMasteryXp.put(k, hx.func_74769_h(k));
    }
}

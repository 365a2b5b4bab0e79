/*
 * Runs the martial aura system on the server. A per-tick player handler counts meditation, unlocks
 * the aura once meetsRequirements passes, and drains Qi from the active aura, ending it when
 * consumeQi fails. activateAura and deactivateAura switch the aura on and off through the
 * capability's active flag and type id, add or remove attribute modifiers, and sync the state to
 * the client. Hurt, kill and technique hooks scale incoming damage and add mastery XP to the
 * active aura. Mastery, read per aura id, lowers drain and raises each aura's effects.
 */
package com.evtevex.aura;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.network.NetworkHandler;
import com.evtevex.ranks.MartialRank;

import java.util.List;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Exigências para Aura:
 *  - Nível 80 +
 *  - Rank Imperador Marcial+
 *  - 1.800.000 ticks de meditação acumulada
 *  - Barra de Qi >= 95%
 *  - Maestria completa (100) em 3 estilos diferentes
 *
 * Mecânicas:
 *  - O jogador ativa uma aura com [N]
 *  - Cada aura drena Qi por tick
 *  - A Aura Demoníaca corrompe: efeitos que mudam conforme o estágio de maestria
 *  - A Aura Defensiva REGENERA Qi passivamente
 *  - A Aura Domínio SUPRIME jogadores próximos de menor rank ou sem aura
 */
public class AuraHandler {

    /**
     * Fixed key for the aura damage modifier, so removeAuraModifier can find and remove it later
     * without holding a reference.
     */
    private static final UUID UUID_AURA_DMG = UUID.fromString("b2c3d4e5-a000-0001-0000-000000000001");
    /**
     * Separate fixed key for the suppression modifier placed on other players, so it never clashes
     * with the damage modifier.
     */
    private static final UUID UUID_AURA_SUP = UUID.fromString("b2c3d4e5-a000-0002-0000-000000000002");

    // Requisitos
    public static final int         REQ_LEVEL             = 80;
    public static final MartialRank REQ_MIN_RANK          = MartialRank.IMPERADOR_MARCIAL;
    /**
     * One is added per END tick while meditating, so at 20 ticks per second this is about 25 hours
     * of meditation.
     */
    public static final long        REQ_MEDITATION_TICKS  = 1800000L;
    /**
     * Compared with Qi divided by max Qi; with a max of 1000 the player needs at least 950 Qi.
     */
    public static final double      REQ_QI_PERCENT        = 0.95;
    /**
     * Minimum count of styles that must each be at mastery 100.
     */
    public static final int         REQ_MAX_MASTERY_STYLES= 3;
    /**
     * Looked up on the server in grantAuraAdvancementIfMissing; if the server has no such
     * advancement, granting is skipped.
     */
    private static final ResourceLocation AURA_ADVANCEMENT =
            new ResourceLocation("evtevex", "aura");

    // Drain de Qi por tick por aura
    public static final double QI_DRAIN_BASE_OFFENSIVE = 2.0;
    public static final double QI_DRAIN_BASE_DEFENSIVE = 1.5;
    public static final double QI_DRAIN_BASE_DOMAIN    = 2.5;
    public static final double QI_DRAIN_BASE_QI        = 1.8;
    public static final double QI_DRAIN_BASE_DEMONIC   = 3.0;

    // XP ganho por tick com aura ativa
    private static final double XP_PER_TICK_ACTIVE = 0.02;

    // XP adicional por evento
    private static final double XP_PER_TECHNIQUE       = 5.0;
    /**
     * Granted per LivingHurtEvent while the aura is active, whatever the damage amount.
     */
    private static final double XP_PER_HIT_RECEIVED    = 1.0;
    private static final double XP_PER_KILL            = 10.0;
    /**
     * Replaces XP_PER_KILL when the active aura id is DEMONIACA's, rather than adding to it.
     */
    private static final double XP_PER_KILL_DEMONIC    = 18.0;

    // Estagios de corrupcao da Aura Demoniaca (baseados em maestria)
    public static int getDemonicCorruptionStage(int masteryLevel) {
        // Thresholds are checked from highest to lowest, so 39 gives stage 1 and 40 gives stage 2;
        // anything under 10, negatives included, is stage 0.
        if (masteryLevel >= 100) return 4;
        if (masteryLevel >= 75)  return 3;
        if (masteryLevel >= 40)  return 2;
        if (masteryLevel >= 10)  return 1;
        return 0;
    }

    /**
     * Stage 0 and any value outside 1 to 4 fall to the default title.
     */
    public static String getDemonicCorruptionTitle(int stage) {
        switch (stage) {
            case 1: return "\u00a7cToque do Dem\u00f4nio";
            case 2: return "\u00a74Sangue Corrompido";
            case 3: return "\u00a74\u00a7lEncarna\u00e7\u00e3o Demon\u00edaca";
            case 4: return "\u00a70\u00a7lDem\u00f4nio Celestial";
            default: return "\u00a77Qi Proibido";
        }
    }

    // Verificar requisitos

    public static boolean meetsRequirements(EntityPlayer player, IMartialData data) {
        // Every check returns false early, so the checks after the first failing one are never
        // evaluated.
        if (data.getLevel() < REQ_LEVEL) return false;
        // Ranks are compared by numeric id, so any rank whose id is at least IMPERADOR_MARCIAL's
        // qualifies.
        if (data.getRank().id < REQ_MIN_RANK.id) return false;
        if (data.getStat("meditationTicks") < REQ_MEDITATION_TICKS) return false;
        if (data.getQi() / data.getMaxQi() < REQ_QI_PERCENT) return false;

        // Counts only styles the player actually has; a style with mastery 100 that hasn't been
        // learned adds nothing.
        int fullMasteries = 0;
        for (MartialStyle s : MartialStyle.values()) {
            if (data.hasStyle(s) && data.getStyleMastery(s) >= 100) fullMasteries++;
        }
        return fullMasteries >= REQ_MAX_MASTERY_STYLES;
    }

    /**
     * Returns at once on the client-side player type, so it only ever grants on the server.
     */
    public static void grantAuraAdvancementIfMissing(EntityPlayer player) {
        if (!(player instanceof EntityPlayerMP)) return;
        EntityPlayerMP playerMP = (EntityPlayerMP) player;
        Advancement advancement =
                playerMP.func_71121_q().func_191952_z().func_192778_a(AURA_ADVANCEMENT);
        // A null lookup means the server has no advancement with that id, and nothing is granted.
        if (advancement == null) return;
        PlayerAdvancements advancements = playerMP.func_192039_O();
        AdvancementProgress progress = advancements.func_192747_a(advancement);
        // Stops when the progress object already reports true, so criteria aren't granted a second
        // time.
        if (progress.func_192105_a()) return;
        // Hands every criterion name from the progress to advancements one by one, which completes
        // the advancement whatever its criteria are.
        for (String criterion : progress.func_192107_d()) {
            advancements.func_192750_a(advancement, criterion);
        }
    }

    // Toggle de aura

    public static void activateAura(EntityPlayerMP player, IMartialData data, AuraType type) {
        // Checks only the unlocked flag, not meetsRequirements, so a player keeps access once
        // unlocked even if Qi or level later drops.
        if (!data.hasAuraUnlocked()) {
            player.func_145747_a(new TextComponentString("\u00a7cVoc\u00ea n\u00e3o desbloqueou a conquista da Aura."));
            return;
        }
        // Toggle: se mesma aura, desativa
        if (data.isAuraActive() && type.id.equals(data.getActiveAuraType())) {
            // Pressing for the aura already running turns it off and returns, so one key acts as a
            // toggle.
            deactivateAura(player, data);
            return;
        }
        // Desativa aura anterior
        if (data.isAuraActive()) deactivateAura(player, data);

        // Exige Qi para pelo menos 60 ticks de drain
        double drainPerTick = getEffectiveDrain(type, data.getAuraMastery(type.id));
        // Requires Qi for 60 ticks of drain at current mastery; for example, Demonic at mastery 50
        // drains 2.55 per tick, so 153 Qi is needed. If this fails after a different aura was
        // switched off above, the player ends up with no aura.
        if (data.getQi() >= drainPerTick * 60) {
            // Sets the flag and type before applyAuraModifier, which reads mastery by type.id.
            data.setAuraActive(true);
            data.setActiveAuraType(type.id);
            applyAuraModifier(player, data, type);
            player.func_145747_a(new TextComponentString(
                    type.displayName + " \u00a7fmanifestada."));
            NetworkHandler.syncToPlayer(player, data);
            // Broadcast do estado da aura
            NetworkHandler.broadcastAuraState(player, type.id, true);
        } else {
            player.func_145747_a(new TextComponentString(
                    "\u00a7cQi insuficiente para manifestar a Aura."));
        }
    }

    /**
     * Removes the damage modifier from this player; the suppression clean-up below depends on the
     * previous type id still being stored.
     */
    public static void deactivateAura(EntityPlayerMP player, IMartialData data) {
        data.setAuraActive(false);
        // The inactive flag alone marks "no aura"; the given type stays for the next activation.
        removeAuraModifier(player);
        // Dominio: solta os jogadores que ela suprimia
        if (AuraType.DOMINIO.id.equals(data.getActiveAuraType())) {
            // Walks every player in the world, not just nearby ones, because targets may have
            // moved out of range after being suppressed.
            for (EntityPlayer target : player.field_70170_p.field_73010_i) {
                IAttributeInstance spd = target.func_110148_a(SharedMonsterAttributes.field_111263_d);
                AttributeModifier mod = spd.func_111127_a(UUID_AURA_SUP);
                if (mod != null) spd.func_111124_b(mod);
            }
        }
        // Syncs after the modifiers are removed, so the client gets the final state.
        NetworkHandler.syncToPlayer(player, data);
        // Broadcast desativacao
        NetworkHandler.broadcastAuraState(player, "", false);
    }

    // Modificadores

    private static void applyAuraModifier(EntityPlayer player, IMartialData data, AuraType type) {
        // Fetched before removeAuraModifier so the same instance is used to add the new modifier.
        IAttributeInstance dmg = player.func_110148_a(SharedMonsterAttributes.field_111264_e);
        // Clears any earlier damage modifier first, because the key is fixed and only one aura
        // bonus may exist at a time.
        removeAuraModifier(player);

        // Qi returns after the removal above, so switching to it leaves no damage bonus at all.
        if (type == AuraType.QI) {
            // Qi nao tem modificador ofensivo
            return;
        }

        int mastery = data.getAuraMastery(type.id);
        // Mastery adds up to 0.10; mastery 50 gives 0.05.
        double masteryBonus = (mastery / 100.0) * 0.10;
        // Bonus is the amount above 1.0 plus mastery; damageBoost 1.3 at mastery 50 gives 0.35.
        double bonus = (type.damageBoost - 1.0) + masteryBonus;
        // A zero or negative bonus adds no modifier; damageBoost 0.9 gives -0.1 at mastery 0 and
        // 0.0 at mastery 100, so no modifier in both cases.
        if (bonus > 0) {
            // Added with operation 1 under UUID_AURA_DMG, the key removeAuraModifier searches for.
            dmg.func_111121_a(new AttributeModifier(UUID_AURA_DMG, "aura_dmg", bonus, 1));
        }
    }

    /**
     * Does nothing if no aura damage modifier is present, so it may be called at any time.
     */
    private static void removeAuraModifier(EntityPlayer player) {
        IAttributeInstance dmg = player.func_110148_a(SharedMonsterAttributes.field_111264_e);
        AttributeModifier mod = dmg.func_111127_a(UUID_AURA_DMG);
        if (mod != null) dmg.func_111124_b(mod);
    }

    // Calculo de drain por tipo

    /**
     * Calcula o drain de Qi por tick, reduzido pela maestria.
     */
    public static double getEffectiveDrain(AuraType type, int mastery) {
        // Base drain per tick is picked by aura type; the default branch falls back to the
        // offensive rate.
        double base;
        switch (type) {
            case OFENSIVA: base = QI_DRAIN_BASE_OFFENSIVE; break;
            case DEFENSIVA: base = QI_DRAIN_BASE_DEFENSIVE; break;
            case DOMINIO: base = QI_DRAIN_BASE_DOMAIN; break;
            case QI: base = QI_DRAIN_BASE_QI; break;
            case DEMONIACA: base = QI_DRAIN_BASE_DEMONIC; break;
            default: base = QI_DRAIN_BASE_OFFENSIVE;
        }
        // Maestria reduz o drain em ate 30%
        double reduction = (mastery / 100.0) * 0.30;
        // Linear in mastery; Offensive at mastery 100 drains 2.0 × 0.70 = 1.4 per tick, Demonic at
        // 50 drains 3.0 × 0.85 = 2.55.
        return base * (1.0 - reduction);
    }

    /**
     * Multiplicador da Aura de Qi; 1.0 quando nenhuma aura ou outra aura esta ativa.
     */
    public static double getQiAuraMultiplier(EntityPlayer player) {
        // Reads capability data directly, so callers need only the player.
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.isAuraActive()) return 1.0;
        if (!AuraType.QI.id.equals(data.getActiveAuraType())) return 1.0;

        // Mastery 50 gives 1.2 + 0.1 = 1.3.
        int mastery = data.getAuraMastery(AuraType.QI.id);
        // Base 1.2x, ate 1.4x com maestria 100
        return 1.2 + (mastery / 100.0) * 0.2;
    }


    /**
     * Static entry point for code outside this class; it skips when field_72995_K is set and when
     * no aura is active.
     */
    public static void onTechniqueUsed(EntityPlayer player) {
        if (player.field_70170_p.field_72995_K) return;
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.isAuraActive()) return;
        String auraId = data.getActiveAuraType();
        // Credited to the aura id stored in the data, not rechecked with AuraType.fromId.
        data.addAuraMasteryXp(auraId, XP_PER_TECHNIQUE);
    }

    // Tick
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is used, so each counter and drain runs once per player tick.
        if (event.phase != TickEvent.Phase.END) return;
        EntityPlayer player = event.player;
        // Returns when field_72995_K is set, so the stat and Qi changes below happen on one side
        // only.
        if (player.field_70170_p.field_72995_K) return;

        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        // \u2500\u2500 Contador de meditacao \u2500\u2500
        if (data.isMeditating()) {
            // Adds one per tick; this stat is what REQ_MEDITATION_TICKS is checked against.
            data.setStat("meditationTicks", data.getStat("meditationTicks") + 1);
            // Efeitos de meditacao
            if (player.field_70173_aa % 60 == 0) {
                // Runs every 60 ticks with 100-tick effects, so each refresh lands before the
                // previous effects run out.
                player.func_70095_a(true);
                player.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0, false, false));
                player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 254, false, false));
            }
        }

        // \u2500\u2500 Verificar condicoes da Aura \u2500\u2500
        if (!data.hasAuraUnlocked() && meetsRequirements(player, data)) {
            // Checked before the active-aura return below, so unlocking happens whether or not an
            // aura is running; the flag then stops this check from running again.
            data.setAuraUnlocked(true);
            grantAuraAdvancementIfMissing(player);
            player.func_145747_a(new TextComponentString(
                    "\u00a76\u00a7l[CONQUISTA] \u00a7eVoc\u00ea despertou a Aura! Use \u00a7b[N] \u00a7epara ativ\u00e1-la."));
            if (player instanceof EntityPlayerMP)
                NetworkHandler.syncToPlayer(player, data);
        }

        // Everything after this point applies only to a running aura.
        if (!data.isAuraActive()) return;
        AuraType type = AuraType.fromId(data.getActiveAuraType());
        // An unknown stored id clears the active flag so later ticks don't keep failing here.
        if (type == null) { data.setAuraActive(false); return; }

        int mastery = data.getAuraMastery(type.id);
        // Drain is recomputed each tick, so mastery gained during the aura lowers it at once.
        double drain = getEffectiveDrain(type, mastery);

        // Drena Qi por tick
        if (!data.consumeQi(drain)) {
            // Qi esgotado: aura desativa automaticamente
            if (player instanceof EntityPlayerMP)
                deactivateAura((EntityPlayerMP) player, data);
            // Sent even when the player isn't an EntityPlayerMP and deactivateAura was skipped.
            player.func_145747_a(new TextComponentString(
                    "\u00a7cAura dissipada -- Qi esgotado."));
            return;
        }

        // XP de maestria
        data.addAuraMasteryXp(type.id, XP_PER_TICK_ACTIVE);

        // \u2500\u2500 Regeneracao passiva \u2500\u2500
        if (type == AuraType.DEFENSIVA) {
            // Defensiva: regen passivo de Qi
            double regenBonus = 0.3 + (mastery / 100.0) * 0.4;
            // Added after the drain has succeeded; at mastery 50 the regen is 0.5 against a drain
            // of 1.275, so Defensive still loses 0.775 Qi per tick.
            data.addQi(regenBonus);
        }

        // Aura dominio: suprime jogadores proximos
        if (type == AuraType.DOMINIO && player.field_70173_aa % 20 == 0)
            applySuppression(player);

        // \u2500\u2500 Aura Demoniaca: corrupcao progressiva \u2500\u2500
        if (type == AuraType.DEMONIACA)
            applyDemonicCorruption(player, data, mastery);

        // \u2500\u2500 Sync periodico para o cliente \u2500\u2500
        if (player.field_70173_aa % 40 == 0 && player instanceof EntityPlayerMP)
            NetworkHandler.syncToPlayer(player, data);
    }

    /**
     * Sends a message only when the stage rises above the stored one, then applies effects for the
     * current stage on every call.
     */
    private void applyDemonicCorruption(EntityPlayer player, IMartialData data, int mastery) {
        int stage = getDemonicCorruptionStage(mastery);
        // The stored stage only ever goes up, so lower mastery later brings no new message and the
        // same stage is never announced twice.
        int lastStage = (int) data.getStat("demonicStageNotified");
        if (stage > lastStage) {
            data.setStat("demonicStageNotified", stage);
            player.func_145747_a(new TextComponentString(
                    "\u00a74\u00a7l[DEM\u00d4NIO] \u00a7cVoc\u00ea sente o Qi demon\u00edaco consumir mais de sua alma...\n"
                    + "\u00a77Novo est\u00e1gio: " + getDemonicCorruptionTitle(stage)));
        }

        // Estagio 1: nausea periodica
        if (stage <= 1 && player.field_70173_aa % 100 == 0)
            player.func_70690_d(new PotionEffect(MobEffects.field_76431_k, 30, 0, false, false));

        // Estagio 2: apaga o fogo + resistencia ao fogo
        if (stage >= 2) {
            // Stage 2 and above run this every tick, and the 80-tick effect is renewed each tick.
            player.func_70066_B();
            player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 80, 0, false, false));
        }

        // Estagio 3: forca
        if (stage >= 3 && player.field_70173_aa % 60 == 0)
            player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 100, 0, false, false));

        // Estagio 4: regeneracao
        if (stage >= 4 && player.field_70173_aa % 40 == 0)
            player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 60, 0, false, false));
    }

    // Hurt: aura ativa reduz dano + aumenta maestria
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onHurt(LivingHurtEvent event) {
        // Only player victims are handled, and the event isn't filtered by side.
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer victim = (EntityPlayer) event.getEntityLiving();
        IMartialData data = victim.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.isAuraActive()) return;

        AuraType type = AuraType.fromId(data.getActiveAuraType());
        if (type == null) return;

        // Mastery is read for the stored type, so each aura type keeps its own mastery.
        int mastery = data.getAuraMastery(type.id);
        
        // REDUTOR DE DANO DE AURA:
        // Base da aura (type.damageReduction) multiplica o dano.
        // Mastery reduz mais ainda (ate 10% a mais)
        double masteryReduction = (mastery / 100.0) * 0.10;
        // damageReduction is a multiplier; 0.7 at mastery 100 gives 0.6, so 10 damage becomes 6.
        double finalReduction = type.damageReduction - masteryReduction;
        
        // Dano nunca fica abaixo de 40% do original
        finalReduction = Math.max(0.4, finalReduction); 

        // HIGH priority means this runs before normal-priority listeners, which then see the
        // reduced amount.
        event.setAmount((float) (event.getAmount() * finalReduction));

        // XP is granted even when the reduction was clamped at 0.4.
        data.addAuraMasteryXp(type.id, XP_PER_HIT_RECEIVED);
    }

    // Kill: aumenta maestria (mais em Demoniaca)
    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {
        // Only kills whose damage source yields a player through func_76346_g count; others return
        // at once.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;
        EntityPlayer killer = (EntityPlayer) event.getSource().func_76346_g();
        if (killer.field_70170_p.field_72995_K) return;

        IMartialData data = killer.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.isAuraActive()) return;

        String auraId = data.getActiveAuraType();
        // The stored id is compared as a string, so this works even if the id wouldn't resolve to
        // an AuraType.
        double xp = AuraType.DEMONIACA.id.equals(auraId) ? XP_PER_KILL_DEMONIC : XP_PER_KILL;
        data.addAuraMasteryXp(auraId, xp);
    }

    // Supressao (Aura Dominio)

    private void applySuppression(EntityPlayer source) {
        // Called every 20 ticks from onPlayerTick; it adds the modifier to players in range and
        // then removes it from those beyond the radius.
        double r = AuraType.DOMINIO.suppressionRadius;
        // The box is grown by r on each axis around the source's bounding box, so the first loop
        // searches a cube.
        AxisAlignedBB box = source.func_174813_aQ().func_186662_g(r);
        List<EntityPlayer> nearby = source.field_70170_p.func_72872_a(EntityPlayer.class, box);

        for (EntityPlayer target : nearby) {
            if (target == source) continue;
            IMartialData td = target.getCapability(MartialCapability.MARTIAL_DATA, null);
            boolean targetHasAura = td != null && td.isAuraActive();
            
            // Source domina se tiver rank igual ou SUPERIOR
            IMartialData sd = source.getCapability(MartialCapability.MARTIAL_DATA, null);
            // Without source data, dominates is false; a target without data is always dominated.
            boolean dominates = sd != null && (td == null || sd.getRank().id >= td.getRank().id);
            
            // Alvo com aura ativa so e suprimido se source dominar
            if (targetHasAura && !dominates) continue; 

            IAttributeInstance spd = target.func_110148_a(SharedMonsterAttributes.field_111263_d);
            AttributeModifier existing = spd.func_111127_a(UUID_AURA_SUP);
            // The modifier is added only if absent, so repeated passes keep a single -0.25
            // modifier per target.
            if (existing == null) {
                spd.func_111121_a(new AttributeModifier(UUID_AURA_SUP, "aura_sup", -0.25, 1));
            }
        }

        // Remove a supressao de quem esta fora do raio
        for (EntityPlayer target : source.field_70170_p.field_73010_i) {
            if (target == source) continue;
            double distSq = target.func_70068_e(source);
            // Compares squared distances to avoid a square root; with a radius of 8, anyone more
            // than 64 away in squared distance is released.
            if (distSq > r * r) {
                IAttributeInstance spd = target.func_110148_a(SharedMonsterAttributes.field_111263_d);
                AttributeModifier mod = spd.func_111127_a(UUID_AURA_SUP);
                if (mod != null) spd.func_111124_b(mod);
            }
        }
    }

    /**
     * Sentido de Aura: detecta auras ativas em raio de 64 blocos.
     * Requisito: possuir a Aura despertada (hasAuraUnlocked).
     */
    public static void senseAura(EntityPlayerMP player) {
        // Needs only the unlocked flag; the caller's own aura may be inactive.
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null || !data.hasAuraUnlocked()) {
            player.func_145747_a(new TextComponentString("\u00a7cVoc\u00ea n\u00e3o possui o despertar da Aura."));
            return;
        }

        double range = 64.0;
        // Like applySuppression, the search area is a cube 64 blocks out on each axis, so reported
        // distances can exceed 64.
        AxisAlignedBB box = player.func_174813_aQ().func_186662_g(range);
        List<EntityPlayer> nearby = player.field_70170_p.func_72872_a(EntityPlayer.class, box);
        int found = 0;
        StringBuilder sb = new StringBuilder("\u00a7b[Sentido de Aura] \u00a7fDetectado:\n");

        for (EntityPlayer target : nearby) {
            if (target == player) continue;
            IMartialData td = target.getCapability(MartialCapability.MARTIAL_DATA, null);
            if (td != null && td.isAuraActive()) {
                // A target whose id doesn't resolve is still listed, as the grey unknown label.
                AuraType tt = AuraType.fromId(td.getActiveAuraType());
                String typeName = tt != null ? tt.displayName : "\u00a77Desconhecida";
                // A true distance is worked out here because it is shown to the player, with one
                // decimal place.
                double dist = Math.sqrt(target.func_70068_e(player));
                sb.append(String.format("  \u00a7f%s \u00a78-- %s \u00a78(%.1f blocos)\n",
                        target.func_70005_c_(), typeName, dist));
                found++;
            }
        }

        // Without any match a fixed message is sent; otherwise trim removes the last line's
        // trailing newline.
        if (found == 0)
            player.func_145747_a(new TextComponentString(
                    "\u00a7b[Sentido de Aura] \u00a77Nenhuma aura detectada em 64 blocos."));
        else
            player.func_145747_a(new TextComponentString(sb.toString().trim()));
    }
}

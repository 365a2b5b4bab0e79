/*
 * Turns a player's martial rank, awakening and level into attribute modifiers, resource
 * regeneration, experience, mastery and damage reduction, in response to login, tick, kill, attack
 * and hurt events. Every handler first reads the martial data capability and does nothing when it
 * is absent. The tick handler is the hub: it regenerates qi and stamina each second, enforces
 * meditation, converts stored experience into levels and then promotes rank. It calls
 * applyAttributes whenever level or rank changes, and also every 200 ticks. Kills add experience
 * and mastery, but the level-ups they cause happen in a later tick. Most changes are pushed to the
 * player through NetworkHandler.syncToPlayer.
 */
package com.evtevex.stats;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleExecutor;
import com.evtevex.network.NetworkHandler;
import com.evtevex.ranks.MartialRank;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class PlayerStatsHandler {

    /**
     * Fixed identifiers let applyAttributes find and replace its own damage and speed modifiers on
     * every call instead of stacking new ones.
     */
    private static final UUID UUID_DMG = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000002");
    private static final UUID UUID_SPD = UUID.fromString("a1b2c3d4-0001-0000-0000-000000000003");
    /**
     * Ticks between regeneration passes; regen fires whenever the tick counter is a multiple of
     * 20.
     */
    private static final int REGEN_INTERVAL = 20;


    /**
     * Rebuilds both martial modifiers from current data, and can be called any number of times
     * because each call removes the previous modifier before adding a new one. lvlBonus grows
     * linearly with level, so level 500 gives a factor of 2.0.
     */
    public static void applyAttributes(EntityPlayer player) {
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        MartialRank    rank    = data.getRank();
        AwakeningLevel awaken  = data.getAwakening();
        double         awakMult = awaken.statMultiplier;
        int            level    = data.getLevel();

        double lvlBonus = 1.0 + level * 0.002;  // +0.2% per level

        // Attack damage
        IAttributeInstance dmg = player.func_110148_a(SharedMonsterAttributes.field_111264_e);
        removeModifier(dmg, UUID_DMG);
        // Rank determines the combat "tier"; level provides a small progressive edge.
        double dmgAdd = (rank.damageMultiplier - 1.0) * awakMult * lvlBonus * 2.0;
        dmg.func_111121_a(new AttributeModifier(UUID_DMG, "martial_dmg", dmgAdd, 0));

        // Speed (capped at 1.8x)
        IAttributeInstance spd = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
        removeModifier(spd, UUID_SPD);
        double awakSpdMult = getAwakeningSpeedMult(data.getAwakening());
        // Example: speedMultiplier 1.2, awakening id 2 (factor 1.4) and level 100 (lvlBonus 1.2)
        // give 2.016, which is cut to 1.8. Operation 1 then adds 80% of the base value. A product
        // below 1.0 gives a negative amount and slows the player.
        double spdMult = Math.min(rank.speedMultiplier * awakSpdMult * lvlBonus, 1.8);
        spd.func_111121_a(new AttributeModifier(UUID_SPD, "martial_spd", spdMult - 1.0, 1));

        // Combat bonuses
        CombatStats.applyLevelBonuses(data);
    }

    /**
     * The modifier is looked up by UUID and removed through that object. When none is found it is
     * simply skipped, so the first call on a fresh player works.
     */
    private static void removeModifier(IAttributeInstance attr, UUID uuid) {
        AttributeModifier mod = attr.func_111127_a(uuid);
        if (mod != null) attr.func_111124_b(mod);
    }

    /**
     * Maps awakening ids 1 to 4 onto speed factors 1.2 to 1.8; any other id gets 1.0.
     */
    private static double getAwakeningSpeedMult(AwakeningLevel aw) {
        switch (aw.id) {
            case 1:  return 1.2;
            case 2:  return 1.4;
            case 3:  return 1.6;
            case 4:  return 1.8;
            default: return 1.0;
        }
    }

    // ── Conceder estilo "Combate Marcial" no login, se ainda não aprendido ──
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server player objects are handled, so the grant and the sync run there.
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        MartialStyle basic = MartialStyle.fromId("basic_combat");
        // The grant happens only when the style exists and is not yet known. An active style the
        // player already has is kept. The sync and chat message are sent only in this case.
        if (basic != null && !data.hasStyle(basic)) {
            data.learnStyle(basic);
            if (!data.hasActiveStyle()) {
                data.setActiveStyleId("basic_combat");
            }
            NetworkHandler.syncToPlayer(player, data);
            player.func_145747_a(new TextComponentString(
                    "§7[Martial Legend] §fVocê aprendeu §7Combate Marcial§f — base de todo lutador."));
        }
    }


    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events arrive in two phases; filtering to END makes the body run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        EntityPlayer player = event.player;
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        // Both the regen check and the recalculation check key off this counter, so they fire on
        // multiples of 20 and 200.
        long tick = player.field_70173_aa;

        // Regen every second
        if (tick % REGEN_INTERVAL == 0) {
            double maxQi = data.getMaxQi();
            double passiveRate = 0.004;
            // Qi gain is 0.4% of max qi per pass. Example: maxQi 500 and regenMultiplier 1.0 give
            // 2.0. While meditating the gain is also multiplied by a quarter of meditationQiMult,
            // so a multiplier of 8 gives 4.0.
            double qiGain = maxQi * passiveRate * data.getRank().regenMultiplier
                            * (data.isMeditating() ? MartialConfig.meditationQiMult * 0.25 : 1.0);
            double stamMult = data.isMeditating() ? MartialConfig.meditationStaminaMult : 1.0;
            data.addQi(qiGain);
            data.addStamina(MartialConfig.baseStaminaRegen * data.getAwakening().statMultiplier * stamMult);

            // Gather Ten Thousand Shadows — ganha Shadow Qi passivamente enquanto o estilo está ativo
            if ("gathering_ten_thousand_shadows".equals(data.getActiveStyleId())) {
                data.addShadowQi(2.0 * (data.isMeditating() ? 3.0 : 1.0));
            } else {
                // Segurança: zera o shadow qi se o estilo não está ativo
                data.setShadowQi(0);
            }

            // Passive mastery gain while meditating (fractional accumulator — nunca perde progresso)
            if (data.isMeditating() && data.hasActiveStyle()) {
                MartialStyle mStyle = MartialStyle.fromId(data.getActiveStyleId());
                if (mStyle != null && data.getStyleMastery(mStyle) < 100) {
                    // Meditation mastery uses the same fractional carry as kills. Example: with
                    // masteryDifficulty 1.0 it adds 0.3 per pass, so pending goes 0.3, 0.6, 0.9
                    // and then 1.2, which adds one point and keeps 0.2. Mastery at 100 or more
                    // stops the gain.
                    double medXp  = 0.3 / com.evtevex.config.MartialConfig.masteryDifficulty;
                    double medPending = data.getPendingMasteryXp(mStyle) + medXp;
                    int medAdd = (int) medPending;
                    data.setPendingMasteryXp(mStyle, medPending - medAdd);
                    if (medAdd > 0) {
                        int oldM = data.getStyleMastery(mStyle);
                        data.addStyleMastery(mStyle, medAdd);
                        if (player instanceof EntityPlayerMP)
                            StyleExecutor.checkTechniqueUnlock((EntityPlayerMP) player, mStyle, oldM, data.getStyleMastery(mStyle));
                    }
                }
            }
            // The client's bars only change through the sync, so the regen is sent each second.
            if (player instanceof EntityPlayerMP) NetworkHandler.syncToPlayer(player, data);
        }

        // Meditation lock
        if (data.isMeditating()) {
            player.field_70159_w = 0;
            player.field_70179_y = 0;
            if (player.field_70181_x > 0) player.field_70181_x = 0;
            player.field_70133_I = true;
            // Runs every tick while meditating. The effect is reapplied at amplifier 254 for 30
            // ticks whenever it is missing or weaker, so it is restored within a tick of running
            // out.
            PotionEffect slow = player.func_70660_b(MobEffects.field_76421_d);
            if (slow == null || slow.func_76458_c() < 254) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 254, false, false));
            }
            // A nonzero value in either of these two fields ends meditation: the flag is cleared,
            // the effect is removed, and the player is told and synced.
            if (player.field_191988_bg != 0 || player.field_70702_br != 0) {
                data.setMeditating(false);
                player.func_184589_d(MobEffects.field_76421_d);
                player.func_145747_a(new TextComponentString("§7[Meditação cancelada]"));
                if (player instanceof EntityPlayerMP) NetworkHandler.syncToPlayer(player, data);
            }
        }

        // ── Level-up loop (capped by MartialConfig.maxLevel) ─
        while (data.getExperience() >= data.experienceForNextLevel()
                && data.getLevel() < com.evtevex.config.MartialConfig.maxLevel) {
            // The surrounding while loop lets one large experience gain climb several levels in a
            // single tick. The cost is read before addLevel, so each step pays the requirement of
            // the level being left. At maxLevel the loop stops and leftover experience stays
            // stored. Milestone lines are added only on the exact levels 100, 200, 400 and 700.
            data.setExperience(data.getExperience() - data.experienceForNextLevel());
            data.addLevel(1);
            applyAttributes(player);
            int lv = data.getLevel();
            String lvMsg = "§6[EvteVex] §eNível §6" + lv + " §ealcançado!";
            if (lv == 100)
                lvMsg += "\n§d» §7Você pode buscar o §dDespertar I§7. Medite e fortaleça sua mente.";
            if (lv == 200)
                lvMsg += "\n§d» §7O §dDespertar II§7 aguarda os que transcendem os limites.";
            if (lv == 400)
                lvMsg += "\n§d» §7O §dDespertar III§7 exige que você enfrente sua verdadeira natureza.";
            if (lv == 700)
                lvMsg += "\n§4» §7Apenas os verdadeiramente iluminados alcançam o §4Despertar Transcendental§7.";
            player.func_145747_a(new TextComponentString(lvMsg));
            if (player instanceof EntityPlayerMP) NetworkHandler.syncToPlayer(player, data);
        }

        // ── Rank auto-promotion (one rank per tick) ──────────────────
        MartialRank current = data.getRank();
        // A next() that returns the same rank is treated as the top rank. Only one step is taken
        // per tick, so a player who has outgrown several ranks climbs one rank per tick until
        // caught up.
        MartialRank next    = current.next();
        if (next != current && data.getLevel() >= next.minLevel()) {
            data.setRank(next);
            applyAttributes(player);
            String rankMsg;
            // The message style is picked by rank id: 14 and up, 10 to 13, 5 to 9, and below 5.
            if (next.id >= 14) rankMsg = "§4✦ §lRANK DIVINO ALCANÇADO §4✦\n§6" + next.displayName + " §7— Você transcendeu os limites mortais.";
            else if (next.id >= 10) rankMsg = "§6✦ §lRANK SAGRADO §6✦\n§e" + next.displayName + " §7— Poucos chegaram até aqui.";
            else if (next.id >= 5)  rankMsg = "§b✦ Rank Avançado §b✦\n§f" + next.displayName;
            else rankMsg = "§7» Rank: §e" + next.displayName;
            player.func_145747_a(new TextComponentString(rankMsg));
            if (player instanceof EntityPlayerMP) NetworkHandler.syncToPlayer(player, data);
        }

        // Recalc attributes every 10s
        if (tick % 200 == 0) applyAttributes(player);
    }


    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Only a server player credited with the kill is rewarded; deaths from any other source
        // return here.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getSource().func_76346_g();
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        EntityLivingBase killed = event.getEntityLiving();
        long xp;
        if (killed instanceof EntityPlayerMP) xp = 80;
        else if (killed instanceof EntityMob)  xp = 15;
        else                                   xp = 5;
        // Rank multiplier
        xp = (long)(xp * (1.0 + data.getRank().id * 0.1) * com.evtevex.config.MartialConfig.xpMultiplier);
        data.addExperience(xp);

        // Hunter technique mastery on kill
        if (data.hasActiveHunterTechnique())
            data.addHunterMasteryXp(data.getActiveHunterTechniqueId(),
                (killed instanceof EntityPlayerMP ? 3.0 : 1.0)
                    / com.evtevex.config.MartialConfig.masteryDifficulty);

        // Style mastery on kill
        if (data.hasActiveStyle()) {
            MartialStyle style = MartialStyle.fromId(data.getActiveStyleId());
            if (style != null && data.getStyleMastery(style) < 100) {
                double killMastXp = (killed instanceof EntityPlayerMP ? 3.0 : 1.0)
                    / com.evtevex.config.MartialConfig.masteryDifficulty;
                // Kill mastery is 1, or 3 for a player, divided by masteryDifficulty. Only whole
                // points are added, and the fraction is saved for the next kill or meditation
                // pass. Example: difficulty 2.0 gives 0.5, so every second mob kill adds one
                // point.
                double pending = data.getPendingMasteryXp(style) + killMastXp;
                int toAdd = (int) pending;
                data.setPendingMasteryXp(style, pending - toAdd);
                if (toAdd > 0) {
                    int old = data.getStyleMastery(style);
                    data.addStyleMastery(style, toAdd);
                    StyleExecutor.checkTechniqueUnlock(player, style, old, data.getStyleMastery(style));
                }
            }
        }
        // The sync runs on every counted kill, even when only experience changed.
        NetworkHandler.syncToPlayer(player, data);
    }

    // ── Block attacks while meditating ───────────────────────────────
    @SubscribeEvent
    public void onAttack(net.minecraftforge.event.entity.player.AttackEntityEvent event) {
        if (!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        IMartialData data = event.getEntityPlayer().getCapability(MartialCapability.MARTIAL_DATA, null);
        // Cancelling the event stops the attack entirely while the meditating flag is set.
        if (data != null && data.isMeditating()) event.setCanceled(true);
    }

    // ── Reduce player damage taken based on MartialRank resistanceMultiplier ──
    @SubscribeEvent
    public void onLivingHurt(net.minecraftforge.event.entity.living.LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;
        // Incoming damage is divided by the rank's resistance times the awakening statMultiplier,
        // with a floor of 0.1. Example: 10 damage with resistanceMultiplier 1.25 and
        // statMultiplier 1.0 becomes 8.0. A product below 1.0 raises damage instead.
        double resMult = data.getRank().resistanceMultiplier * data.getAwakening().statMultiplier;
        event.setAmount(Math.max(0.1f, (float)(event.getAmount() / resMult)));
    }
}

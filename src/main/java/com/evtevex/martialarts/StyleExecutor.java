/*
 * Runs one martial-arts technique for a server-side player and applies its results to nearby
 * living entities. execute checks, in order, meditation, the equipped style, the unlock, the
 * cooldown and the equipment, then pays Qi or Shadow Qi and computes base damage. applyTechnique
 * then picks a per-style method by style id, and that method moves, damages, freezes or debuffs
 * entities through a shared set of geometry helpers. Most damage goes through hit, which scales it
 * with CombatStats and tries to break the block under the target. Afterwards execute stores the
 * cooldown, grants fractional mastery XP, announces unlocks and milestones, and sends particles
 * and a sync. All state lives in the player's IMartialData capability and in the world; the class
 * keeps none of its own.
 */
package com.evtevex.martialarts;

import com.evtevex.aura.AuraHandler;
import com.evtevex.aura.AuraType;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.combo.M1ComboHandler;
import com.evtevex.config.MartialConfig;
import com.evtevex.frozen.FrozenHandler;
import com.evtevex.network.NetworkHandler;
import com.evtevex.stats.CombatStats;
import com.evtevex.util.BlockBreaker;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;

/**
 * Has no fields and only static methods, so calls for different players share nothing here except
 * the world they act on and the IMartialData each one passes in.
 */
public class StyleExecutor {

    // =========================================================================
    // DISPATCHER
    // =========================================================================

    public static void execute(EntityPlayerMP player, MartialStyle style, int techniqueIndex) {
        // Without the capability there is nothing to check or charge, so the call returns silently
        // and sends no message.
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null)
            return;
        if (data.isMeditating()) {
            player.func_145747_a(new TextComponentString("\u00a77N\u00e3o pode usar t\u00e9cnicas meditando."));
            return;
        }
        // The style passed in must be the player's active one, matched by id. Knowing a style is
        // not enough to use its techniques.
        if (!style.id.equals(data.getActiveStyleId())) {
            player.func_145747_a(new TextComponentString("\u00a7cEquipe \u00a7e" + style.displayName + " \u00a7cprimeiro."));
            return;
        }
        // This value is read before this use grants any mastery. It drives the unlock check, the
        // damage bonus, the cooldown reduction and the particle count, and the technique methods
        // receive it as m.
        int mastery = data.getStyleMastery(style);
        if (!style.isTechniqueUnlocked(techniqueIndex, mastery)) {
            player.func_145747_a(new TextComponentString("\u00a7c[" + style.displayName
                    + "] \u00a77T\u00e9cnica bloqueada. Maestria necess\u00e1ria: \u00a7e"
                    + style.masteryRequired[techniqueIndex]));
            return;
        }
        // The same "<id>_t<index>" string keys the cooldown in IMartialData and is also sent as
        // the particle identifier, so changing its format affects both.
        String cdKey = style.id + "_t" + techniqueIndex;
        if (data.isOnStyleCooldown(cdKey)) {
            player.func_145747_a(new TextComponentString(
                    "\u00a7e" + style.techniqueNames[techniqueIndex] + " \u00a77em cooldown."));
            return;
        }
        // A non-null result is a complete message to show the player. Null means the equipment is
        // accepted for this style type.
        String equipErr = StyleType.checkEquipment(style.type, player);
        if (equipErr != null) {
            player.func_145747_a(new TextComponentString(equipErr));
            return;
        }

        // Custo qi
        int qiCost = style.techniqueQiCost[techniqueIndex];
        // SHADOW styles pay from a separate pool and skip the Qi formula below, including the aura
        // surcharge.
        if (style.type == StyleType.SHADOW) {
            // Shadow usa Shadow Qi — consome do shadowQi em vez de qi normal
            double shadowCost = 20 + techniqueIndex * 15;
            // A false result from consumeShadowQi is treated as not enough Shadow Qi and ends the
            // call before any effect.
            if (!data.consumeShadowQi(shadowCost)) {
                player.func_145747_a(new TextComponentString("\u00a75Shadow Qi insuficiente."));
                return;
            }
        } else {
            // The base cost is multiplied by the config scale and by 60% more per index step.
            // Example: a base of 10 with scale 1.0 at index 2 gives 10 × 1.0 × 2.2 = 22.
            double scaledCost = qiCost * MartialConfig.qiCostScale * (1.0 + techniqueIndex * 0.6);
            // An active aura adds its damageBoost above 1.0 to the cost, capped at +100%. An id
            // that AuraType.fromId cannot resolve adds 30%. Example: 22 with damageBoost 1.5
            // becomes 33, and any damageBoost of 2.0 or more doubles the cost.
            if (data.isAuraActive()) {
                AuraType activeAura = AuraType.fromId(data.getActiveAuraType());
                double auraSurcharge = activeAura != null ? (activeAura.damageBoost - 1.0) : 0.3;
                scaledCost *= (1.0 + Math.min(1.0, auraSurcharge));
            }
            // Qi is spent here, before the technique runs. Techniques that scale with getQi
            // therefore see only what remains after paying.
            if (!data.consumeQi(scaledCost)) {
                player.func_145747_a(new TextComponentString("\u00a7bQi insuficiente."));
                return;
            }
        }

        // Each 10 mastery points add 15% to base damage. Example: mastery 40 gives 1 + 0.4 × 1.5 =
        // 1.6.
        double masteryBonus = 1.0 + (mastery / 100.0) * 1.5;
        // The multipliers are applied once here. CombatStats.calculateDamage runs again for every
        // hit inside hit, so a hit's final damage passes through both stages. Example: base 8 ×
        // 1.6 × rank 1.2 × awakening 1.0 × aura 1.0 = 15.36 before per-hit scaling.
        double damage = style.techniqueDamage[techniqueIndex] * masteryBonus * data.getRank().damageMultiplier
                * data.getAwakening().statMultiplier * AuraHandler.getQiAuraMultiplier(player);
        // Effects resolve before the cooldown is stored and before mastery grows, so the technique
        // works with the mastery the player had before this use.
        applyTechnique(player, data, style, techniqueIndex, damage, mastery);
        // Any technique use ends the M1 combo held in the capability.
        M1ComboHandler.cancelCombo(data);

        // Each unit of techniqueCooldown counts as 50 ms. The result is cut by 0.3% per mastery
        // point. Example: 100 gives 5000 ms, and at mastery 50 it becomes 5000 × 0.85 = 4250 ms.
        long cdMs = style.techniqueCooldown[techniqueIndex] * 50L;
        long cdReduced = (long) (cdMs * (1.0 - mastery * 0.003));
        // Stored as an absolute deadline under cdKey, the key checked earlier in this method. The
        // one-second floor means even a value of 10 (500 ms) locks the technique for 1000 ms.
        data.setStyleCooldown(cdKey, System.currentTimeMillis() + Math.max(cdReduced, 1000));

        // Maestria — ganha acumulando XP bruto (rawXp / difficulty)
        int oldMastery = mastery;
        // The cast applies to the sum, so the division is done in floating point, not integer
        // division. Whole points go into mastery and the fraction carries over. Example:
        // masteryXpPerUse 1 and difficulty 2 at index 0 give 0.5 per use; after two uses pending
        // is 1.0, one point is added and 0 remains.
        double rawXp = (double)(MartialConfig.masteryXpPerUse + techniqueIndex) / MartialConfig.masteryDifficulty;
        double pending = data.getPendingMasteryXp(style) + rawXp;
        // The cast truncates, which keeps the leftover fraction in pending XP for the next use
        // instead of rounding it away.
        int toAdd = (int) pending;
        data.setPendingMasteryXp(style, pending - toAdd);
        if (toAdd > 0) data.addStyleMastery(style, toAdd);
        // Read back from data instead of computed as mastery + toAdd, so the messages below
        // compare against whatever addStyleMastery actually stored.
        int newMastery = data.getStyleMastery(style);

        // Unlock and milestone messages both compare the mastery before and after this use, so
        // each threshold is announced only on the use that crosses it.
        checkTechniqueUnlock(player, style, oldMastery, newMastery);

        // When one use crosses several milestones (possible when toAdd is large), one message is
        // sent for each milestone crossed.
        for (int milestone : new int[] { 25, 50, 75 }) {
            if (oldMastery < milestone && newMastery >= milestone) {
                player.func_145747_a(new TextComponentString(
                        style.colorCode + "\u25ba " + style.displayName
                                + " \u00a77\u2014 Maestria \u00a7e" + milestone + "\u00a77/100 alcan\u00e7ada."));
            }
        }

        // Integer division by 5 happens before MartialConfig.scale. Example: mastery 47 gives 10 +
        // 9 = 19 before scaling.
        int particleCount = MartialConfig.scale(10 + (mastery / 5));
        // Sent at the player's coordinates with the middle one raised by 1, tagged with the same
        // string as the cooldown key.
        NetworkHandler.sendParticles(player, player.field_70165_t, player.field_70163_u + 1, player.field_70161_v,
                style.id + "_t" + techniqueIndex, particleCount);

        // AuraHandler is notified only after the technique's effects and the mastery gain have
        // been applied.
        AuraHandler.onTechniqueUsed(player);

        // The sync comes last, so the player receives Qi, cooldowns and mastery as they stand
        // after everything above.
        NetworkHandler.syncToPlayer(player, data);
    }

    // =========================================================================
    // APPLY
    // =========================================================================

    private static void applyTechnique(EntityPlayerMP player, IMartialData data,
            MartialStyle style, int idx, double dmg, int mastery) {
        // Picks one per-style method by the style's string id and passes every argument through
        // unchanged; idx then chooses the technique inside that method. An id with no case here
        // does nothing, yet execute has already charged the cost and will still set the cooldown
        // and grant mastery, so each new style id needs a case. An idx with no case inside a style
        // method likewise has no effect.
        switch (style.id) {
            case "basic_combat":
                basicCombat(player, data, idx, dmg, mastery);
                break;
            case "lamina_do_norte":
                laminaNorte(player, data, idx, dmg, mastery);
                break;
            case "espada_do_dragao":
                espadaDragao(player, data, idx, dmg, mastery);
                break;
            case "celestial":
                celestial(player, data, idx, dmg, mastery);
                break;
            case "moonlight_sword_dance":
                moonlightSwordDance(player, data, idx, dmg, mastery);
                break;
            case "punho_do_tigre":
                punhoTigre(player, data, idx, dmg, mastery);
                break;
            case "punho_do_dragao":
                punhoDragao(player, data, idx, dmg, mastery);
                break;
            case "punho_inquebrantavel":
                punhoInquebrantavel(player, data, idx, dmg, mastery);
                break;
            case "passo_fantasma":
                passoFantasma(player, data, idx, dmg, mastery);
                break;
            case "qi_divino":
                qiDivino(player, data, idx, dmg, mastery);
                break;
            case "snow_flower_techniques":
                snowFlowerTechniques(player, data, idx, dmg, mastery);
                break;
            case "heavenly_demon_art":
                heavenlyDemonArt(player, data, idx, dmg, mastery);
                break;
            case "flowing_cloud_sword":
                flowingCloudSword(player, data, idx, dmg, mastery);
                break;
            case "thunder_dragon_art":
                thunderDragonArt(player, data, idx, dmg, mastery);
                break;
            case "gathering_ten_thousand_shadows":
                gatheringTenThousandShadows(player, data, idx, dmg, mastery);
                break;
            case "heavenly_demon_divine_art":
                heavenlyDemonDivineArt(player, data, idx, dmg, mastery);
                break;
            case "azure_thunder_divine_art":
                azureThunderDivineArt(player, data, idx, dmg, mastery);
                break;
            case "frozen_soul_art":
                frozenSoulArt(player, data, idx, dmg, mastery);
                break;
            case "movement_arts":
                movementArts(player, data, idx, dmg, mastery);
                break;
            case "qi_techniques":
                qiTechniques(player, data, idx, dmg, mastery);
                break;
            case "psychic_arts":
                psychicArts(player, data, idx, dmg, mastery);
                break;
            case "nine_heavenly_swords":
                nineHeavenlySwords(player, data, idx, dmg, mastery);
                break;
            case "thousand_flash_fist":
                thousandFlashFist(player, data, idx, dmg, mastery);
                break;
            case "iron_mountain_fist":
                ironMountainFist(player, data, idx, dmg, mastery);
                break;
            case "void_cloud_palm":
                voidCloudPalm(player, data, idx, dmg, mastery);
                break;
            case "great_master_art":
                greatMasterArt(player, data, idx, dmg, mastery);
                break;
        }
    }

    // =========================================================================
    // BASIC COMBAT — 3 técnicas
    // =========================================================================

    private static void basicCombat(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        // All three cases aim with this look vector, read once on entry. The pushes scale only its
        // first and third components, so they stay level.
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            // The player is pushed whether or not a target is found. The target gets its damage
            // and its own push only when nearest returns one.
            case 0: { // Soco Reto — lunge + KB vertical leve
                p.field_70159_w += look.field_72450_a * 1.2;
                p.field_70179_y += look.field_72449_c * 1.2;
                p.field_70133_I = true;
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.field_70159_w += look.field_72450_a * 0.5;
                    t.field_70181_x += 0.2;
                    t.field_70179_y += look.field_72449_c * 0.5;
                    t.field_70133_I = true;
                }
                break;
            }
            // hit clears field_70172_ad before every call, so all three blows land and total 3 ×
            // 0.55 = 1.65 × dmg before CombatStats.
            case 1: { // Rajada Curta — 3 golpes rápidos seguidos
                EntityLivingBase t = nearest(p, 3.2);
                if (t != null) {
                    for (int i = 0; i < 3; i++) {
                        hit(p, d, t, dmg * 0.55);
                        t.field_70159_w += look.field_72450_a * 0.3;
                        t.field_70179_y += look.field_72449_c * 0.3;
                        t.field_70133_I = true;
                    }
                }
                break;
            }
            // The player's small push on field_70181_x happens only when a target was found; with
            // none, this case has no effect.
            case 2: { // Bloqueio de Abertura — dano reforçado + KB upward
                EntityLivingBase t = nearest(p, 3.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.2);
                    t.field_70159_w += look.field_72450_a * 0.3;
                    t.field_70181_x += 1.4;
                    t.field_70179_y += look.field_72449_c * 0.3;
                    t.field_70133_I = true;
                    p.field_70181_x += 0.3;
                    p.field_70133_I = true;
                }
                break;
            }
        }
    }

    // =========================================================================
    // LÂMINA DO NORTE — 6 técnicas
    // =========================================================================

    private static void laminaNorte(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        // look is shared by all six cases. Case 5 also uses it to pick the spot behind the target.
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            // The target's field_70159_w and field_70179_y are multiplied by 0.1 rather than added
            // to, so 10% of their previous values remains.
            case 0: { // Corte Glacial — freia o alvo + slow
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.field_70159_w *= 0.1;
                    t.field_70179_y *= 0.1;
                    t.field_70133_I = true;
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 25, 4, false, true));
                }
                break;
            }
            case 1: { // Salto de Tempestade — leap + bonus por distância
                p.field_70159_w += look.field_72450_a * 1.8;
                p.field_70179_y += look.field_72449_c * 1.8;
                p.field_70133_I = true;
                EntityLivingBase t = nearest(p, 5.0);
                if (t != null) {
                    // Farther targets take more damage. Example: a distance of 5 gives 1 + 5 ×
                    // 0.06 = 1.3 × dmg.
                    double dist = p.func_70011_f(t.field_70165_t, t.field_70163_u, t.field_70161_v);
                    double bonus = Math.min(1.8, 1.0 + dist * 0.06);
                    hit(p, d, t, dmg * bonus);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                    t.field_70159_w += look.field_72450_a * 1.2;
                    t.field_70181_x += 0.4;
                    t.field_70179_y += look.field_72449_c * 1.2;
                    t.field_70133_I = true;
                }
                break;
            }
            case 2: { // Onda Gelada — alvo principal + cadeia de gelo 2 alvos
                EntityLivingBase first = nearest(p, 5.5);
                if (first != null) {
                    hit(p, d, first, dmg * 0.9);
                    FrozenHandler.addFrozen(first, 1);
                    // chains counts secondary victims: the first takes 0.7 × dmg and the second
                    // 0.55 × dmg, and at two the loop stops. Candidates come from a 7.0 query
                    // around the player but must stand within 4.0 of first. They are taken in list
                    // order, not nearest first.
                    int chains = 0;
                    for (EntityLivingBase e : targets(p, 7.0)) {
                        if (e == p || e == first)
                            continue;
                        if (chains >= 2)
                            break;
                        double dist = first.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v);
                        if (dist <= 4.0) {
                            hit(p, d, e, dmg * (0.7 - chains * 0.15));
                            FrozenHandler.addFrozen(e, 1);
                            chains++;
                        }
                    }
                }
                break;
            }
            case 3: { // Formação da Nevasca — tornado de gelo
                // Every entity in 6.0 is pulled before any damage. The hits come from a fresh 4.0
                // query inside the task, so only entities inside that box at that moment are
                // damaged and frozen.
                for (EntityLivingBase e : targets(p, 6.0)) {
                    if (e == p)
                        continue;
                    Vec3d pull = new Vec3d(p.field_70165_t - e.field_70165_t, 0.1,
                            p.field_70161_v - e.field_70161_v).func_72432_b().func_186678_a(0.8);
                    e.field_70159_w += pull.field_72450_a;
                    e.field_70181_x += pull.field_72448_b;
                    e.field_70179_y += pull.field_72449_c;
                    e.field_70133_I = true;
                }
                // The lambda captures p, d and dmg. It skips entities for which func_70089_S is
                // false, so anything that died before the task ran is not hit again.
                p.func_71121_q().func_152344_a(() -> {
                    for (EntityLivingBase e : targets(p, 4.0)) {
                        if (e == p || !e.func_70089_S())
                            continue;
                        hit(p, d, e, dmg * 0.85);
                        e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 2, false, true));
                        Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                                e.field_70161_v - p.field_70161_v).func_72432_b();
                        e.field_70159_w += dir.field_72450_a * 2.0;
                        e.field_70181_x += 0.5;
                        e.field_70179_y += dir.field_72449_c * 2.0;
                        e.field_70133_I = true;
                        FrozenHandler.addFrozen(e, 2);
                    }
                });
                break;
            }
            case 4: { // Tempestade de Lâminas — piercing 6 alvos, freeze em cada
                // hitLine returns targets in the order they were found along the line, so freeze
                // stacks rise in that order: the first gets 1 and the sixth gets 6.
                List<EntityLivingBase> hits = hitLine(p, d, look, 10.0, dmg * 1.2, 6);
                for (int i = 0; i < hits.size(); i++)
                    FrozenHandler.addFrozen(hits.get(i), i + 1);
                break;
            }
            case 5: { // Armadilha Ártica — teleporte atrás + freeze intenso
                // 20.0 is the half-width of the search box. The teleport spot is 1.5 back from the
                // target along the player's look, not along the target's own facing.
                EntityLivingBase primary = nearest(p, 20.0);
                if (primary != null) {
                    Vec3d behind = new Vec3d(
                            primary.field_70165_t - look.field_72450_a * 1.5, primary.field_70163_u,
                            primary.field_70161_v - look.field_72449_c * 1.5);
                    p.func_70634_a(behind.field_72450_a, behind.field_72448_b, behind.field_72449_c);
                    hit(p, d, primary, dmg * 1.4);
                    FrozenHandler.addFrozen(primary, 5);
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 3, false, true));
                }
                // This query runs after func_70634_a, so it is centred wherever that call left the
                // player. When primary is null, every entity in range other than the player takes
                // 0.7 × dmg.
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p || e == primary)
                        continue;
                    hit(p, d, e, dmg * 0.7);
                    FrozenHandler.addFrozen(e, 3);
                }
                break;
            }
        }
    }

    // =========================================================================
    // ESPADA DO DRAGÃO — 6 técnicas
    // =========================================================================

    private static void espadaDragao(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        // This method reads the look vector only in the cases that push along it.
        switch (idx) {
            case 0: { // Chama Inicial — golpe + burn leve
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                    t.func_70015_d(5);
                }
                break;
            }
            case 1: { // Eruptar do Dragão — burn forte
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.3);
                    t.func_70015_d(30);
                }
                break;
            }
            case 2: { // Hélice de Fogo — golpe + knockback frontal + burn
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.0);
                    Vec3d look = p.func_70040_Z();
                    t.field_70159_w += look.field_72450_a * 2.0;
                    t.field_70181_x += 0.8;
                    t.field_70179_y += look.field_72449_c * 2.0;
                    t.field_70133_I = true;
                    t.func_70015_d(10);
                }
                break;
            }
            case 3: { // Fúria das Chamas — arco, até 4 alvos
                // The arc list is in query order, not sorted by distance, so the four entities hit
                // are the first four returned.
                int hits = 0;
                for (EntityLivingBase e : arc(p, 5.0, 120)) {
                    if (hits >= 4)
                        break;
                    hit(p, d, e, dmg * 0.9);
                    e.func_70015_d(20);
                    hits++;
                }
                break;
            }
            case 4: { // Dash do Dragão — avança e perfura
                Vec3d look = p.func_70040_Z();
                p.field_70159_w += look.field_72450_a * 2.0;
                p.field_70179_y += look.field_72449_c * 2.0;
                p.field_70133_I = true;
                // line can return the player, hence the skip. It samples from the player's
                // position when the call is made, along the same look used for the push.
                for (EntityLivingBase e : line(p, look, 8.0)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 1.2);
                    e.func_70015_d(40);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 1.5;
                    e.field_70181_x += 0.4;
                    e.field_70179_y += dir.field_72449_c * 1.5;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Alento do Fênix — AoE ult, burn + knockback radial
                // Each entity is pushed away from the player along the direction to it, with the
                // middle component set to 0 before func_72432_b, scaled by 2.5, plus a fixed 0.7
                // on field_70181_x.
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg);
                    e.func_70015_d(60);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.5;
                    e.field_70181_x += 0.7;
                    e.field_70179_y += dir.field_72449_c * 2.5;
                    e.field_70133_I = true;
                }
                // Recuo do próprio jogador
                p.field_70159_w -= p.func_70040_Z().field_72450_a;
                p.field_70179_y -= p.func_70040_Z().field_72449_c;
                p.field_70133_I = true;
                break;
            }
        }
    }

    // =========================================================================
    // CELESTIAL — 6 técnicas
    // =========================================================================

    private static void celestial(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        switch (idx) {
            case 0: { // Escudo da Luz — knockup melee
                // Only the target moves; it gets 0.6 on field_70181_x after the hit.
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.field_70181_x += 0.6;
                    t.field_70133_I = true;
                }
                break;
            }
            case 1: { // Raio Celeste — weakness
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1, false, true));
                }
                break;
            }
            case 2: { // Aura Sagrada — strength + resistance
                // Case 2 touches no enemy. It applies two effects to the player and sends a chat
                // line.
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 100, 1, false, true));
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 60, 0, false, true));
                p.func_145747_a(new TextComponentString("\u00a7eB\u00ean\u00e7\u00e3o Celestial ativada!"));
                break;
            }
            case 3: { // Martelo de Luz — golpe forte + blind
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.5);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0, false, true));
                    t.field_70181_x -= 0.3;
                    t.field_70133_I = true;
                }
                break;
            }
            case 4: { // Lança de Luz — lança o alvo para cima + segundo golpe
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 0.8);
                    t.field_70159_w += p.func_70040_Z().field_72450_a;
                    t.field_70181_x += 1.5;
                    t.field_70179_y += p.func_70040_Z().field_72449_c;
                    t.field_70133_I = true;
                    // Segundo hit agendado, puxando o alvo para baixo
                    final EntityLivingBase ft = t;
                    // The task's follow-up calls func_70097_a directly with 0.7 × dmg, so it skips
                    // CombatStats.calculateDamage and the block break that hit performs. It still
                    // clears field_70172_ad first, so the second blow is not swallowed by the
                    // first.
                    p.func_71121_q().func_152344_a(() -> {
                        if (ft.func_70089_S()) {
                            ft.field_70172_ad = 0;
                            ft.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * 0.7));
                            ft.field_70181_x -= 1.0;
                            ft.field_70133_I = true;
                        }
                    });
                }
                break;
            }
            case 5: { // Juízo Final — ult, 6 hits crescentes + cura do jogador
                EntityLivingBase t = nearest(p, 5.0);
                if (t != null) {
                    // The bonus is fixed before the combo, so health lost during these six hits
                    // does not raise it. Example: a target at half health gives 1 + 0.5 × 0.8 =
                    // 1.4. The six step factors 1.0 to 1.5 sum to 7.5, so the total is dmg / 3 ×
                    // 1.4 × 7.5 = 3.5 × dmg before CombatStats.
                    double maxHp = t.func_110138_aP();
                    double lostHp = maxHp - t.func_110143_aJ();
                    double bonusPerHit = 1.0 + (lostHp / maxHp) * 0.8;
                    for (int i = 0; i < 6; i++) {
                        hit(p, d, t, (dmg / 3.0) * bonusPerHit * (1.0 + i * 0.1));
                    }
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 40, 0, false, true));
                    // The heal is 40% of the dmg passed in, not of the damage actually dealt after
                    // CombatStats.
                    p.func_70691_i((float)(dmg * 0.4));
                }
                break;
            }
        }
    }

    // =========================================================================
    // MOONLIGHT SWORD DANCE — 6 técnicas
    // =========================================================================

    private static void moonlightSwordDance(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {

            // ── 0: Solo de Lua (Moonlight Solo) ─────────────────────────────
            // Corte básico com lunge leve para manter o fluxo da dança.
            case 0: {
                // The target is nudged only slightly; the player's own nudge follows whether or
                // not a target was found.
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.field_70159_w += look.field_72450_a * 0.2;
                    t.field_70179_y += look.field_72449_c * 0.2;
                    t.field_70133_I = true;
                }
                p.field_70159_w += look.field_72450_a * 0.15;
                p.field_70179_y += look.field_72449_c * 0.15;
                p.field_70133_I = true;
                break;
            }

            // ── 1: Pasaxe Lunar (Moon Passage) ──────────────────────────────
            // Investida rápida para frente; corta até 2 alvos no caminho.
            case 1: {
                p.field_70159_w += look.field_72450_a * 1.6;
                p.field_70179_y += look.field_72449_c * 1.6;
                p.field_70133_I = true;
                // At most two entities on a 5.5 line take damage inside hitLine. The loop only
                // adds a push along look to those returned.
                List<EntityLivingBase> hitOnPath = hitLine(p, d, look, 5.5, dmg * 0.95, 2);
                for (EntityLivingBase e : hitOnPath) {
                    e.field_70159_w += look.field_72450_a * 0.4;
                    e.field_70179_y += look.field_72449_c * 0.4;
                    e.field_70133_I = true;
                }
                break;
            }

            // ── 2: Passo do Divisor (Dividing Steps) ────────────────────────
            // Acerta até 5 alvos em raio 4.5 ao redor do jogador.
            case 2: {
                // The player is removed from the list first, so hits counts only other entities.
                // Each of up to five takes 0.45 × dmg once.
                List<EntityLivingBase> near = targets(p, 4.5);
                near.remove(p);
                int hits = 0;
                for (EntityLivingBase e : near) {
                    if (hits >= 5)
                        break;
                    hit(p, d, e, dmg * 0.45);
                    hits++;
                }
                p.field_70159_w += look.field_72450_a * 0.3;
                p.field_70179_y += look.field_72449_c * 0.3;
                p.field_70133_I = true;
                break;
            }

            // ── 3: Lunar Dance (Luàn Wǔ) ────────────────────────────────────
            // Corte em arco de 200° que empurra os alvos para fora.
            case 3: {
                // A 200° arc reaches behind the player: cos 100° ≈ -0.17, so any entity whose
                // level direction dots with look at -0.17 or more is included. Each is pushed away
                // from the player.
                List<EntityLivingBase> arc = arc(p, 6.5, 200);
                for (EntityLivingBase e : arc) {
                    hit(p, d, e, dmg * 0.80);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 0.5;
                    e.field_70179_y += dir.field_72449_c * 0.5;
                    e.field_70133_I = true;
                }
                break;
            }

            // ── 4: Yue Guang — Luz da Lua (Secret Shadow) ───────────────────
            // Golpe no alvo principal seguido de 3 golpes de sombra agendados;
            // os demais alvos próximos recebem dano reduzido.
            case 4: {
                // The primary takes 0.5 × dmg now plus 0.7, 0.9 and 1.1 from the tasks, 3.2 × dmg
                // in all. Only the first part passes through hit and CombatStats.
                EntityLivingBase primary = nearest(p, 5.5);
                if (primary != null) {
                    final EntityLivingBase ft = primary;
                    hit(p, d, ft, dmg * 0.50);
                    // 3 golpes de sombra agendados
                    for (int n = 1; n <= 3; n++) {
                        // mult is declared inside the loop, so each lambda captures its own value:
                        // n = 1, 2 and 3 give 0.7, 0.9 and 1.1.
                        final double mult = 0.5 + n * 0.2;
                        p.func_71121_q().func_152344_a(() -> {
                            if (ft.func_70089_S()) {
                                ft.field_70172_ad = 0;
                                ft.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * mult));
                            }
                        });
                    }
                }
                // When no primary was found, primary is null and every entity in 6.0 other than
                // the player takes 0.35 × dmg.
                for (EntityLivingBase e : targets(p, 6.0)) {
                    if (e == p || e == primary)
                        continue;
                    hit(p, d, e, dmg * 0.35);
                }
                break;
            }

            // ── 5: EX Move ── Se Sacudiendo o Pêssego: "Shake the Peach" ─────
            // Golpeia até 8 alvos num raio de 7 blocos:
            //  • o primeiro alvo recebe o golpe imediato
            //  • os demais recebem golpes agendados
            // Multiplicador: 35% + 5% por alvo anterior.
            // O primeiro alvo da lista recebe weakness.
            case 5: {
                // Lunge de entrada
                p.field_70159_w += look.field_72450_a * 0.8;
                p.field_70179_y += look.field_72449_c * 0.8;
                p.field_70133_I = true;

                // Targets are taken in query order, up to eight. n both limits the count and sets
                // the multiplier, so the eighth gets 0.35 + 7 × 0.05 = 0.70 × dmg.
                List<EntityLivingBase> allTargets = targets(p, 7.0);
                allTargets.remove(p);

                int n = 0;
                for (EntityLivingBase e : allTargets) {
                    if (n >= 8)
                        break;
                    final EntityLivingBase ft = e;
                    final double mult = 0.35 + n * 0.05; // 35%, 40%, 45%…
                    // Only n == 0 goes through hit. The rest call func_70097_a inside tasks,
                    // bypassing CombatStats and the block break.
                    if (n == 0) {
                        hit(p, d, ft, dmg * mult);
                    } else {
                        p.func_71121_q().func_152344_a(() -> {
                            if (ft.func_70089_S()) {
                                ft.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * mult));
                            }
                        });
                    }
                    n++;
                }

                // The weakness goes to the first list entry whether or not it survived its hit.
                if (primaryOrNull(allTargets) != null) {
                    EntityLivingBase t = primaryOrNull(allTargets);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                }
                break;
            }
        }
    }

    /**
     * Returns the first element, or null for an empty list. It does not check liveness or skip the
     * player, so callers remove the player before passing the list.
     */
    private static EntityLivingBase primaryOrNull(List<EntityLivingBase> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    // =========================================================================
    // PUNHO DO TIGRE — 6 técnicas
    // =========================================================================

    private static void punhoTigre(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        switch (idx) {
            case 0: { // Patada Inicial — golpe frontal reforçado
                // The only effect is one 1.2 × dmg hit, and only when a target is found.
                EntityLivingBase t = nearest(p, 3.0);
                if (t != null)
                    hit(p, d, t, dmg * 1.2);
                break;
            }
            case 1: { // Golpe do Tigre — salto + slam
                // The player's push, including 0.5 on field_70181_x, happens before the target
                // search and whether or not anyone is in range.
                p.field_70159_w += p.func_70040_Z().field_72450_a * 1.5;
                p.field_70181_x += 0.5;
                p.field_70179_y += p.func_70040_Z().field_72449_c * 1.5;
                p.field_70133_I = true;
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                    t.field_70181_x -= 0.8;
                    t.field_70133_I = true;
                }
                break;
            }
            case 2: { // Rugido do Tigre — AoE slow + weakness
                // Both effects go to every entity in 4.5 except the player, after a 0.5 × dmg hit.
                for (EntityLivingBase e : targets(p, 4.5)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 0.5);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 0, false, true));
                }
                break;
            }
            case 3: { // Rajada de Tigre — 4 golpes
                // Four hits at 0.65 make 2.6 × dmg on one target before CombatStats.
                EntityLivingBase t = nearest(p, 3.0);
                if (t != null) {
                    for (int i = 0; i < 4; i++)
                        hit(p, d, t, dmg * 0.65);
                }
                break;
            }
            case 4: { // Investida do Tigre — arco + knockback radial
                // A 100° arc: cos 50° ≈ 0.64 is the dot-product threshold. Each entity in it is
                // pushed away from the player.
                for (EntityLivingBase e : arc(p, 5.0, 100)) {
                    hit(p, d, e, dmg * 0.9);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 1.5;
                    e.field_70181_x += 0.4;
                    e.field_70179_y += dir.field_72449_c * 1.5;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Grito do Tigre Dourado — ult, alvo lançado + onda AoE
                // t may be null. The wave below then skips only the player.
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.field_70159_w += p.func_70040_Z().field_72450_a * 3.0;
                    t.field_70181_x += 1.0;
                    t.field_70179_y += p.func_70040_Z().field_72449_c * 3.0;
                    t.field_70133_I = true;
                }
                for (EntityLivingBase e : targets(p, 6.0)) {
                    if (e == p || e == t)
                        continue;
                    hit(p, d, e, dmg * 0.5);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0;
                    e.field_70181_x += 0.5;
                    e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                break;
            }
        }
    }

    // =========================================================================
    // PUNHO DO DRAGÃO — 6 técnicas
    // =========================================================================

    private static void punhoDragao(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        switch (idx) {
            case 0: { // Sopro Inicial — golpe melee + resistance
                // The resistance effect goes to the player even when no target is found.
                EntityLivingBase t = nearest(p, 3.0);
                if (t != null)
                    hit(p, d, t, dmg * 1.1);
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 40, 1, false, true));
                break;
            }
            case 1: { // Envolto pelo Dragão — 4 hits em linha
                // The returned list is ignored, because hitLine has already dealt dmg to up to
                // four entities on an 8.0 line.
                hitLine(p, d, p.func_70040_Z(), 8.0, dmg, 4);
                break;
            }
            case 2: { // Voo do Dragão Tolo — golpe forte + burn
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.4);
                    t.func_70015_d(25);
                }
                break;
            }
            case 3: { // Burst do Dragão Selvagem — AoE wide knockback
                for (EntityLivingBase e : targets(p, 4.0)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 0.85);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2;
                    e.field_70181_x += 0.6;
                    e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                }
                break;
            }
            case 4: { // Vôo do Hei Long — salto + slam AoE
                // Unlike the other pushes in this method, field_70133_I is set before the
                // horizontal push is added; both are written in the same call.
                p.field_70181_x += 0.8;
                p.field_70133_I = true;
                Vec3d look = p.func_70040_Z();
                p.field_70159_w += look.field_72450_a * 1.5;
                p.field_70179_y += look.field_72449_c * 1.5;
                for (EntityLivingBase e : targets(p, 4.0)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 1.3);
                    e.field_70181_x -= 0.5;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Renascimento do Dragão — ult, dano direto escalado pelo HP atual
                EntityLivingBase t = nearest(p, 4.5);
                if (t != null) {
                    // Scales with the player's own health. At half health trueBonus is 1.5, so
                    // rawDmg = dmg × 1.5 × 1.5 = 2.25 × dmg. The damage goes straight to
                    // func_70097_a, so neither CombatStats nor the field_70172_ad reset in hit
                    // applies to it.
                    double hpRatio = p.func_110143_aJ() / p.func_110138_aP();
                    double trueBonus = 1.0 + (hpRatio * 1.0); // at 100% hp → 2x; at 0% → 1x
                    float rawDmg = (float)(dmg * 1.5 * trueBonus);
                    t.func_70097_a(DamageSource.func_76365_a(p), rawDmg);
                    t.func_70015_d(80);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 140, 3, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 140, 3, false, true));
                    Vec3d look = p.func_70040_Z();
                    t.field_70159_w += look.field_72450_a * 4.0;
                    t.field_70181_x += 1.5;
                    t.field_70179_y += look.field_72449_c * 4.0;
                    t.field_70133_I = true;
                }
                // When no primary target exists, t is null and the wave covers every entity in 7.0
                // except the player.
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p || e == t)
                        continue;
                    hit(p, d, e, dmg * 0.5);
                    e.func_70015_d(40);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0;
                    e.field_70181_x += 0.5;
                    e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                // autodano nerf (cost do poder)
                p.func_70097_a(DamageSource.field_76377_j, p.func_110143_aJ() * 0.15f);
                break;
            }
        }
    }

    // =========================================================================
    // PUNHO INQUEBRANTÁVEL — 6 técnicas
    // =========================================================================

    private static void punhoInquebrantavel(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Soco da Montanha — KB empurrada suave frontal
                // A 50° arc: cos 25° ≈ 0.906, so only entities almost straight ahead qualify.
                List<EntityLivingBase> arc = arc(p, 3.0, 50);
                for (EntityLivingBase e : arc) {
                    hit(p, d, e, dmg);
                    e.field_70159_w += look.field_72450_a * 0.35;
                    e.field_70179_y += look.field_72449_c * 0.35;
                    e.field_70133_I = true;
                }
                break;
            }
            case 1: { // Rugido da Rocha — slow AoE frontal com KB vertical
                // cos 45° ≈ 0.707 is the threshold for this 90° arc. Each target gets a push along
                // look plus 1.1 on field_70181_x, then slowness.
                List<EntityLivingBase> stunArc = arc(p, 3.5, 90);
                for (EntityLivingBase e : stunArc) {
                    hit(p, d, e, dmg);
                    e.field_70159_w += look.field_72450_a * 0.6;
                    e.field_70181_x += 1.1;
                    e.field_70179_y += look.field_72449_c * 0.6;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true));
                }
                break;
            }
            case 2: { // Pancada da Gravidade — investida + golpe em linha
                p.field_70159_w += look.field_72450_a * 1.7;
                p.field_70179_y += look.field_72449_c * 1.7;
                p.field_70181_x += 0.15; // leve arco
                p.field_70133_I = true;
                // Up to six entities on a 6.0 line. hitLine also tries to break blocks along the
                // path until it finds the first entity.
                List<EntityLivingBase> hitOnPath = hitLine(p, d, look, 6.0, dmg, 6);
                for (EntityLivingBase e : hitOnPath) {
                    e.field_70159_w += look.field_72450_a * 1.0;
                    e.field_70179_y += look.field_72449_c * 1.0;
                    e.field_70133_I = true;
                }
                break;
            }
            case 3: { // Tornado do Guerreiro — 4 hits crescentes em área
                // Each entity takes an immediate 0.55 hit followed by three task hits at 0.73,
                // 0.91 and 1.09, for 3.28 × dmg in total. Only the first passes through
                // CombatStats.
                List<EntityLivingBase> nearAll = targets(p, 4.5);
                for (EntityLivingBase e : nearAll) {
                    if (e == p)
                        continue;
                    final EntityLivingBase ft = e;
                    hit(p, d, ft, dmg * 0.55);
                    int hits = 4;
                    // The loop starts at n = 1 because the first blow was dealt just above; hits =
                    // 4 counts it.
                    for (int n = 1; n < hits; n++) {
                        final double mult = 0.55 + n * 0.18; // crescente
                        p.func_71121_q().func_152344_a(() -> {
                            if (ft.func_70089_S()) {
                                ft.field_70172_ad = 0;
                                ft.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * mult));
                                ft.field_70159_w += look.field_72450_a * 0.25;
                                ft.field_70179_y += look.field_72449_c * 0.25;
                                ft.field_70133_I = true;
                            }
                        });
                    }
                    ft.field_70181_x += 0.2;
                    ft.field_70133_I = true;
                }
                break;
            }
            case 4: { // Barreira de Ferro — knockback ao redor + resistance se acertar
                boolean anyHit = false;
                // anyHit is set for any entity other than the player, before its hit. The
                // resistance therefore depends on someone being in range, not on the damage
                // landing.
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p)
                        continue;
                    anyHit = true;
                    hit(p, d, e, dmg);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 1.6;
                    e.field_70181_x += 0.55;
                    e.field_70179_y += dir.field_72449_c * 1.6;
                    e.field_70133_I = true;
                }
                if (anyHit) {
                    p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 30, 0, false, false));
                }
                break;
            }
            case 5: { // Juízo do Coração de Ferro — ult, impacto devastador
                p.field_70159_w += look.field_72450_a * 1.2;
                p.field_70179_y += look.field_72449_c * 1.2;
                p.field_70133_I = true;
                // The player is pushed first, then nearest and targets are queried. primary is
                // left out of the wave, so it takes only its full hit.
                EntityLivingBase primary = nearest(p, 5.0);
                if (primary != null) {
                    hit(p, d, primary, dmg);
                    // slam para direção do olhar
                    primary.field_70159_w += look.field_72450_a * 2.5;
                    primary.field_70181_x += 1.0;
                    primary.field_70179_y += look.field_72449_c * 2.5;
                    primary.field_70133_I = true;
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 2, false, true));
                }
                // onda de impacto secundária
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p || e == primary)
                        continue;
                    hit(p, d, e, dmg * 0.45);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2;
                    e.field_70181_x += 0.7;
                    e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 80, 2, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // PASSO FANTASMA — 6 técnicas
    // =========================================================================

    private static void passoFantasma(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Sombra Fugaz — dash + speed
                // No damage; only a push and a speed effect on the player.
                p.field_70159_w += look.field_72450_a * 1.4;
                p.field_70179_y += look.field_72449_c * 1.4;
                p.field_70133_I = true;
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 30, 1, false, false));
                break;
            }
            case 1: { // Passo no Abismo — blink + blind AoE
                // The blink moves 5 along look's first and third components while keeping
                // field_70163_u. The 3.0 query runs after func_70634_a.
                p.func_70634_a(p.field_70165_t + look.field_72450_a * 5.0, p.field_70163_u,
                        p.field_70161_v + look.field_72449_c * 5.0);
                for (EntityLivingBase e : targets(p, 3.0)) {
                    if (e == p)
                        continue;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 40, 0, false, true));
                    hit(p, d, e, dmg * 0.6);
                }
                break;
            }
            case 2: { // Zyan Sombrio — triplo dash rápido
                // Each of the three iterations adds 0.8 × look and repeats the same nearest query,
                // so one target can be hit three times at 0.55, 1.65 × dmg in all.
                for (int i = 1; i <= 3; i++) {
                    p.field_70159_w += look.field_72450_a * 0.8;
                    p.field_70179_y += look.field_72449_c * 0.8;
                    p.field_70133_I = true;
                    EntityLivingBase t = nearest(p, 3.0);
                    if (t != null)
                        hit(p, d, t, dmg * 0.55);
                }
                break;
            }
            case 3: { // Cópia de Sombra — dash longo + speed + golpe
                // The push is added before nearest is queried with range 4.0; the speed effect is
                // applied either way.
                p.field_70159_w += look.field_72450_a * 2.8;
                p.field_70179_y += look.field_72449_c * 2.8;
                p.field_70133_I = true;
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 80, 3, false, false));
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null)
                    hit(p, d, t, dmg * 1.2);
                break;
            }
            case 4: { // Manto Noturno — invisibilidade + resistance + speed
                // Case 4 only puts three effects on the player and touches no enemy.
                p.func_70690_d(new PotionEffect(MobEffects.field_76441_p, 80, 0, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 80, 1, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 40, 2, false, false));
                break;
            }
            case 5: { // Cerca da Sombra — blink longo + AoE no destino
                // The blink moves 14 along look. The 5.0 query runs after func_70634_a, then the
                // player gets invisibility and speed whether or not anything was hit.
                p.func_70634_a(p.field_70165_t + look.field_72450_a * 14.0, p.field_70163_u,
                        p.field_70161_v + look.field_72449_c * 14.0);
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 0.8);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 2, false, true));
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76441_p, 40, 0, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 3, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // QI DIVINO — 6 técnicas
    // =========================================================================

    private static void qiDivino(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {

            // ── Punho Qi Focado — strike único de longo alcance (10 blocos) ──
            // Acerta o alvo mais próximo e causa dano reduzido aos inimigos
            // próximos do jogador.
            case 0: {
                // 10.0 sizes the box for the primary search. The splash uses its own 3.0 query
                // around the player, so splash targets must be near the player, not near the
                // primary.
                EntityLivingBase primary = nearest(p, 10.0);
                if (primary != null) {
                    hit(p, d, primary, dmg * 1.1);
                    for (EntityLivingBase e : targets(p, 3.0)) {
                        if (e == p || e == primary)
                            continue;
                        hit(p, d, e, dmg * 0.45);
                    }
                }
                break;
            }

            // ── Onda de Choque Qi — cone frontal 70°, 8 blocos ──────────────
            // Regenera 4 de Qi por alvo no cone. Empurra todos para a direção do look.
            // Aplica weakness + wither.
            case 1: {
                // A 70° cone: cos 35° ≈ 0.82 is the dot threshold. Each target takes 0.85 × dmg,
                // two effects and a push along look.
                List<EntityLivingBase> coneHits = arc(p, 8.0, 70);
                for (EntityLivingBase e : coneHits) {
                    hit(p, d, e, dmg * 0.85);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 30, 0, false, true));
                    e.field_70159_w += look.field_72450_a * 0.8;
                    e.field_70179_y += look.field_72449_c * 0.8;
                    e.field_70133_I = true;
                }
                // bônus de qi por hits
                long hitCount = arc(p, 8.0, 70).stream().filter(e -> e != p).count();
                d.addQi(hitCount * 4.0);
                break;
            }

            // ── Marés de Qi — beam de 14 blocos em linha ────────────────────
            // Cada alvo atravessado recebe mais dano que o anterior (+25% por alvo).
            case 2: {
                // chain holds every entity already hit, so each is hit once even when it appears
                // in several sample boxes. Damage rises with each earlier victim: 0.80, 1.05, 1.30
                // × dmg. Unlike hitLine, this beam breaks no blocks and has no target cap.
                List<EntityLivingBase> chain = new ArrayList<>();
                double beamRange = 14.0;
                double step = 0.5;
                // The beam is sampled every 0.5 from 1.0 to 14.0, 27 positions. Each is a 1.2-wide
                // box running from 0.5 below to 1.8 above field_70163_u.
                for (double dd = 1.0; dd <= beamRange; dd += step) {
                    double bx = p.field_70165_t + look.field_72450_a * dd;
                    double bz = p.field_70161_v + look.field_72449_c * dd;
                    List<EntityLivingBase> onBeam = p.field_70170_p.func_72872_a(
                            EntityLivingBase.class,
                            new AxisAlignedBB(bx - 0.6, p.field_70163_u - 0.5, bz - 0.6, bx + 0.6,
                                    p.field_70163_u + 1.8, bz + 0.6));
                    for (EntityLivingBase e : onBeam) {
                        if (e == p || chain.contains(e))
                            continue;
                        hit(p, d, e, dmg * (0.80 + chain.size() * 0.25)); // dmg escala com cadeia
                        chain.add(e);
                    }
                }
                break;
            }

            // ── Barreira de Qi — domínio AoE com knockback ──────────────────
            // Raio 5 + (maestria × 0.04) blocos. Empurra inimigos para fora do domínio.
            case 3: {
                // The radius grows with mastery: 5.0 + m × 0.04, so mastery 50 gives 7.0.
                for (EntityLivingBase e : targets(p, 5.0 + m * 0.04)) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 0.90);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0;
                    e.field_70181_x += 0.6;
                    e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                // absorção para o jogador
                p.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 60, 1, false, false));
                break;
            }

            // ── Tempestade Qi — AoE de debuffs no raio 7 ────────────────────
            // Aplica slow, weakness, mining fatigue e wither. Gera 6 de Qi por alvo.
            case 4: {
                // Each entity other than the player takes 0.60 × dmg and four effects.
                List<EntityLivingBase> tempestAlvos = targets(p, 7.0);
                for (EntityLivingBase e : tempestAlvos) {
                    if (e == p)
                        continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 80, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 40, 0, false, true));
                }
                // Qi gerado pela execução
                long count = targets(p, 7.0).stream().filter(e -> e != p).count();
                d.addQi(count * 6.0);
                break;
            }

            // ── EX: Luz Residual — raio de qi comprimido ────────────────────
            // O dano escala com o Qi atual: dano base × (1 + qi / MAX_QI × 2), máx. 3x.
            // Reduz o Qi pela metade após o uso.
            case 5: {
                // getQi here is what remains after execute charged this technique's cost. At full
                // Qi the bonus is exactly 3.0, so the min takes effect only if getQi exceeds
                // getMaxQi. Example: 40 of 100 gives 1 + 0.4 × 2 = 1.8.
                double qiAtual = d.getQi();
                double qiBonus = Math.min(3.0, 1.0 + (qiAtual / d.getMaxQi()) * 2.0);
                double finalDmg = dmg * qiBonus;
                // beam principal: 18 blocos em linha
                hitLine(p, d, look, 18.0, finalDmg, 99);
                // explosão AoE ao redor do jogador
                for (EntityLivingBase e : targets(p, 9.0)) {
                    if (e == p)
                        continue;
                    // The area hit uses dmg × 0.55 × qiBonus, while the line uses the full
                    // finalDmg. An entity both on the line and in the 9.0 box takes both.
                    hit(p, d, e, dmg * 0.55 * qiBonus);
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 80, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 2, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2;
                    e.field_70181_x += 0.5;
                    e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                }
                // custo do EX: reduz Qi pela metade após resolver o dano
                d.setQi(d.getQi() * 0.5);
                break;
            }
        }
    }

    // =========================================================================
    // SNOW FLOWER TECHNIQUES — 6 técnicas
    // =========================================================================

    private static void snowFlowerTechniques(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Flor de Neve — freeze stack +1
                EntityLivingBase t = nearest(p, 3.5);
                // One hit plus one freeze stack, only when a target exists.
                if (t != null) { hit(p, d, t, dmg); FrozenHandler.addFrozen(t, 1); }
                break;
            }
            case 1: { // Pétala Gélida — arco, freeze +2
                // A 100° arc; each entity takes 0.85 × dmg and 2 stacks.
                List<EntityLivingBase> petala = arc(p, 4.5, 100);
                for (EntityLivingBase e : petala) {
                    hit(p, d, e, dmg * 0.85);
                    FrozenHandler.addFrozen(e, 2);
                }
                break;
            }
            case 2: { // Tormenta de Pétalas — área ampla, 3 golpes rápidos
                // Three hits of 0.40 per entity make 1.2 × dmg each, followed by 3 stacks.
                List<EntityLivingBase> tormenta = targets(p, 4.0);
                for (EntityLivingBase e : tormenta) {
                    if (e == p) continue;
                    for (int i = 0; i < 3; i++) {
                        hit(p, d, e, dmg * 0.40);
                    }
                    FrozenHandler.addFrozen(e, 3);
                }
                break;
            }
            case 3: { // Dança do Gelo — círculo ao redor, freeze AoE
                for (EntityLivingBase e : targets(p, 5.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    FrozenHandler.addFrozen(e, 2);
                    // segunda aplicação de freeze agendada
                    final EntityLivingBase ft = e;
                    // The task adds 2 more stacks if the entity is still alive, so one use can add
                    // up to 4.
                    p.func_71121_q().func_152344_a(() -> {
                        if (ft.func_70089_S()) FrozenHandler.addFrozen(ft, 2);
                    });
                }
                break;
            }
            case 4: { // Rajada Glacial — knockup + freeze pesado
                // Range 7.0 is a box, so entities on the diagonals can be farther than 7 and still
                // be hit.
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.70);
                    FrozenHandler.addFrozen(e, 3);
                    e.field_70181_x += 0.2;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Nevasca Ártica — ult, beam longo, stack máximo de freeze
                // The line and the 8.0 area are separate. An entity on both takes dmg from the
                // line plus 0.5 × dmg from the area.
                hitLine(p, d, look, 10.0, dmg, 8);
                for (EntityLivingBase e : targets(p, 8.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.5);
                    // Adds FrozenHandler.MAX_STACKS in one call; any clamping is left to
                    // FrozenHandler.
                    FrozenHandler.addFrozen(e, FrozenHandler.MAX_STACKS);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 0.5;
                    e.field_70181_x += 0.3;
                    e.field_70179_y += dir.field_72449_c * 0.5;
                    e.field_70133_I = true;
                }
                break;
            }
        }
    }

    // =========================================================================
    // HEAVENLY DEMON ART — 6 técnicas
    // =========================================================================

    private static void heavenlyDemonArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Golpe do Demônio — strike com weakness
                // A single 1.15 × dmg hit with short weakness, only when a target is found.
                EntityLivingBase t = nearest(p, 3.2);
                if (t != null) {
                    hit(p, d, t, dmg * 1.15);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 40, 0, false, true));
                }
                break;
            }
            case 1: { // Lampejo do Abismo — weakness + empurrão
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.2);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                    t.field_70159_w += look.field_72450_a * 0.8;
                    t.field_70181_x += 0.25;
                    t.field_70179_y += look.field_72449_c * 0.8;
                    t.field_70133_I = true;
                }
                break;
            }
            case 2: { // Golpe Triplo do Inferno — investida frontal em linha
                // The player is pushed before line is sampled. line returns entities in the order
                // first met, and each takes 0.90 × dmg.
                p.field_70159_w += look.field_72450_a * 2.2;
                p.field_70179_y += look.field_72449_c * 2.2;
                p.field_70133_I = true;
                for (EntityLivingBase e : line(p, look, 6.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.90);
                    e.field_70159_w += look.field_72450_a * 1.2;
                    e.field_70181_x += 0.3;
                    e.field_70179_y += look.field_72449_c * 1.2;
                    e.field_70133_I = true;
                }
                break;
            }
            case 3: { // Sede de Sangue: Pulo — hits múltiplos crescentes + debuffs
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    // Five hits rising from 0.30 to 0.70 total 2.5 × dmg on one target.
                    for (int i = 0; i < 5; i++) {
                        hit(p, d, t, dmg * (0.30 + i * 0.10)); // crescente
                    }
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 60, 1, false, true));
                    t.field_70181_x += 0.6;
                    t.field_70133_I = true;
                }
                break;
            }
            case 4: { // Vício do Pecado — wide AoE com debuffs
                // Each entity also gets -0.15 on field_70181_x after its hit and two effects.
                for (EntityLivingBase e : targets(p, 5.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.65);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1, false, true));
                    e.field_70181_x -= 0.15;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Julgamento do Demônio — ult, alvo principal + onda AoE + buff próprio
                EntityLivingBase primary = nearest(p, 5.0);
                if (primary != null) {
                    hit(p, d, primary, dmg);
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 140, 2, false, true));
                    primary.field_70181_x += 0.4;
                    primary.field_70133_I = true;
                }
                // With no primary, every entity in 7.5 except the player takes the wave.
                for (EntityLivingBase e : targets(p, 7.5)) {
                    if (e == p || e == primary) continue;
                    hit(p, d, e, dmg * 0.55);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 1.8;
                    e.field_70181_x += 0.5;
                    e.field_70179_y += dir.field_72449_c * 1.8;
                    e.field_70133_I = true;
                }
                // self-buff após ult
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 100, 1, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // FLOWING CLOUD SWORD — 6 técnicas
    // =========================================================================

    private static void flowingCloudSword(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Nuvem Errante — speed bonus na hit
                // Uses the player's current field_70159_w and field_70179_y before the nudge
                // below, so the nudge does not count toward this use. Example: a magnitude of 0.2
                // gives 1.4, which exceeds 1.3 and also pushes the target.
                double speed = Math.sqrt(p.field_70159_w * p.field_70159_w + p.field_70179_y * p.field_70179_y);
                double bonus = Math.min(1.6, 1.0 + speed * 2.0);
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * bonus);
                    if (bonus > 1.3) {
                        t.field_70159_w += look.field_72450_a * 0.8;
                        t.field_70179_y += look.field_72449_c * 0.8;
                        t.field_70133_I = true;
                    }
                }
                p.field_70159_w += look.field_72450_a * 0.15;
                p.field_70179_y += look.field_72449_c * 0.15;
                p.field_70133_I = true;
                break;
            }
            case 1: { // Passo Flutuante — teleporte para trás do alvo + golpe
                // Teleports 1.2 back from t along the player's look and deals 1.25 × dmg. The
                // search box has half-width 8.0.
                EntityLivingBase t = nearest(p, 8.0);
                if (t != null) {
                    Vec3d behind = new Vec3d(
                        t.field_70165_t - look.field_72450_a * 1.2, t.field_70163_u,
                        t.field_70161_v - look.field_72449_c * 1.2);
                    p.func_70634_a(behind.field_72450_a, behind.field_72448_b, behind.field_72449_c);
                    hit(p, d, t, dmg * 1.25);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 1, false, true));
                }
                break;
            }
            case 2: { // Dança das Folhas — 4 alvos em sequência com bounce
                // Each bounce picks the entity nearest the last one hit, or nearest the player for
                // the first, within 5.0. Only the player and the last victim are excluded, so the
                // chain can return to an entity hit two steps earlier. Damage falls 0.65, 0.60,
                // 0.55, 0.50, and the chain stops early if no candidate is close enough.
                EntityLivingBase last = null;
                for (int bounce = 0; bounce < 4; bounce++) {
                    EntityLivingBase next = null;
                    double bestDist = 5.0;
                    // Candidates always come from a 7.0 query around the player, so a bounce
                    // cannot reach beyond that box even when the last victim is near its edge.
                    for (EntityLivingBase e : targets(p, 7.0)) {
                        if (e == p || e == last) continue;
                        double dist = last == null
                            ? p.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v)
                            : last.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v);
                        if (dist < bestDist) { bestDist = dist; next = e; }
                    }
                    if (next == null) break;
                    hit(p, d, next, dmg * (0.65 - bounce * 0.05));
                    last = next;
                }
                break;
            }
            case 3: { // Leveza Celestial — arco amplo + knockup decrescente com a distância
                // The lift shrinks with distance and has a floor: at distance 4 it is 1.3 - 0.4 =
                // 0.9, and from 10 onward it is 0.3.
                List<EntityLivingBase> arc = arc(p, 6.0, 180);
                for (EntityLivingBase e : arc) {
                    hit(p, d, e, dmg * 0.75);
                    e.field_70181_x += Math.max(0.3,
                            1.3 - p.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v) * 0.1);
                    e.field_70133_I = true;
                }
                break;
            }
            case 4: { // Vento Frontal — longo slash, 6 alvos, wither + slowness
                // Both effects go only to the up-to-six entities hitLine damaged.
                List<EntityLivingBase> hits = hitLine(p, d, look, 10.0, dmg * 1.1, 6);
                for (EntityLivingBase e : hits) {
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 60, 0, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 0, false, true));
                }
                break;
            }
            case 5: { // Batalha de Nuvem — multi-hit espalhado, teleporte final
                // Damage rises 0.08 per earlier target: the first takes 0.50 and the seventh 0.98
                // × dmg.
                List<EntityLivingBase> all = targets(p, 8.0);
                all.remove(p);
                int n = 0;
                EntityLivingBase lastT = null;
                for (EntityLivingBase e : all) {
                    if (n >= 7) break;
                    hit(p, d, e, dmg * (0.50 + n * 0.08)); // escala
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 40, 0, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.2,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a;
                    e.field_70181_x += 0.3;
                    e.field_70179_y += dir.field_72449_c;
                    e.field_70133_I = true;
                    lastT = e;
                    n++;
                }
                // teleporte para o último alvo
                if (lastT != null) {
                    p.func_70634_a(lastT.field_70165_t - look.field_72450_a * 1.5, lastT.field_70163_u,
                            lastT.field_70161_v - look.field_72449_c * 1.5);
                    p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 40, 1, false, false));
                }
                break;
            }
        }
    }

    // =========================================================================
    // THUNDER DRAGON ART — 6 técnicas
    // =========================================================================

    private static void thunderDragonArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Relâmpago Inicial — golpe simples
                // One 1.1 × dmg hit and nothing else.
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                }
                break;
            }
            case 1: { // Fúria do Trovão — lunge elétrico + slow
                p.field_70159_w += look.field_72450_a * 2.6;
                p.field_70179_y += look.field_72449_c * 2.6;
                p.field_70133_I = true;
                // hitLine's result is used only to slow the up-to-three entities it damaged on a
                // 6.5 line.
                for (EntityLivingBase e : hitLine(p, d, look, 6.5, dmg * 0.90, 3)) {
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 0, false, true));
                }
                break;
            }
            case 2: { // Dragão dos Raios — golpe forte + slow
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.3);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                    t.field_70181_x += 0.2;
                    t.field_70133_I = true;
                }
                break;
            }
            case 3: { // Tempestade de Raios — rapid 6 hits, varied
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    // Six hits rising from 0.25 to 0.85 total 3.3 × dmg. Slowness is reapplied at
                    // i = 0, 2 and 4 with amplifier equal to i, so the last one carries amplifier
                    // 4.
                    for (int i = 0; i < 6; i++) {
                        hit(p, d, t, dmg * (0.25 + i * 0.12)); // escala de force
                        if (i % 2 == 0)
                            t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 15, i, false, true));
                    }
                    t.field_70181_x += 0.5;
                    t.field_70133_I = true;
                }
                // The player's speed effect is applied whether or not a target was found.
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 30, 1, false, false));
                break;
            }
            case 4: { // Manto Eletrizante — AoE shock ao redor
                for (EntityLivingBase e : targets(p, 6.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                    // electric shock: tick de dmg
                    final EntityLivingBase ft = e;
                    // The extra 0.25 × dmg goes straight to func_70097_a, skipping CombatStats,
                    // after field_70172_ad is cleared.
                    p.func_71121_q().func_152344_a(() -> {
                        if (ft.func_70089_S()) {
                            ft.field_70172_ad = 0;
                            ft.func_70097_a(DamageSource.func_76365_a(p),
                                (float)(dmg * 0.25));
                        }
                    });
                }
                break;
            }
            case 5: { // Cerco do Dragão do Trovão — ult, dash + AoE slow
                p.field_70159_w += look.field_72450_a * 1.0;
                p.field_70179_y += look.field_72449_c * 1.0;
                p.field_70133_I = true;
                // The line and the 7.0 area are separate, so an entity in both takes 0.70 plus
                // 0.50 × dmg.
                hitLine(p, d, look, 8.0, dmg * 0.70, 5);
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.50);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 1.0;
                    e.field_70181_x += 0.4;
                    e.field_70179_y += dir.field_72449_c * 1.0;
                    e.field_70133_I = true;
                }
                break;
            }
        }
    }

    // =========================================================================
    // GATHERING TEN THOUSAND SHADOWS — 6 técnicas
    // =========================================================================

    private static void gatheringTenThousandShadows(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Passo da Sombra — corte em linha + blind
                // The local list named hit does not clash with the method hit, because Java keeps
                // variable and method names apart.
                List<EntityLivingBase> hit = hitLine(p, d, look, 10.0, dmg, 2);
                for (EntityLivingBase e : hit)
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 30, 0, false, true));
                break;
            }
            case 1: { // Dez Mil Lâminas — AoE chuva de cortes
                for (EntityLivingBase e : targets(p, 4.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.90);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 50, 0, false, true));
                }
                break;
            }
            case 2: { // Tormenta de Sombras — 3 linhas em leque
                // rotateY turns look 30° each way. For look (0, y, 1), the 30° turn gives about
                // (0.5, y, 0.87).
                Vec3d left = rotateY(look, 30);
                Vec3d right = rotateY(look, -30);
                hitLine(p, d, look, 9.0, dmg * 0.80, 3);
                hitLine(p, d, left, 7.0, dmg * 0.60, 2);
                hitLine(p, d, right, 7.0, dmg * 0.60, 2);
                break;
            }
            case 3: { // Passada de Sombra — corte surpresa com debuffs
                EntityLivingBase t = nearest(p, 6.0);
                if (t != null) {
                    hit(p, d, t, dmg * 0.70);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 3, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                }
                break;
            }
            case 4: { // Nós da Sombra — AoE trap, slow pesado
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 140, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 80, 0, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 1, false, true));
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76441_p, 60, 0, false, false));
                break;
            }
            case 5: { // Ressonância dos Dez Mil — ult, triple beam + massive AoE
                // The three lines and the 10.0 area run separately, so one entity can be damaged
                // by the centre line, a side line and the area in the same use.
                hitLine(p, d, look, 18.0, dmg, 99);
                Vec3d left = rotateY(look, 20);
                Vec3d right = rotateY(look, -20);
                hitLine(p, d, left, 14.0, dmg * 0.70, 6);
                hitLine(p, d, right, 14.0, dmg * 0.70, 6);
                for (EntityLivingBase e : targets(p, 10.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.45);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 120, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2, false, true));
                }
                break;
            }
        }
    }

    // =========================================================================
    // HEAVENLY DEMON DIVINE ART — 6 técnicas
    // =========================================================================

    private static void heavenlyDemonDivineArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Véu do Grande Demônio — dark cloud beam
                // Only the up-to-two entities on the 12.0 line get weakness.
                List<EntityLivingBase> hit = hitLine(p, d, look, 12.0, dmg, 2);
                for (EntityLivingBase e : hit) {
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 0, false, true));
                }
                break;
            }
            case 1: { // Golpe Demoníaco Duplo — arco frontal de 80°
                // An 80° arc: cos 40° ≈ 0.766 is the dot threshold.
                List<EntityLivingBase> arcTargets = arc(p, 7.0, 80.0);
                for (EntityLivingBase e : arcTargets) {
                    hit(p, d, e, dmg * 0.85);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 60, 0, false, true));
                }
                break;
            }
            case 2: { // Abismo Demoníaco: Queda — explosão que empurra para fora
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.90);
                    // The middle component 0.4 is kept before func_72432_b and then scaled by 1.5
                    // into field_70181_x, so that push shrinks with horizontal distance: at
                    // distance 1 it is about 0.56, at 4 about 0.15.
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2;
                    e.field_70181_x += dir.field_72448_b * 1.5;
                    e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                }
                break;
            }
            case 3: { // Chamas Demoníacas Internas — AoE com debuffs
                // Each entity takes three effects and -0.25 on field_70181_x after a 0.70 hit.
                for (EntityLivingBase e : targets(p, 6.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.70);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 80, 1, false, true));
                    e.field_70181_x -= 0.25;
                    e.field_70133_I = true;
                }
                break;
            }
            case 4: { // Força do Deus Demônio — raio de força + buffs próprios
                // The player's two buffs come after the loop and are applied even when nobody is
                // in range.
                for (EntityLivingBase e : targets(p, 8.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 120, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 140, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1, false, true));
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 80, 1, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 40, 0, false, false));
                break;
            }
            case 5: { // Deus do Mal: Tribulação — ult, beam longo + wither AoE
                // A 20.0 line with no practical cap (99) plus a 10.0 area, so entities in both
                // take dmg and 0.60 × dmg.
                hitLine(p, d, look, 20.0, dmg, 99);
                for (EntityLivingBase e : targets(p, 10.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 160, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 160, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0;
                    e.field_70181_x += 0.6;
                    e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 140, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 80, 1, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // AZURE THUNDER DIVINE ART — 6 técnicas
    // =========================================================================

    private static void azureThunderDivineArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Raio Azul Inicial — beam longo azul
                // Only the line: up to two entities within 14.0.
                hitLine(p, d, look, 14.0, dmg, 2);
                break;
            }
            case 1: { // Dragão Trovejante Bebê — dash wide
                p.field_70159_w += look.field_72450_a * 2.8;
                p.field_70179_y += look.field_72449_c * 2.8;
                p.field_70133_I = true;
                // line returns every entity touched along 7.0 with no cap, unlike hitLine.
                for (EntityLivingBase e : line(p, look, 7.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.90);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));
                    e.field_70159_w += look.field_72450_a * 1.0;
                    e.field_70181_x += 0.4;
                    e.field_70179_y += look.field_72449_c * 1.0;
                    e.field_70133_I = true;
                }
                break;
            }
            case 2: { // Sopro da Tempestade — cone 120°
                for (EntityLivingBase e : arc(p, 8.0, 120)) {
                    hit(p, d, e, dmg * 0.75);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 0, false, true));
                }
                break;
            }
            case 3: { // Raios de Azulão — quick multi-hit stab
                for (EntityLivingBase e : targets(p, 6.5)) {
                    if (e == p) continue;
                    // Three hits of 0.35 make 1.05 × dmg per entity.
                    for (int i = 0; i < 3; i++) hit(p, d, e, dmg * 0.35);
                    e.field_70181_x += 0.6;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                }
                break;
            }
            case 4: { // Julgamento do Deus do Trovão — grande strike
                // The search box has half-width 10.0. The speed effect reaches the player even
                // when nothing is found.
                EntityLivingBase t = nearest(p, 10.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.4);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 4, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 2, false, true));
                    t.field_70181_x += 1.2;
                    t.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 1, false, false));
                break;
            }
            case 5: { // Dragão True Azul da Mordida — ult, beam longo + devastação
                hitLine(p, d, look, 20.0, dmg, 99);
                for (EntityLivingBase e : targets(p, 10.0)) {
                    if (e == p) continue;
                    // Two hits of 0.40 per entity in the area, on top of any damage from the 20.0
                    // line.
                    for (int i = 0; i < 2; i++) hit(p, d, e, dmg * 0.40);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 140, 4, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    e.field_70181_x += 0.8;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 120, 3, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 80, 1, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // FROZEN SOUL ART — 6 técnicas
    // =========================================================================

    private static void frozenSoulArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        switch (idx) {
            case 0: { // Alma Congelada — strike que converte freeze em dano
                // The bonus counts the stacks present before this hit adds 2. Example: 4 stacks
                // give 1 + 4 × 0.15 = 1.6 × dmg.
                EntityLivingBase t = nearest(p, 14.0);
                if (t != null) {
                    // Bônus de dano baseado em stacks de freeze existentes
                    int stacks = FrozenHandler.getStacks(t);
                    double bonus = 1.0 + stacks * 0.15;
                    hit(p, d, t, dmg * bonus);
                    FrozenHandler.addFrozen(t, 2);
                    t.field_70159_w *= 0.3;
                    t.field_70179_y *= 0.3;
                    t.field_70133_I = true;
                }
                break;
            }
            case 1: { // Cristal de Alma — alvo principal + estilhaços ao redor
                EntityLivingBase t = nearest(p, 5.0);
                if (t != null) {
                    hit(p, d, t, dmg);
                    FrozenHandler.addFrozen(t, 2);
                    // splash nos alvos ao redor do jogador
                    for (EntityLivingBase e : targets(p, 5.5)) {
                        if (e == p || e == t) continue;
                        hit(p, d, e, dmg * 0.45);
                        FrozenHandler.addFrozen(e, 1);
                    }
                }
                break;
            }
            case 2: { // Lâmina do Suspiro Frio — lança o alvo para cima + freeze
                EntityLivingBase t = nearest(p, 8.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                    FrozenHandler.addFrozen(t, 3);
                    t.field_70181_x += 1.4;
                    t.field_70133_I = true;
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 5, false, true));
                }
                break;
            }
            case 3: { // Deixar as Almas Congeladas Respirar — cage AoE attrição
                // The player is removed from the list first, so the loop needs no skip.
                List<EntityLivingBase> area = targets(p, 6.5);
                area.remove(p);
                for (EntityLivingBase e : area) {
                    hit(p, d, e, dmg * 0.60);
                    FrozenHandler.addFrozen(e, 2);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 0, false, true));
                }
                // reaplica freeze nos alvos ainda na área (tarefa agendada)
                // The task queries the 6.5 box again when it runs. Entities that left are skipped
                // and newcomers are frozen.
                p.func_71121_q().func_152344_a(() -> {
                    for (EntityLivingBase e : targets(p, 6.5)) {
                        if (e == p || !e.func_70089_S()) continue;
                        FrozenHandler.addFrozen(e, 2);
                        e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));
                    }
                });
                break;
            }
            case 4: { // Filho do Congelamento do Vento — vortex pull
                // Everything in 9.0 is pulled toward the player first. Damage, 4 stacks and two
                // effects come only from the task's 5.0 query, which also excludes dead entities.
                List<EntityLivingBase> area = targets(p, 9.0);
                area.remove(p);
                for (EntityLivingBase e : area) {
                    Vec3d pull = new Vec3d(p.field_70165_t - e.field_70165_t, 0.2,
                            p.field_70161_v - e.field_70161_v).func_72432_b().func_186678_a(0.9);
                    e.field_70159_w += pull.field_72450_a;
                    e.field_70181_x += pull.field_72448_b;
                    e.field_70179_y += pull.field_72449_c;
                    e.field_70133_I = true;
                }
                p.func_71121_q().func_152344_a(() -> {
                    for (EntityLivingBase e : targets(p, 5.0)) {
                        if (e == p || !e.func_70089_S()) continue;
                        hit(p, d, e, dmg * 0.85);
                        FrozenHandler.addFrozen(e, 4);
                        e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 160, 3, false, true));
                        e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0, false, true));
                    }
                });
                break;
            }
            case 5: { // Fim das Almas — ult, dano baseado em freeze stacks
                // stacks is read before 10 are added. Example: 3 stacks give 1 + 3 × 0.20 = 1.6 ×
                // dmg.
                for (EntityLivingBase e : targets(p, 12.0)) {
                    if (e == p) continue;
                    int stacks = FrozenHandler.getStacks(e);
                    double stackDmg = dmg * (1.0 + stacks * 0.20);
                    hit(p, d, e, stackDmg);
                    FrozenHandler.addFrozen(e, 10);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 220, 4, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 180, 2, false, true));
                    // Assigning 0 rather than scaling cancels the entity's field_70159_w and
                    // field_70179_y outright.
                    e.field_70159_w = 0;
                    e.field_70179_y = 0;
                    e.field_70133_I = true;
                }
                // self buff após ult
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 0, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // MOVEMENT ARTS — 6 técnicas
    // =========================================================================

    private static void movementArts(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Vento Solar Estrondo — dash forward com hit de colisão
                // field_70181_x is raised to at least 0.3 with Math.max, so a larger existing
                // value is kept rather than added to.
                p.field_70159_w += look.field_72450_a * 3.2;
                p.field_70179_y += look.field_72449_c * 3.2;
                p.field_70181_x = Math.max(p.field_70181_x, 0.3);
                p.field_70133_I = true;
                // line returns every entity met along 5.0 with no cap. Each takes 0.40 × dmg plus
                // a push along look.
                for (EntityLivingBase e : line(p, look, 5.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.40);
                    e.field_70159_w += look.field_72450_a;
                    e.field_70181_x += 0.3;
                    e.field_70179_y += look.field_72449_c;
                    e.field_70133_I = true;
                }
                break;
            }
            case 1: { // Passo Fugaz — blink instantâneo
                // The blink moves 5 along look's first and third components while keeping
                // field_70163_u; no damage.
                p.func_70634_a(
                    p.field_70165_t + look.field_72450_a * 5.0, p.field_70163_u,
                    p.field_70161_v + look.field_72449_c * 5.0);
                p.func_70690_d(new PotionEffect(MobEffects.field_76441_p, 20, 0, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 40, 1, false, false));
                break;
            }
            case 2: { // Despertar do Dragão Branco — dash lateral + resistance breve
                // rotateY by 90 turns look (0, y, 1) into (1, y, 0), a sideways dash.
                Vec3d side = rotateY(look, 90);
                p.field_70159_w += side.field_72450_a * 2.8;
                p.field_70179_y += side.field_72449_c * 2.8;
                p.field_70133_I = true;
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 10, 0, false, false));
                break;
            }
            case 3: { // Investida Frente e Trás — dash para trás rápido
                // Subtracting look moves the player against its facing.
                p.field_70159_w -= look.field_72450_a * 3.0;
                p.field_70179_y -= look.field_72449_c * 3.0;
                p.field_70181_x = Math.max(p.field_70181_x, 0.25);
                p.field_70133_I = true;
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 15, 0, false, false));
                break;
            }
            case 4: { // Residência do Vento Celestial — salto alto sem dano de queda acumulado
                p.field_70159_w += look.field_72450_a * 1.8;
                p.field_70181_x += 1.6;
                p.field_70179_y += look.field_72449_c * 1.8;
                p.field_70133_I = true;
                // field_70143_R is set to 0 only at the moment of the jump; anything that builds
                // up afterwards is not touched here.
                p.field_70143_R = 0;
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 1, false, false));
                break;
            }
            case 5: { // Corte Departado de uma Nuvem — blink + hit ao chegar
                // Teleports 1.5 behind t along look and then pushes t along look. Nothing happens
                // without a target.
                EntityLivingBase t = nearest(p, 16.0);
                if (t != null) {
                    p.func_70634_a(
                        t.field_70165_t - look.field_72450_a * 1.5, t.field_70163_u,
                        t.field_70161_v - look.field_72449_c * 1.5);
                    hit(p, d, t, dmg);
                    t.field_70159_w += look.field_72450_a * 2.5;
                    t.field_70181_x += 0.7;
                    t.field_70179_y += look.field_72449_c * 2.5;
                    t.field_70133_I = true;
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));
                }
                break;
            }
        }
    }

    // =========================================================================
    // QI TECHNIQUES — 6 técnicas
    // =========================================================================

    private static void qiTechniques(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Circulação Qi — AoE proximidade
                // Each entity takes the full dmg and is pushed away from the player.
                for (EntityLivingBase e : targets(p, 4.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0;
                    e.field_70181_x += 0.5;
                    e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                break;
            }
            case 1: { // Palma do Vento Qi — cone knockup
                // A 90° arc: cos 45° ≈ 0.707 is the threshold.
                for (EntityLivingBase e : arc(p, 8.0, 90)) {
                    hit(p, d, e, dmg * 0.80);
                    e.field_70159_w += look.field_72450_a * 1.5;
                    e.field_70181_x += 0.3;
                    e.field_70179_y += look.field_72449_c * 1.5;
                    e.field_70133_I = true;
                }
                break;
            }
            case 2: { // Impluso de Onda Qi — long beam, 3 hits
                // Only the line: up to three entities within 15.0.
                hitLine(p, d, look, 15.0, dmg * 1.1, 3);
                break;
            }
            case 3: { // Agulha Espiral — AoE weakness + slow
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 0, false, true));
                }
                break;
            }
            case 4: { // Barreira do Escudo Qi — explosão curta ao redor + slow forte
                // A short 3.5 burst, with a strong slowness and a brief blindness.
                for (EntityLivingBase e : targets(p, 3.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 4, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 20, 0, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a;
                    e.field_70181_x += 0.6;
                    e.field_70179_y += dir.field_72449_c;
                    e.field_70133_I = true;
                }
                break;
            }
            case 5: { // Onda Qi do Divisor de Mares — ult, longo beam + weakness
                // Weakness goes only to entities the 20.0 line actually damaged.
                List<EntityLivingBase> hit = hitLine(p, d, look, 20.0, dmg, 99);
                for (EntityLivingBase e : hit) {
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                }
                break;
            }
        }
    }

    // =========================================================================
    // PSYCHIC ARTS — 6 técnicas
    // =========================================================================

    private static void psychicArts(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        switch (idx) {
            case 0: { // Telepise — strike à distância
                // Range 12.0. The push comes before a modest 0.50 × dmg hit.
                EntityLivingBase t = nearest(p, 12.0);
                if (t != null) {
                    // Simula ataque psíquico: empurrão + dano
                    Vec3d dir = new Vec3d(t.field_70165_t - p.field_70165_t, 0.2,
                            t.field_70161_v - p.field_70161_v).func_72432_b();
                    t.field_70159_w += dir.field_72450_a * 3.5;
                    t.field_70181_x += 1.0;
                    t.field_70179_y += dir.field_72449_c * 3.5;
                    t.field_70133_I = true;
                    hit(p, d, t, dmg * 0.50);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true));
                }
                break;
            }
            case 1: { // Puxão Psíquico — puxa o alvo em direção ao jogador
                EntityLivingBase t = nearest(p, 14.0);
                if (t != null) {
                    // The direction runs from the target toward the player, so t is pulled in.
                    Vec3d dir = new Vec3d(p.field_70165_t - t.field_70165_t, 0.1,
                            p.field_70161_v - t.field_70161_v).func_72432_b();
                    t.field_70159_w += dir.field_72450_a * 3.0;
                    t.field_70181_x += 0.4;
                    t.field_70179_y += dir.field_72449_c * 3.0;
                    t.field_70133_I = true;
                    hit(p, d, t, dmg * 0.40);
                }
                break;
            }
            case 2: { // Aceitação do Deus do Coração — cone de empurrão psíquico
                // A 140° arc: cos 70° ≈ 0.342 is the threshold. The push comes before the hit.
                for (EntityLivingBase e : arc(p, 9.0, 140)) {
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2;
                    e.field_70181_x += 0.6;
                    e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                    hit(p, d, e, dmg * 0.70);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 50, 1, false, true));
                }
                break;
            }
            case 3: { // Almas que Respiram os Poderes Antigos — debuffs pesados
                EntityLivingBase t = nearest(p, 12.0);
                if (t != null) {
                    hit(p, d, t, dmg * 0.60);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 160, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 160, 3, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 0, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 80, 1, false, true));
                }
                break;
            }
            case 4: { // Barreira Psíquica — buffs defensivos
                // Case 4 only puts three effects on the player and sends a message.
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 100, 1, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 1, false, false));
                p.func_145747_a(new TextComponentString("\u00a7dBarreira Ps\u00edquica \u00a7fativada."));
                break;
            }
            case 5: { // Convocação de Dez Mil Mundos — ult, explosão psíquica AoE
                // Every entity in 10.0 takes full dmg, a push away from the player and three
                // effects.
                for (EntityLivingBase e : targets(p, 10.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.8;
                    e.field_70181_x += 1.0;
                    e.field_70179_y += dir.field_72449_c * 2.8;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 40, 0, false, true));
                }
                break;
            }
        }
    }

    // =========================================================================
    // NINE HEAVENLY SWORDS — 6 técnicas
    // =========================================================================

    private static void nineHeavenlySwords(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {

            // ── 0: Formação das Nove Espadas (Primeiro Strike do Set) ─────────
            // Percorre 16 blocos em linha; em cada posição acerta no máximo um alvo
            // (diferente do anterior), e cada acerto aumenta o dano seguinte em 18%.
            case 0: {
                // Samples every 0.4 from 0.5 to 16.0. At each position at most one entity other
                // than prev is hit, and every hit multiplies the next by 1.18: dmg, 1.18, 1.39.
                // Only the last victim is excluded, so an entity can be hit again after another
                // one is hit in between.
                double currentDmg = dmg;
                EntityLivingBase prev = null;
                for (double dd = 0.5; dd <= 16.0; dd += 0.4) {
                    double bx = p.field_70165_t + look.field_72450_a * dd;
                    double bz = p.field_70161_v + look.field_72449_c * dd;
                    final List<EntityLivingBase> nearby = p.field_70170_p.func_72872_a(
                        EntityLivingBase.class,
                        new AxisAlignedBB(bx - 0.6, p.field_70163_u - 0.5, bz - 0.6,
                                          bx + 0.6, p.field_70163_u + 2.0, bz + 0.6));
                    for (EntityLivingBase e : nearby) {
                        if (e == p || e == prev) continue;
                        // The 1.18 growth compounds across the whole sweep, so many victims along
                        // the line make later hits much stronger.
                        hit(p, d, e, currentDmg);
                        e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20, 1, false, true));
                        currentDmg *= 1.18;
                        prev = e;
                        break; // um alvo por posição de espada
                    }
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 1, false, false));
                break;
            }

            // ── 1: Medula das Espadas (Sword Marrow) ────────────────────────────
            // Teleporta para trás do alvo, golpe forte + dano nos alvos próximos.
            case 1: {
                // The search box has half-width 18.0. The teleport lands 1.3 behind the target
                // along look.
                EntityLivingBase primary = nearest(p, 18.0);
                if (primary != null) {
                    // Posiciona atrás do alvo
                    Vec3d behind = new Vec3d(
                        primary.field_70165_t - look.field_72450_a * 1.3,
                        primary.field_70163_u,
                        primary.field_70161_v - look.field_72449_c * 1.3);
                    p.func_70634_a(behind.field_72450_a, behind.field_72448_b, behind.field_72449_c);

                    // Strike principal
                    hit(p, d, primary, dmg * 1.35);
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 25, 0, false, true));
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));

                    // AoE ao redor do jogador
                    for (EntityLivingBase splash : targets(p, 3.5)) {
                        if (splash == p || splash == primary) continue;
                        hit(p, d, splash, dmg * 0.65);
                    }
                    p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 30, 2, false, false));
                }
                break;
            }

            // ── 2: Querubim Quebrando o Céu (Heaven-Splitting Cherub) ───────────
            // Três linhas de espadas: frontal e duas laterais a 15°.
            case 2: {
                // The side lines are 15° off look. Each line is its own hitLine call, so an entity
                // on two lines takes damage from both.
                Vec3d left  = rotateY(look, 15);
                Vec3d right = rotateY(look, -15);

                List<EntityLivingBase> frontHits = hitLine(p, d, look,  14.0, dmg,       8);
                List<EntityLivingBase> leftHits  = hitLine(p, d, left,  12.0, dmg * 0.7, 5);
                List<EntityLivingBase> rightHits = hitLine(p, d, right, 12.0, dmg * 0.7, 5);

                for (EntityLivingBase e : frontHits) {
                    e.field_70159_w += look.field_72450_a * 1.2; e.field_70181_x += 0.2; e.field_70179_y += look.field_72449_c * 1.2;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                }
                for (EntityLivingBase e : leftHits) {
                    e.field_70159_w += left.field_72450_a * 0.8; e.field_70179_y += left.field_72449_c * 0.8;
                    e.field_70133_I = true;
                }
                for (EntityLivingBase e : rightHits) {
                    e.field_70159_w += right.field_72450_a * 0.8; e.field_70179_y += right.field_72449_c * 0.8;
                    e.field_70133_I = true;
                }
                break;
            }

            // ── 3: Separação dos Céus (Sky-Dividing Separation) ─────────────────
            // Corte perfurante em linha de 16 blocos; cada alvo atingido sofre
            // dano extra igual a 6% do HP máximo.
            case 3: {
                // A 16.0 line with no practical cap, at 1.4 × dmg.
                List<EntityLivingBase> severed = hitLine(p, d, look, 16.0, dmg * 1.4, 99);
                for (EntityLivingBase e : severed) {
                    // Dano adicional proporcional ao HP máximo
                    float bonusHp = e.func_110138_aP() * 0.06f;
                    e.field_70172_ad = 0;
                    e.func_70097_a(DamageSource.func_76365_a(p), bonusHp);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 140, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1, false, true));
                    e.field_70181_x += 0.9;
                    e.field_70133_I = true;
                }
                break;
            }

            // ── 4: Dharma do Paixão do Sangue (Blood Passion Dharma) ────────────
            // 9 golpes seguidos no mesmo alvo, cada um ligeiramente mais forte.
            case 4: {
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    for (int i = 0; i < 9; i++) {
                        // Nine hits of 0.18 × (1 + 0.08i) sum to 0.18 × 11.88 ≈ 2.14 × dmg.
                        final double stabDmg = dmg * 0.18 * (1.0 + i * 0.08);
                        hit(p, d, t, stabDmg);
                    }
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 160, 3, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 40, 0, false, true));

                    // Também bate em adjacentes
                    for (EntityLivingBase adj : targets(p, 4.5)) {
                        if (adj == p || adj == t) continue;
                        hit(p, d, adj, dmg * 0.50);
                        Vec3d dir = new Vec3d(adj.field_70165_t - p.field_70165_t, 0.3,
                                adj.field_70161_v - p.field_70161_v).func_72432_b();
                        adj.field_70159_w += dir.field_72450_a * 2.0;
                        adj.field_70181_x += 0.6;
                        adj.field_70179_y += dir.field_72449_c * 2.0;
                        adj.field_70133_I = true;
                    }
                }
                break;
            }

            // ── 5: Querubim Celestial Exterminado (EX: Celestial Exterminance) ──
            // Consome todo o Qi; o dano escala com o Qi gasto (até 4x) e cai
            // com a distância. Termina com um beam longo e buffs próprios.
            case 5: {
                // The bonus reaches 4.0 at full Qi, so the min takes effect only above getMaxQi.
                // Example: 50 of 100 gives 1 + 0.5 × 3 = 2.5. Qi is zeroed right after, before any
                // damage.
                double qiConsumed = d.getQi();
                double qiBonus = Math.min(4.0, 1.0 + qiConsumed / d.getMaxQi() * 3.0);
                d.setQi(0.0);
                for (EntityLivingBase e : targets(p, 12.0)) {
                    if (e == p) continue;
                    // The distance is floored at 1 and the falloff at 0.4. Example: an entity 10
                    // away takes dmg × qiBonus × 0.5, and beyond 12 the falloff stays at 0.4.
                    double dist = Math.max(1.0,
                            p.func_70011_f(e.field_70165_t, e.field_70163_u, e.field_70161_v));
                    double falloff = Math.max(0.4, 1.0 - dist / 20.0);
                    hit(p, d, e, dmg * qiBonus * falloff);
                    e.func_70015_d(60);
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 180, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 160, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 80, 1, false, true));
                    Vec3d kb = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += kb.field_72450_a * 3.5;
                    e.field_70181_x += 1.2;
                    e.field_70179_y += kb.field_72449_c * 3.5;
                    e.field_70133_I = true;
                }
                // The final line uses 1.5 × qiBonus but no falloff, so an entity both in the area
                // and on the line takes both.
                hitLine(p, d, look, 24.0, dmg * qiBonus * 1.5, 99);

                // Buffs do EX
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 120, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 120, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76428_l,  80, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c,  80, 2, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // THOUSAND FLASH FIST — 6 técnicas
    // =========================================================================

    private static void thousandFlashFist(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Punho do Relâmpago — super quick strike
                // The player's speed and the target's slowness apply only when a target is found.
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 2, false, false));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 15, 1, false, true));
                }
                break;
            }
            case 1: { // Mil Flashes — 5 quick hits no mesmo alvo
                EntityLivingBase t = nearest(p, 3.2);
                if (t != null) {
                    for (int i = 0; i < 5; i++) {
                        // Five hits rising from 0.30 to 0.50 total 2.0 × dmg.
                        hit(p, d, t, dmg * (0.30 + i * 0.05));
                    }
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 20, 0, false, true));
                    p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 15, 1, false, false));
                }
                break;
            }
            case 2: { // Flash do Punho do Trovão — lateral dash + combo
                // rotateY by -90 turns look (0, y, 1) into (-1, y, 0), a dash to the side opposite
                // to movementArts case 2.
                Vec3d side = rotateY(look, -90);
                p.field_70159_w += side.field_72450_a * 2.5;
                p.field_70179_y += side.field_72449_c * 2.5;
                p.field_70133_I = true;
                EntityLivingBase t = nearest(p, 4.5);
                if (t != null) {
                    hit(p, d, t, dmg * 1.2);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20, 1, false, true));
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 30, 2, false, false));
                break;
            }
            case 3: { // Transferência de Flash — dash com bônus por velocidade
                p.field_70159_w += look.field_72450_a * 2.8;
                p.field_70179_y += look.field_72449_c * 2.8;
                p.field_70133_I = true;
                EntityLivingBase t = nearest(p, 6.0);
                if (t != null) {
                    // The magnitude is read after the 2.8 push. With the player previously still
                    // and look level, it is 2.8, so the 2.0 cap applies.
                    double speedBonus = Math.min(2.0, 1.0 + Math.sqrt(p.field_70159_w * p.field_70159_w
                            + p.field_70179_y * p.field_70179_y));
                    hit(p, d, t, dmg * speedBonus);
                    t.field_70159_w += look.field_72450_a * 2.0; t.field_70181_x += 0.6; t.field_70179_y += look.field_72449_c * 2.0;
                    t.field_70133_I = true;
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 2, false, true));
                }
                break;
            }
            case 4: { // Velozezza de Flash de Jade — círculo de 360°
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p) continue;
                    // Three hits of 0.38 make 1.14 × dmg per entity.
                    for (int i = 0; i < 3; i++) hit(p, d, e, dmg * 0.38);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.2; e.field_70181_x += 0.5; e.field_70179_y += dir.field_72449_c * 2.2;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1, false, true));
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 2, false, false));
                break;
            }
            case 5: { // Apoteose Relâmpago — ult, instantânea AoE devastadora
                for (EntityLivingBase e : targets(p, 8.0)) {
                    if (e == p) continue;
                    // Four hits of 0.28 make 1.12 × dmg per entity, plus up to 0.5 × dmg more if
                    // the entity is also on the 16.0 line.
                    for (int i = 0; i < 4; i++) hit(p, d, e, dmg * 0.28);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 30, 0, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                }
                hitLine(p, d, look, 16.0, dmg * 0.5, 8);
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 3, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 60, 1, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // IRON MOUNTAIN FIST — 6 técnicas
    // =========================================================================

    private static void ironMountainFist(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Punho Montanha — golpe + weakness
                // One full hit, two effects and a small push along look.
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 0, false, true));
                    t.field_70159_w += look.field_72450_a * 0.5; t.field_70179_y += look.field_72449_c * 0.5; t.field_70133_I = true;
                }
                break;
            }
            case 1: { // Avalanche de Ferro — knockback longo AoE
                // Each entity takes 0.85 × dmg, a strong push away from the player and slowness.
                for (EntityLivingBase e : targets(p, 5.5)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.85);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.2,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.5; e.field_70181_x += 0.5; e.field_70179_y += dir.field_72449_c * 2.5;
                    e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true));
                }
                break;
            }
            case 2: { // Soco de Cavalo da Montanha — trava o alvo + slow pesado
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    hit(p, d, t, dmg * 1.1);
                    // The horizontal fields are zeroed, and a positive field_70181_x is cut to 0
                    // while a negative value is kept.
                    t.field_70159_w = 0; t.field_70181_x = Math.min(t.field_70181_x, 0); t.field_70179_y = 0;
                    t.field_70133_I = true;
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 4, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 60, 1, false, true));
                }
                break;
            }
            case 3: { // Ramp de Ferro — golpe + dano nos alvos perto do principal
                EntityLivingBase primary = nearest(p, 4.0);
                if (primary != null) {
                    hit(p, d, primary, dmg);
                    for (EntityLivingBase rolled : targets(p, 6.0)) {
                        if (rolled == p || rolled == primary) continue;
                        // Secondary targets come from the player's 6.0 box but must also be within
                        // 4.0 of the primary.
                        if (primary.func_70011_f(rolled.field_70165_t, rolled.field_70163_u, rolled.field_70161_v) <= 4.0) {
                            hit(p, d, rolled, dmg * 0.60);
                            rolled.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true));
                        }
                    }
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 2, false, true));
                }
                break;
            }
            case 4: { // Tempestade de Punhos de Ferro — AoE ao redor
                for (EntityLivingBase e : targets(p, 5.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 1.0);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.4,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.8; e.field_70181_x += 0.8; e.field_70179_y += dir.field_72449_c * 2.8;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 60, 1, false, false));
                break;
            }
            case 5: { // Corpo de Ferro da Montanha — ult, body slam terremoto
                EntityLivingBase primary = nearest(p, 5.0);
                if (primary != null) {
                    // 1.6 × dmg through hit, then 12% of max health applied directly. Example: max
                    // health 50 adds 6 on top.
                    hit(p, d, primary, dmg * 1.6);
                    primary.field_70172_ad = 0;
                    primary.func_70097_a(DamageSource.func_76365_a(p),
                        primary.func_110138_aP() * 0.12f); // 12% do HP máximo
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 3, false, true));
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 160, 4, false, true));
                    primary.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 1, false, true));
                    primary.field_70159_w += look.field_72450_a * 0.2;
                    primary.field_70181_x -= 2.0; // pisado para baixo no chão
                    primary.field_70179_y += look.field_72449_c * 0.2;
                    primary.field_70133_I = true;
                }
                // shockwave em todo redor
                for (EntityLivingBase e : targets(p, 8.0)) {
                    // When no primary is found, the shockwave still hits every entity in 8.0
                    // except the player.
                    if (e == p || e == primary) continue;
                    hit(p, d, e, dmg * 0.6);
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 3.0; e.field_70181_x += 0.6; e.field_70179_y += dir.field_72449_c * 3.0;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 80, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 60, 1, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // VOID CLOUD PALM — 6 técnicas
    // =========================================================================

    private static void voidCloudPalm(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Palma Névoa do Vazio — golpe à distância
                // The search box has half-width 10.0. One hit, slowness and a push along look.
                EntityLivingBase t = nearest(p, 10.0);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 30, 1, false, true));
                    t.field_70159_w += look.field_72450_a * 0.8; t.field_70179_y += look.field_72449_c * 0.8; t.field_70133_I = true;
                }
                break;
            }
            case 1: { // Névoa do Vazio — beam de dano direto
                // Only the line: up to four entities within 16.0.
                hitLine(p, d, look, 16.0, dmg * 1.2, 4);
                break;
            }
            case 2: { // Sombra Palma Fantasma — debuffs + ganho de Qi
                EntityLivingBase t = nearest(p, 12.0);
                if (t != null) {
                    hit(p, d, t, dmg);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 80, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 1, false, true));
                    // 12 Qi is added only when a target was found.
                    d.addQi(12.0); // steal qi
                }
                break;
            }
            case 3: { // Cálix de Vapor do Vazio — fountain upward AoE
                for (EntityLivingBase e : arc(p, 7.0, 90)) {
                    hit(p, d, e, dmg * 0.8);
                    e.field_70181_x += 1.3; e.field_70133_I = true;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));
                }
                break;
            }
            case 4: { // Chamas do Palma de Ouro Fantasma — AoE de debuffs + ganho de Qi
                for (EntityLivingBase e : targets(p, 8.0)) {
                    if (e == p) continue;
                    hit(p, d, e, dmg * 0.7);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 140, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 80, 1, false, true));
                }
                // Qi por alvo na área
                long targetCount = targets(p, 8.0).stream().filter(e -> e != p).count();
                d.addQi(targetCount * 8.0);
                break;
            }
            case 5: { // Céu Caçada da Nuvem do Vazio — ult, void storm
                // The bonus reaches 2.5 at full Qi, so the min only caps Qi above getMaxQi.
                // Example: 60 of 100 gives 1 + 0.6 × 1.5 = 1.9.
                double qiBonus = Math.min(2.5, 1.0 + d.getQi() / d.getMaxQi() * 1.5);
                // 1 beam central
                hitLine(p, d, look, 20.0, dmg * qiBonus, 8);
                // 2 beams laterais
                Vec3d left = rotateY(look, 20);
                Vec3d right = rotateY(look, -20);
                hitLine(p, d, left, 14.0, dmg * qiBonus * 0.6, 4);
                hitLine(p, d, right, 14.0, dmg * qiBonus * 0.6, 4);
                // debuffs nas proximidades
                for (EntityLivingBase e : targets(p, 10.0)) {
                    // The area loop only applies effects and deals no damage.
                    if (e == p) continue;
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 160, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 2, false, true));
                }
                // consome Qi usado como combustível
                d.setQi(d.getQi() * 0.4);
                break;
            }
        }
    }

    // =========================================================================
    // GREAT MASTER ART — 6 técnicas
    // =========================================================================

    private static void greatMasterArt(EntityPlayerMP p, IMartialData d, int idx, double dmg, int m) {
        Vec3d look = p.func_70040_Z();
        switch (idx) {
            case 0: { // Golpe do Mestre — retribuição pelo HP perdido
                EntityLivingBase t = nearest(p, 4.0);
                if (t != null) {
                    // The bonus grows with the player's missing health. Example: at half health it
                    // is 1 + 0.5 × 1.5 = 1.75.
                    double hpLost = p.func_110138_aP() - p.func_110143_aJ();
                    double retBonus = 1.0 + (hpLost / p.func_110138_aP()) * 1.5; // até 2.5x com pouco hp
                    hit(p, d, t, dmg * retBonus);
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 60, 1, false, true));
                    p.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 60, 1, false, false));
                }
                break;
            }
            case 1: { // Escudo do Mestre — dano + weakness + blind
                EntityLivingBase t = nearest(p, 4.5);
                if (t != null) {
                    // Damage goes straight to func_70097_a, so CombatStats does not scale it and
                    // field_70172_ad is not cleared first.
                    t.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * 1.3));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 20, 0, false, true));
                }
                break;
            }
            case 2: { // Palma do Mestre — grapple + throw
                EntityLivingBase t = nearest(p, 3.5);
                if (t != null) {
                    hit(p, d, t, dmg * 0.7);
                    // Segura o alvo no lugar
                    t.field_70159_w = 0; t.field_70179_y = 0;
                    t.field_70133_I = true;
                    // Segunda aplicação de dano alinhada com throw
                    final EntityLivingBase ft = t;
                    // The throw uses hit, so it passes through CombatStats. Its direction is
                    // computed inside the task from the positions at that moment.
                    p.func_71121_q().func_152344_a(() -> {
                        if (ft.func_70089_S()) {
                            Vec3d throwDir = new Vec3d(ft.field_70165_t - p.field_70165_t, 0.3,
                                    ft.field_70161_v - p.field_70161_v).func_72432_b();
                            hit(p, d, ft, dmg * 0.8);
                            ft.field_70159_w += throwDir.field_72450_a * 3.5; ft.field_70181_x += 1.0; ft.field_70179_y += throwDir.field_72449_c * 3.5;
                            ft.field_70133_I = true;
                            ft.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 2, false, true));
                        }
                    });
                }
                break;
            }
            case 3: { // Juízo do Mestre — burst + debuffs pesados
                EntityLivingBase t = nearest(p, 8.0);
                if (t != null) {
                    // Direct damage without CombatStats, then four effects and a pull.
                    t.func_70097_a(DamageSource.func_76365_a(p), (float)(dmg * 1.5));
                    t.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 160, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 180, 3, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 140, 2, false, true));
                    t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2, false, true));
                    // Puxa o inimigo para o jogador
                    Vec3d pull = new Vec3d(p.field_70165_t - t.field_70165_t, 0.1,
                            p.field_70161_v - t.field_70161_v).func_72432_b().func_186678_a(2.5);
                    t.field_70159_w += pull.field_72450_a; t.field_70179_y += pull.field_72449_c; t.field_70133_I = true;
                }
                break;
            }
            case 4: { // Julgamento Final — AoE de 3 golpes + buffs
                for (EntityLivingBase e : targets(p, 7.0)) {
                    if (e == p) continue;
                    for (int i = 0; i < 3; i++) hit(p, d, e, dmg * 0.35);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 120, 2, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2, false, true));
                    Vec3d dir = new Vec3d(e.field_70165_t - p.field_70165_t, 0.3,
                            e.field_70161_v - p.field_70161_v).func_72432_b();
                    e.field_70159_w += dir.field_72450_a * 2.0; e.field_70181_x += 0.5; e.field_70179_y += dir.field_72449_c * 2.0;
                    e.field_70133_I = true;
                }
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 80, 1, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 60, 1, false, false));
                break;
            }
            case 5: { // Arte Suprema do Mestre de Três Poderes — MEGA ULT
                // Fusão: Qi + HP + maestria
                double qiRatio = d.getQi() / d.getMaxQi();
                double hpRatio = p.func_110143_aJ() / p.func_110138_aP();
                double mastRatio = m / 100.0;
                double totalBonus = 1.0 + qiRatio * 1.2 + hpRatio * 0.8 + mastRatio * 1.0; // até ~4x

                // 5 ondas de dano em AoE
                for (EntityLivingBase e : targets(p, 10.0)) {
                    if (e == p) continue;
                    // Five hits of 0.22 make 1.1 × totalBonus × dmg per entity in 10.0.
                    for (int i = 0; i < 5; i++) hit(p, d, e, dmg * 0.22 * totalBonus);
                    e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 180, 3, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 60, 1, false, true));
                    e.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 80, 1, false, true));
                }
                // Beam Qi
                hitLine(p, d, look, 20.0, dmg * totalBonus, 99);
                // Qi is cut to 30% after all damage.
                d.setQi(d.getQi() * 0.3); // consome quase todo o Qi

                // Buffs após o golpe supremo
                p.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 140, 3, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 120, 3, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 2, false, false));
                p.func_70690_d(new PotionEffect(MobEffects.field_76428_l,  80, 2, false, false));
                break;
            }
        }
    }

    // =========================================================================
    // HELPERS geométricos
    // =========================================================================

    /** Acerta até maxHits entidades ao longo de uma linha; quebra blocos enquanto nenhum alvo foi atingido. */
    private static List<EntityLivingBase> hitLine(EntityPlayerMP player, IMartialData data,
            Vec3d dir, double range, double dmg, int maxHits) {
        // LinkedHashSet drops duplicates across overlapping sample boxes while keeping the order
        // in which entities were first found.
        Set<EntityLivingBase> hit = new LinkedHashSet<>();
        // Samples every 0.5 from 1.0 to range, so range 10 gives 19 positions. Only dir's first
        // and third components move the point, and the height stays fixed at field_70163_u + 1.
        // The line is therefore level and reaches less far horizontally when dir has a large
        // middle component.
        for (double d = 1.0; d <= range; d += 0.5) {
            double wx = player.field_70165_t + dir.field_72450_a * d;
            double wy = player.field_70163_u + 1.0;
            double wz = player.field_70161_v + dir.field_72449_c * d;
            for (EntityLivingBase e : player.field_70170_p.func_72872_a(
                    EntityLivingBase.class,
                    new AxisAlignedBB(wx - 1.0, wy - 1.0, wz - 1.0, wx + 1.0, wy + 1.0, wz + 1.0))) {
                // The cap is checked when an entity is found. Once maxHits is reached, later
                // entities are ignored and the earliest ones along the line are kept.
                if (e != player && hit.size() < maxHits)
                    hit.add(e);
            }
            // Block breaking runs at each sample only while no entity has been found yet, so the
            // beam digs up to its first victim.
            if (hit.isEmpty() && player.field_70170_p instanceof WorldServer) {
                BlockBreaker.tryBreak(
                        (WorldServer) player.field_70170_p, player,
                        new BlockPos(wx, wy, wz), 0);
            }
        }
        // Damage is dealt after the whole scan, in the order the entities were found, each at the
        // same dmg.
        for (EntityLivingBase e : hit)
            hit(player, data, e, dmg);
        // Returns a copy in hit order, so callers can add effects to exactly the entities damaged.
        return new ArrayList<>(hit);
    }

    /** Entidades num arco horizontal de angleDeg graus à frente do olhar do jogador. */
    private static List<EntityLivingBase> arc(EntityPlayerMP player, double range, double angleDeg) {
        // Returns entities other than the player whose level direction from the player lies within
        // angleDeg / 2 of look.
        Vec3d look = player.func_70040_Z();
        // Example: 120° gives cos 60° = 0.5, so an entity is included when the dot product is at
        // least 0.5. Angles over 180° give a negative threshold and reach behind the player.
        double cosHalf = Math.cos(Math.toRadians(angleDeg / 2.0));
        List<EntityLivingBase> r = new ArrayList<>();
        for (EntityLivingBase e : targets(player, range)) {
            if (e == player)
                continue;
            Vec3d dir = new Vec3d(e.field_70165_t - player.field_70165_t, 0,
                    e.field_70161_v - player.field_70161_v).func_72432_b();
            // look's first and third components are used as they are, without renormalising, so
            // the dot product shrinks when look has a large middle component and fewer entities
            // pass.
            if (look.field_72450_a * dir.field_72450_a + look.field_72449_c * dir.field_72449_c >= cosHalf)
                r.add(e);
        }
        return r;
    }

    /**
     * Collects every living entity touched by boxes along dir, with no cap and without excluding
     * the player, so callers skip the player themselves. Unlike hitLine, it deals no damage and
     * breaks no blocks.
     */
    private static List<EntityLivingBase> line(EntityPlayerMP player, Vec3d dir, double range) {
        Set<EntityLivingBase> r = new LinkedHashSet<>();
        // Samples every 0.75 from 0.5 to range; range 8 gives 11 positions. Each box is 1.6 wide
        // and runs 1 above and below field_70163_u + 0.9.
        for (double d = 0.5; d <= range; d += 0.75) {
            double wx = player.field_70165_t + dir.field_72450_a * d;
            double wy = player.field_70163_u + 0.9;
            double wz = player.field_70161_v + dir.field_72449_c * d;
            r.addAll(player.field_70170_p.func_72872_a(EntityLivingBase.class,
                    new AxisAlignedBB(wx - 0.8, wy - 1, wz - 0.8, wx + 0.8, wy + 1, wz + 0.8)));
        }
        return new ArrayList<>(r);
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    private static void hit(EntityPlayerMP player, IMartialData data, EntityLivingBase t, double dmg) {
        // hit is where CombatStats.calculateDamage is applied. Technique code that calls
        // func_70097_a directly skips this scaling.
        double finalDamage = CombatStats.calculateDamage(player, t, data, dmg);
        // Each technique hit lands in full: the hurt immunity left by an earlier hit is cleared.
        t.field_70172_ad = 0;
        t.func_70097_a(DamageSource.func_76365_a(player), (float) finalDamage);
        // After damage, tries to break the block just under the target's position, offset 0.1
        // downward, when the world is a WorldServer.
        if (player.field_70170_p instanceof WorldServer) {
            BlockBreaker.tryBreak((WorldServer) player.field_70170_p,
                    player, new BlockPos(t.field_70165_t, t.field_70163_u - 0.1, t.field_70161_v), 0);
        }
    }

    /**
     * Returns the closest entity other than the player, or null when none is in range. Squared
     * distances avoid a square root and keep the same ordering, and strict < keeps the earlier
     * entity on a tie.
     */
    private static EntityLivingBase nearest(EntityPlayerMP player, double range) {
        EntityLivingBase best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (EntityLivingBase t : targets(player, range)) {
            if (t == player)
                continue;
            double distSq = t.func_70068_e(player);
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                best = t;
            }
        }
        return best;
    }

    /**
     * Queries living entities in a box built from the player's own box with func_174813_aQ and
     * func_72314_b, using range, range / 2 and range. The second extent is half the others, and
     * distances are box extents rather than a sphere radius. The player can appear in the result,
     * so callers skip or remove it.
     */
    private static List<EntityLivingBase> targets(EntityPlayerMP player, double range) {
        return player.field_70170_p.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(range, range / 2, range));
    }

    /**
     * Rotates v by deg around the middle axis, keeping the middle component. Example: (0, y, 1) by
     * 90 gives (1, y, 0), and by -90 gives (-1, y, 0).
     */
    private static Vec3d rotateY(Vec3d v, double deg) {
        double rad = Math.toRadians(deg);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        return new Vec3d(v.field_72450_a * cos + v.field_72449_c * sin, v.field_72448_b,
                -v.field_72450_a * sin + v.field_72449_c * cos);
    }


    // =========================================================================
    // CHECK UNLOCK MESSAGES
    // =========================================================================

    public static void checkTechniqueUnlock(EntityPlayerMP player, MartialStyle style,
            int oldMastery, int newMastery) {
        // Reads indices 0 through 5 of masteryRequired and techniqueNames, so both arrays must
        // hold at least six entries. Each requirement crossed by this change gets its own message,
        // so a large jump can announce several techniques at once.
        for (int i = 0; i < 6; i++) {
            int req = style.masteryRequired[i];
            if (oldMastery < req && newMastery >= req) {
                // Index 5 is the only one that gets the supreme header and the extra closing line.
                boolean isSupreme = (i == 5);
                String prefix = isSupreme
                    ? "\u00A76\u2726 \u00A7lT\u00C9CNICA SUPREMA DESBLOQUEADA \u00A76\u2726"
                    : "\u00A7e\u2726 Nova T\u00e9cnica Desbloqueada";
                player.func_145747_a(new TextComponentString(
                        prefix + "\n"
                                + style.colorCode + "\u25B6 " + style.displayName
                                + " \u00A78\u00BB \u00A7f" + style.techniqueNames[i]
                                + (isSupreme ? "\n\u00A77A t\u00e9cnica mais poderosa desta arte agora \u00e9 sua." : "")
                ));
            }
        }
    }
}

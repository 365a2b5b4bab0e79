/*
 * Holds client-side animation state for each player, keyed by UUID and shared with the renderer
 * through getOrCreate. The trigger methods start a phase with a style type and a duration in
 * ticks. Once per client tick, the tick handler advances every loaded player's timer and copies
 * the meditation flag from the capability. It also zeroes two motion fields of the local player
 * while meditating, and starts the awakening animation when the awakening id rises. Entries for
 * players no longer in the world are dropped.
 */
package com.evtevex.animation;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemSword;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class MartialAnimationHandler {

    /**
     * Created lazily by getOrCreate, so trigger methods, this tick loop and the renderer all use
     * the same object for a given UUID.
     */
    private static final Map<UUID, MartialAnimState> STATES = new HashMap<>();
    /**
     * Last awakening id seen per player. With no entry yet, nothing is triggered, so the first
     * sighting of a player does not play the animation.
     */
    private static final Map<UUID, Integer> LAST_AWAKENING = new HashMap<>();

    public static MartialAnimState getOrCreate(UUID uuid) {
        return STATES.computeIfAbsent(uuid, u -> new MartialAnimState());
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both START and END, so filtering to END advances each timer
        // exactly one tick per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // With no world loaded, or when func_147113_T() is true, nothing advances and every timer
        // stays where it was.
        if (mc.field_71441_e == null || mc.func_147113_T()) return;

        for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
            UUID uid = player.func_110124_au();
            MartialAnimState state = getOrCreate(uid);

            // Avança o timer de animação
            state.tick(1.0f);

            // Players without capability data skip meditation and awakening handling, but their
            // animation timer has already advanced above.
            IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
            if (data == null) continue;

            // Sincroniza meditando do capability → AnimState
            state.meditating = data.isMeditating();

            // Bloqueio de movimento enquanto medita (LOCAL PLAYER)
            if (data.isMeditating() && player == mc.field_71439_g) {
                // Applies only to the local player. Both fields are zeroed every tick while
                // meditating, so that player's movement is held.
                mc.field_71439_g.field_70159_w = 0;
                mc.field_71439_g.field_70179_y = 0;
            }

            // Dispara animação de Despertar ao subir awakening
            int awId = data.getAwakening() != null ? data.getAwakening().id : 0;
            // A missing awakening counts as id 0. Going from 1 to 2 triggers the animation;
            // staying at 2 or dropping to 1 does not.
            Integer prev = LAST_AWAKENING.get(uid);
            if (prev != null && awId > prev) {
                triggerAwakening(uid);
            }
            // Stored every tick, so the next comparison always uses the previous tick's value.
            LAST_AWAKENING.put(uid, awId);
        }

        // Limpa estados de entidades removidas
        if (mc.field_71441_e.field_73010_i.size() != STATES.size()) {
            // The pruning pass runs only when the counts differ. For example, 3 players but 4
            // states rebuilds the set of live UUIDs and removes the extra entry from both maps.
            Set<UUID> alive = new HashSet<>();
            for (EntityPlayer p : mc.field_71441_e.field_73010_i) alive.add(p.func_110124_au());
            STATES.keySet().retainAll(alive);
            LAST_AWAKENING.keySet().retainAll(alive);
        }
    }

    // -- Disparo de animações remotas ----------------------------------------

    /** Dispara animação de ativação de aura para um jogador. */
    public static void triggerAuraActivate(UUID uuid, String auraTypeId) {
        // Maps the aura id to a style type: defensiva 1, qi 2, demoniaca 3. Any other id,
        // including null, stays 0, because equals is called on the literal.
        int auraStyleType = 0;
        if ("defensiva".equals(auraTypeId))  auraStyleType = 1;
        else if ("qi".equals(auraTypeId))    auraStyleType = 2;
        else if ("demoniaca".equals(auraTypeId)) auraStyleType = 3;
        MartialAnimState state = getOrCreate(uuid);
        // Aura activation plays for 18 ticks with index 0 and no finisher flag.
        state.start(AnimPhase.AURA_ACTIVATE, auraStyleType, 0, false, 18);
    }

    public static void triggerCombo(UUID uuid, String styleId, int comboStep, boolean finisher) {
        MartialStyle style = MartialStyle.fromId(styleId);
        // For a null style the type is 1; see resolveAnimType.
        int type = resolveAnimType(uuid, style);
        MartialAnimState state = getOrCreate(uuid);
        // A finisher hit lasts 9 ticks and a normal combo step 6.
        float duration = finisher ? 9f : 6f;
        // A null id is stored as an empty string. The renderer's id checks then match nothing and
        // fall back to styleType.
        state.styleId = styleId != null ? styleId : "";
        state.start(AnimPhase.M1_COMBO, type, comboStep, finisher, duration);
    }

    public static void triggerTechnique(UUID uuid, String styleId, int techniqueIndex) {
        MartialStyle style = MartialStyle.fromId(styleId);
        int type = resolveAnimType(uuid, style);
        MartialAnimState state = getOrCreate(uuid);
        state.styleId = styleId != null ? styleId : "";
        // Duração varia por índice de técnica
        float dur = techniqueIndex >= 5 ? 24f : techniqueIndex >= 3 ? 18f : 14f;
        state.start(AnimPhase.TECHNIQUE, type, techniqueIndex, techniqueIndex >= 5, dur);
    }

    // Mapeia StyleType -> animType do estado
    // FIST=0, HYBRID: verifica o item na mão, demais (ou estilo nulo)=1
    private static int resolveAnimType(UUID uuid, MartialStyle style) {
        // Returns 0 for FIST, 1 for null or any non-HYBRID type. For HYBRID, it returns 1 if the
        // matching player's func_184614_ca() item is an ItemSword, and 0 otherwise or when the
        // player is not in the world.
        if (style == null) return 1;
        if (style.type == StyleType.FIST) return 0;
        if (style.type == StyleType.HYBRID) {
            // Verifica item na mão do jogador
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71441_e != null) {
                for (EntityPlayer p : mc.field_71441_e.field_73010_i) {
                    if (p.func_110124_au().equals(uuid)) {
                        return p.func_184614_ca().func_77973_b() instanceof ItemSword ? 1 : 0;
                    }
                }
            }
            return 0; // hybrid sem espada = animação de punho
        }
        return 1;
    }

    private static void triggerAwakening(UUID uuid) {
        MartialAnimState state = getOrCreate(uuid);
        // Awakening uses style type 0 and index 0 and plays for 24 ticks.
        state.start(AnimPhase.AWAKENING, 0, 0, false, 24);
    }
}

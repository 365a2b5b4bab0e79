/*
 * Takes each player's MartialAnimState and writes rotation angles into the shared player model for
 * the duration of one render. pending links the Pre event to the replacement models installed by
 * the constructor, so the pose can be written again after the model's own rotation setup. The
 * applied flag tells Post whether saved angles need restoring. Combo and technique poses are
 * picked first by the exact style id and otherwise by the numeric style type.
 */
package com.evtevex.animation;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Aplica as poses da PoseLibrary ao modelo do jogador em 3ª pessoa (RenderPlayerEvent).
 *
 * - Fase MEDITAÇÃO: a pose é somada às rotações já calculadas pelo vanilla.
 * - Fase COMBO/TÉCNICA/DESPERTAR/AURA: a pose substitui as rotações.
 *
 * Backup no Pre + restaura no Post — não polui o modelo compartilhado.
 * O vanilla define as rotações dentro do modelo, depois do Pre: por isso os renderers de jogador
 * recebem um modelo que aplica de novo a pose do Pre logo após essas rotações.
 */
@SideOnly(Side.CLIENT)
public class PlayerModelAnimator {

    /**
     * Ten saved angles in a single slot, valid only for the one player between its Pre and Post.
     */
    private float oRArmX, oRArmY, oRArmZ;
    private float oLArmX, oLArmY, oLArmZ;
    private float oBodyY;
    private float oRLegX, oLLegX;
    private float oHeadX;

    /**
     * Cleared at the start of every Pre. A Pre that returns early therefore leaves Post with
     * nothing to restore, and Post does not write back angles saved for another player.
     */
    private boolean applied = false;

    /** The Pre of the player being drawn, until its Post; the model applies its pose again. */
    private RenderPlayerEvent.Pre pending;

    /**
     * Needs the skin renderers to exist when it runs. Each skin entry gets its own ModelPlayer
     * subclass, with slim arms when the key is "slim". The new model is written into
     * RenderLivingBase's field_77045_g on that renderer.
     */
    public PlayerModelAnimator() {
        for (Map.Entry<String, RenderPlayer> skin : Minecraft.func_71410_x().func_175598_ae().func_178636_a().entrySet()) {
            ObfuscationReflectionHelper.setPrivateValue(RenderLivingBase.class, skin.getValue(),
                    new ModelPlayer(0.0F, "slim".equals(skin.getKey())) {
                @Override
                public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                                         float netHeadYaw, float headPitch, float scale, Entity entity) {
                    super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
                    // Only the player whose Pre is pending is posed again; other entities drawn
                    // with the same model keep their plain rotations.
                    if (pending == null || pending.getEntityPlayer() != entity) return;
                    // Running the Pre logic again saves backups from this frame's freshly computed
                    // rotations. Post therefore restores those values, and an additive meditation
                    // pose is added once to fresh angles.
                    onRenderPre(pending);
                    // The second skin layer follows the posed parts, as vanilla copies it.
                    func_178685_a(field_78116_c, field_178720_f);
                    func_178685_a(field_78115_e, field_178730_v);
                    func_178685_a(field_178723_h, field_178732_b);
                    func_178685_a(field_178724_i, field_178734_a);
                    func_178685_a(field_178721_j, field_178731_d);
                    func_178685_a(field_178722_k, field_178733_c);
                }
            }, "field_77045_g");
        }
    }

    @SubscribeEvent
    public void onRenderPre(RenderPlayerEvent.Pre event) {
        // Both fields are set before any early return, so the model override sees the current
        // event even when no pose is applied.
        applied = false;
        pending = event;
        EntityPlayer player = event.getEntityPlayer();
        if (player == null) return;

        MartialAnimState state = MartialAnimationHandler.getOrCreate(player.func_110124_au());
        // The 0.01 threshold matches the snap in MartialAnimState.tick, so meditation counts as
        // off once the blend settles at 0.
        boolean meditate  = state.meditateBlend > 0.01f;
        boolean animating = state.phase != AnimPhase.NONE && state.progress < 1.0f;

        if (!meditate && !animating) return;

        ModelBiped model = extractModel(event);
        if (model == null) return;

        // -- backup -------------------
        oRArmX = model.field_178723_h.field_78795_f;
        oRArmY = model.field_178723_h.field_78796_g;
        oRArmZ = model.field_178723_h.field_78808_h;
        oLArmX = model.field_178724_i.field_78795_f;
        oLArmY = model.field_178724_i.field_78796_g;
        oLArmZ = model.field_178724_i.field_78808_h;
        oBodyY = model.field_78115_e.field_78796_g;
        oRLegX = model.field_178721_j.field_78795_f;
        oLLegX = model.field_178722_k.field_78795_f;
        oHeadX = model.field_78116_c.field_78795_f;

        // -- constrói pose ------------
        PoseLibrary.Pose pose = null;
        // Progress runs from 0 to 1 and is passed to the pose builders as the point in the
        // animation.
        float t = state.progress;

        // Meditation takes priority over any playing phase. A combo started while meditating is
        // not shown until the blend falls to 0.01 or below.
        if (meditate) {
            // Pose de meditação, ponderada pelo blend de meditação
            pose = PoseLibrary.meditation(state.meditateBlend);
        } else {
            switch (state.phase) {
                case M1_COMBO:
                    pose = resolveComboPose(state);
                    break;
                case TECHNIQUE:
                    pose = resolveTechniquePose(state);
                    break;
                case AWAKENING:
                    pose = PoseLibrary.awakening(t);
                    break;
                case AURA_ACTIVATE:
                    pose = PoseLibrary.auraActivate(state.styleType, t);
                    break;
                default:
                    break;
            }
        }

        // For NONE or an unhandled phase, or when a builder returns null, applied stays false and
        // Post restores nothing.
        if (pose == null) return;

        // Additive example: a saved angle of 0.3 with a pose value of 0.5 renders as 0.8.
        if (meditate) {
            // Meditation: ADDITIVE on top of the vanilla rotations.
            model.field_178723_h.field_78795_f += pose.rArmX;
            model.field_178723_h.field_78796_g += pose.rArmY;
            model.field_178723_h.field_78808_h += pose.rArmZ;
            model.field_178724_i.field_78795_f  += pose.lArmX;
            model.field_178724_i.field_78796_g  += pose.lArmY;
            model.field_178724_i.field_78808_h  += pose.lArmZ;
            model.field_78115_e.field_78796_g     += pose.bodyY;
            model.field_178721_j.field_78795_f += pose.rLegX;
            model.field_178722_k.field_78795_f  += pose.lLegX;
            model.field_78116_c.field_78795_f += pose.headX;
        } else {
            // Combat / technique / awakening / aura: ABSOLUTE replacement.
            // Original `o*` values are stored above and restored in Post.
            model.field_178723_h.field_78795_f = pose.rArmX;
            model.field_178723_h.field_78796_g = pose.rArmY;
            model.field_178723_h.field_78808_h = pose.rArmZ;
            model.field_178724_i.field_78795_f  = pose.lArmX;
            model.field_178724_i.field_78796_g  = pose.lArmY;
            model.field_178724_i.field_78808_h  = pose.lArmZ;
            model.field_78115_e.field_78796_g     = pose.bodyY;
            model.field_178721_j.field_78795_f = pose.rLegX;
            model.field_178722_k.field_78795_f  = pose.lLegX;
            // Unlike the other nine values, the head adds its offset to the saved angle, so the
            // player's own up and down look is kept during the pose.
            model.field_78116_c.field_78795_f     = oHeadX + pose.headX;
        }

        // Set only after all ten angles are written, so Post restores exactly when this point was
        // reached.
        applied = true;
    }

    // Retorna o pose correto para o estilo e fase atuais
    private PoseLibrary.Pose resolveComboPose(MartialAnimState state) {
        // basic_combat and nine_heavenly_swords have fixed builders. Any other id uses styleType:
        // 0 gives the fist combo, anything else the sword combo.
        String sid = state.styleId != null ? state.styleId : "";
        if ("basic_combat".equals(sid)) {
            return PoseLibrary.fistCombo(state.index, state.progress);
        } else if ("nine_heavenly_swords".equals(sid)) {
            return PoseLibrary.nineHeavensSwordCombo(state.index, state.progress);
        }
        return state.styleType == 0
                ? PoseLibrary.fistCombo(state.index, state.progress)
                : PoseLibrary.swordCombo(state.index, state.progress);
    }

    private PoseLibrary.Pose resolveTechniquePose(MartialAnimState state) {
        // Seven style ids have their own technique builders; any other id, including the empty
        // one, falls through to the generic builder keyed by styleType.
        String sid = state.styleId != null ? state.styleId : "";
        if ("frozen_soul_art".equals(sid)) {
            return PoseLibrary.frozenSoulTechnique(state.index, state.progress);
        } else if ("basic_combat".equals(sid)) {
            return PoseLibrary.basicCombatTechnique(state.index, state.progress);
        } else if ("nine_heavenly_swords".equals(sid)) {
            return PoseLibrary.nineHeavenlySwordsTechnique(state.index, state.progress);
        } else if ("thousand_flash_fist".equals(sid)) {
            return PoseLibrary.thousandFlashTechnique(state.index, state.progress);
        } else if ("iron_mountain_fist".equals(sid)) {
            return PoseLibrary.ironMountainTechnique(state.index, state.progress);
        } else if ("void_cloud_palm".equals(sid)) {
            return PoseLibrary.voidCloudTechnique(state.index, state.progress);
        } else if ("great_master_art".equals(sid)) {
            return PoseLibrary.greatMasterTechnique(state.index, state.progress);
        }
        return PoseLibrary.technique(state.styleType, state.index, state.progress);
    }

    @SubscribeEvent
    public void onRenderPost(RenderPlayerEvent.Post event) {
        // Cleared before the applied check, so later rotation setups on the shared model, for this
        // or any other entity, are not posed again.
        pending = null;
        if (!applied) return;
        applied = false;

        ModelBiped model = extractModel(event);
        if (model == null) return;

        // Writes back the ten angles saved at the most recent Pre.
        model.field_178723_h.field_78795_f = oRArmX;
        model.field_178723_h.field_78796_g = oRArmY;
        model.field_178723_h.field_78808_h = oRArmZ;
        model.field_178724_i.field_78795_f  = oLArmX;
        model.field_178724_i.field_78796_g  = oLArmY;
        model.field_178724_i.field_78808_h  = oLArmZ;
        model.field_78115_e.field_78796_g     = oBodyY;
        model.field_178721_j.field_78795_f = oRLegX;
        model.field_178722_k.field_78795_f  = oLLegX;
        model.field_78116_c.field_78795_f     = oHeadX;
    }

    private ModelBiped extractModel(RenderPlayerEvent event) {
        // The result is ModelPlayer, which is also a ModelBiped, so the instanceof test fails only
        // when the renderer returns null.
        ModelPlayer model = event.getRenderer().func_177087_b();
        if (model instanceof ModelBiped) return model;
        return null;
    }
}

package com.evtevex.particles;

import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registers the moonlight particle texture on the texture atlas being stitched.
 * Texture file: assets/evtevex/textures/particle/moonlight.png
 */
@SideOnly(Side.CLIENT)
public class ParticleMoonlightTextureHandler {

    @SubscribeEvent
    public void onTextureStitch(TextureStitchEvent.Pre event) {
        ParticleMoonlight.sprite =
            event.getMap().func_174942_a(ParticleMoonlight.TEXTURE);
    }
}

// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderPlayer: holds the shared player model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelPlayer;

public class RenderPlayer extends RenderLivingBase {

    public RenderPlayer(boolean smallArms) { super(new ModelPlayer(0.0F, smallArms)); }

    /** getMainModel */
    public ModelPlayer func_177087_b() { return (ModelPlayer) field_77045_g; }
}

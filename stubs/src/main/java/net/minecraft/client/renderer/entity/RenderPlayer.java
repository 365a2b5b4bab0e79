// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderPlayer: holds the shared player model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelPlayer;

public class RenderPlayer {
    private final ModelPlayer model;

    public RenderPlayer(ModelPlayer model) { this.model = model; }

    /** getMainModel */
    public ModelPlayer func_177087_b() { return model; }
}

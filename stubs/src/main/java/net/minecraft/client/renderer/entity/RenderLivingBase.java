// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLivingBase: a renderer that draws with its main model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;

public class RenderLivingBase {
    /** mainModel */
    protected ModelBase field_77045_g;

    public RenderLivingBase(ModelBase model) { this.field_77045_g = model; }
}

// Stand-in for Minecraft's net.minecraft.client.model.ModelBiped: the six posable parts.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    /** head, body */
    public ModelRenderer field_78116_c = new ModelRenderer("head"), field_78115_e = new ModelRenderer("body");
    /** rightArm, leftArm */
    public ModelRenderer field_178723_h = new ModelRenderer("rightArm"), field_178724_i = new ModelRenderer("leftArm");
    /** rightLeg, leftLeg */
    public ModelRenderer field_178721_j = new ModelRenderer("rightLeg"), field_178722_k = new ModelRenderer("leftLeg");
    /** headwear */
    public ModelRenderer field_178720_f = new ModelRenderer("headwear");

    /** Host: the parts in a fixed order. */
    public List<ModelRenderer> parts() {
        return List.of(field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k);
    }

    /**
     * setRotationAngles: the renderer calls it after RenderPlayerEvent.Pre and sets every part's
     * angles for this frame. The head follows yaw and pitch; the stand-in's players do not walk, so
     * the limbs hang straight.
     */
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scale, Entity entity) {
        for (ModelRenderer part : parts()) part.field_78795_f = part.field_78796_g = part.field_78808_h = 0;
        field_78116_c.field_78795_f = headPitch * 0.017453292F;
        field_78116_c.field_78796_g = netHeadYaw * 0.017453292F;
        func_178685_a(field_78116_c, field_178720_f);
    }
}

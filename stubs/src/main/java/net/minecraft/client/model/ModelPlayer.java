// Stand-in for Minecraft's net.minecraft.client.model.ModelPlayer: the player's biped model with its second skin layer.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelPlayer extends ModelBiped {
    /** leftArmwear, rightArmwear, leftLegwear, rightLegwear, bodyWear */
    public ModelRenderer field_178734_a = new ModelRenderer("leftArmwear"), field_178732_b = new ModelRenderer("rightArmwear"),
            field_178733_c = new ModelRenderer("leftLegwear"), field_178731_d = new ModelRenderer("rightLegwear"),
            field_178730_v = new ModelRenderer("bodyWear");

    public ModelPlayer(float modelSize, boolean smallArms) {
    }

    /** setRotationAngles: the biped's angles, then the second skin layer copies them. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        func_178685_a(field_178722_k, field_178733_c);
        func_178685_a(field_178721_j, field_178731_d);
        func_178685_a(field_178724_i, field_178734_a);
        func_178685_a(field_178723_h, field_178732_b);
        func_178685_a(field_78115_e, field_178730_v);
    }
}

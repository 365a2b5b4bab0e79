// Stand-in for Minecraft's net.minecraft.client.model.ModelBiped: the six posable parts.
package net.minecraft.client.model;

import java.util.List;

public class ModelBiped {
    /** head, body */
    public ModelRenderer field_78116_c = new ModelRenderer("head"), field_78115_e = new ModelRenderer("body");
    /** rightArm, leftArm */
    public ModelRenderer field_178723_h = new ModelRenderer("rightArm"), field_178724_i = new ModelRenderer("leftArm");
    /** rightLeg, leftLeg */
    public ModelRenderer field_178721_j = new ModelRenderer("rightLeg"), field_178722_k = new ModelRenderer("leftLeg");

    /** Host: the parts in a fixed order. */
    public List<ModelRenderer> parts() {
        return List.of(field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k);
    }
}

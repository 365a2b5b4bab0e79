// Stand-in for Minecraft's net.minecraft.client.model.ModelBase: the base of entity models.
package net.minecraft.client.model;

public class ModelBase {
    /** copyModelAngles(source, dest) */
    public static void func_178685_a(ModelRenderer source, ModelRenderer dest) {
        dest.field_78795_f = source.field_78795_f;
        dest.field_78796_g = source.field_78796_g;
        dest.field_78808_h = source.field_78808_h;
    }
}

// Stand-in for Minecraft's net.minecraft.client.model.ModelRenderer: a named model part with its rotation angles.
package net.minecraft.client.model;

public class ModelRenderer {
    /** Host: the part's name, for printing poses. */
    public final String name;
    /** rotateAngleX, rotateAngleY, rotateAngleZ (radians) */
    public float field_78795_f, field_78796_g, field_78808_h;

    public ModelRenderer(String name) { this.name = name; }
}

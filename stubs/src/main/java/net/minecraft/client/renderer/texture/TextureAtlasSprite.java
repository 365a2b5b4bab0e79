// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite: a named sprite on the atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    /** Host: the sprite's name, e.g. "evtevex:particle/moonlight". */
    public final String name;

    public TextureAtlasSprite(String name) { this.name = name; }
}

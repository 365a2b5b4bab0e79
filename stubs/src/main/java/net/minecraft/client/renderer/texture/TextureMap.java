// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureMap: keeps the sprites registered on it.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    /** Host: the registered sprites by location. */
    public final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    /** registerSprite: one sprite per location. */
    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return sprites.computeIfAbsent(location, l -> new TextureAtlasSprite(l.toString()));
    }
}

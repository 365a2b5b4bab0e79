// Stand-in for Forge's TextureStitchEvent: fired while a texture atlas is built, so mods can add sprites.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TextureStitchEvent extends Event {
    private final TextureMap map;

    public TextureStitchEvent(TextureMap map) { this.map = map; }

    public TextureMap getMap() { return map; }

    /** Before the atlas is stitched. */
    public static class Pre extends TextureStitchEvent {
        public Pre(TextureMap map) { super(map); }
    }
}

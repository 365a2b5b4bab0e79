// Stand-in for Forge's RenderPlayerEvent: around the drawing of one player with its renderer.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderPlayerEvent extends Event {
    private final EntityPlayer player;
    private final RenderPlayer renderer;

    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    public EntityPlayer getEntityPlayer() { return player; }

    public RenderPlayer getRenderer() { return renderer; }

    /** Before the player is drawn; canceling skips the drawing and Post. */
    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
    }

    /** After the player is drawn. */
    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
    }
}

// Stand-in for Minecraft's NetHandlerPlayServer: a player's open client connection.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {

    /** The connections open now; the stand-in's channel sends through them. */
    public static final List<NetHandlerPlayServer> OPEN = new ArrayList<>();

    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
        player.field_71135_a = this;
        OPEN.add(this);
    }
}

// Stand-in for Forge's net.minecraftforge.fml.common.gameevent.TickEvent: server, client and player ticks.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
    public enum Type { WORLD, PLAYER, CLIENT, SERVER, RENDER }
    public enum Phase { START, END }

    public final Type type;
    public final Side side;
    public final Phase phase;

    public TickEvent(Type type, Side side, Phase phase) { this.type = type; this.side = side; this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) { super(Type.SERVER, Side.SERVER, phase); }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(Type.CLIENT, Side.CLIENT, phase); }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final EntityPlayer player;

        /**
         * The caller passes the side here, while Forge derives it from the player, giving SERVER
         * for an EntityPlayerMP and CLIENT otherwise.
         */
        public PlayerTickEvent(Side side, Phase phase, EntityPlayer player) { super(Type.PLAYER, side, phase); this.player = player; }
    }
}

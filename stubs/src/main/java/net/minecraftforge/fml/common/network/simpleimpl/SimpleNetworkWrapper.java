// Stand-in for Forge's SimpleNetworkWrapper: every message crosses as bytes through a real ByteBuf
// (discriminator, then toBytes) and is rebuilt on the other side (no-arg constructor, fromBytes)
// before its handler runs. The clients are the open connections of the stand-in's players.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {

    private record Registration(int id, Class<? extends IMessage> type, IMessageHandler<IMessage, ? extends IMessage> handler, Side side) {
    }

    private final Map<Class<?>, Registration> byType = new HashMap<>();
    private final Map<Integer, Registration> byId = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        try {
            Constructor<? extends IMessageHandler<REQ, REPLY>> c = handler.getDeclaredConstructor();
            c.setAccessible(true);
            Registration r = new Registration(id, type, (IMessageHandler<IMessage, ? extends IMessage>) c.newInstance(), side);
            // Each message class and each id keeps a single registration, so registering a class
            // for both sides leaves only the later side's handler, while Forge keeps a handler for
            // each side.
            byType.put(type, r);
            byId.put(id, r);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the handler " + handler, e);
        }
    }

    /** The stand-in host starts each game anew. */
    public void clear() {
        byType.clear();
        byId.clear();
    }

    public int registeredCount() {
        return byId.size();
    }

    public void sendToServer(IMessage message) {
        // Single player: the one client speaks through the first open connection.
        if (!NetHandlerPlayServer.OPEN.isEmpty()) deliver(message, NetHandlerPlayServer.OPEN.get(0), Side.SERVER);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player.field_71135_a != null) deliver(message, player.field_71135_a, Side.CLIENT);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (NetHandlerPlayServer c : new ArrayList<>(NetHandlerPlayServer.OPEN)) {
            EntityPlayerMP p = c.field_147369_b;
            double dx = p.field_70165_t - point.x, dy = p.field_70163_u - point.y, dz = p.field_70161_v - point.z;
            if (p.field_71093_bK == point.dimension && dx * dx + dy * dy + dz * dz < point.range * point.range) {
                deliver(message, c, Side.CLIENT);
            }
        }
    }

    /**
     * The message reaches its handler at once, on the caller's thread, while Forge sends it over
     * the connection and runs the handler later on a network thread.
     */
    private void deliver(IMessage message, NetHandlerPlayServer connection, Side to) {
        Registration sent = byType.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(sent.id());
        message.toBytes(buf);

        Registration r = byId.get((int) buf.readUnsignedByte());
        if (r.side() != to) return; // no handler on that side
        try {
            Constructor<? extends IMessage> c = r.type().getDeclaredConstructor();
            c.setAccessible(true);
            IMessage received = c.newInstance();
            received.fromBytes(buf);
            IMessage reply = r.handler().onMessage(received, new MessageContext(connection, to));
            if (reply != null) {
                if (to == Side.SERVER) sendTo(reply, connection.field_147369_b);
                else sendToServer(reply);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot rebuild " + r.type(), e);
        } finally {
            buf.release();
        }
    }
}

/*
 * Static helpers that send a chat line to every online player, format numbers as text, clamp
 * values and test what a player holds.
 */
package com.evtevex.util;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemSword;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class MartialUtils {

    public static void broadcastToAll(MinecraftServer server, String message) {
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v())
            p.func_145747_a(new TextComponentString(message));
    }

    /**
     * Scales a fraction by 100 with one decimal, e.g. 0.256 gives "25.6%"; the decimal mark
     * follows the default locale.
     */
    public static String pct(double value) {
        return String.format("%.1f%%", value * 100);
    }

    /**
     * If min exceeds max, min wins, since the outer max is applied last.
     */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean holdingSword(EntityPlayer player) {
        return player.func_184614_ca().func_77973_b() instanceof ItemSword;
    }

    public static boolean emptyHands(EntityPlayer player) {
        return player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
    }

    /**
     * Divides by 20.0 so odd counts keep a fraction, e.g. 30 gives "1.5s".
     */
    public static String ticksToSeconds(int ticks) {
        return String.format("%.1fs", ticks / 20.0);
    }
}

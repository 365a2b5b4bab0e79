// Stand-in for Minecraft's net.minecraft.command.CommandBase: only the helpers the mod calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {

    /** getRequiredPermissionLevel */
    public int func_82362_a() { return 4; }

    @Override public boolean checkPermission(MinecraftServer server, ICommandSender sender) {
        return sender.canUseCommand(func_82362_a(), func_71517_b());
    }

    @Override public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return new ArrayList<>();
    }

    /** parseInt */
    public static int func_175755_a(String s) throws NumberInvalidException {
        try { return Integer.parseInt(s); }
        catch (NumberFormatException e) { throw new NumberInvalidException("commands.generic.num.invalid", s); }
    }

    /** parseLong */
    public static long func_175766_b(String s) throws NumberInvalidException {
        try { return Long.parseLong(s); }
        catch (NumberFormatException e) { throw new NumberInvalidException("commands.generic.num.invalid", s); }
    }

    /** getPlayer: an online player by name (any case); "@p"/"@s" is the sending player. */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String target) throws CommandException {
        // Only @p and @s from a player sender are resolved here; any other selector, or either one
        // from a non-player sender, is looked up as a literal name, unlike Minecraft, which
        // resolves full entity selectors and also accepts a UUID.
        if (("@p".equals(target) || "@s".equals(target)) && sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        EntityPlayerMP p = server.getPlayerByName(target);
        if (p == null) throw new PlayerNotFoundException("commands.generic.player.notFound", target);
        return p;
    }

    /** getListOfStringsMatchingLastWord over the given words. */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    /** getListOfStringsMatchingLastWord: the candidates starting with the last argument, ignoring case, in order. */
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (Object o : possibilities) {
            String s = String.valueOf(o);
            if (s.toLowerCase(Locale.ROOT).startsWith(last)) out.add(s);
        }
        return out;
    }
}

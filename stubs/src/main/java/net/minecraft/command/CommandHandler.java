// Stand-in for Minecraft's net.minecraft.command.CommandHandler: the server's commands, run from chat lines.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandHandler {
    /** The English texts of the vanilla keys the command helpers use. */
    private static final Map<String, String> TEXTS = new HashMap<>();
    static {
        TEXTS.put("commands.generic.num.invalid", "'%s' is not a valid number");
        TEXTS.put("commands.generic.num.tooSmall", "The number you have entered (%s) is too small, it must be at least %s");
        TEXTS.put("commands.generic.num.tooBig", "The number you have entered (%s) is too big, it must be at most %s");
        TEXTS.put("commands.generic.usage", "Usage: %s");
        TEXTS.put("commands.generic.permission", "You do not have permission to use this command");
        TEXTS.put("commands.generic.player.notFound", "Player '%s' cannot be found");
        TEXTS.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
        TEXTS.put("commands.generic.exception", "An unknown error occurred while attempting to perform this command");
    }

    private final MinecraftServer server;
    /** By name and by alias. */
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    public CommandHandler(MinecraftServer server) { this.server = server; }

    public void register(ICommand c) {
        commands.put(c.func_71517_b(), c);
        for (String a : c.getAliases()) commands.putIfAbsent(a, c);
    }

    /** The text of a message key (or the key itself) with its arguments filled in. */
    public static String translate(String key, Object... args) {
        // Only the eight keys put in TEXTS have English text here, and any other key is shown as
        // the key itself, unlike Minecraft, which sends the sender a translation component
        // resolved from the game's language files.
        String text = TEXTS.getOrDefault(key, key);
        if (args == null || args.length == 0 || !text.contains("%")) return text;
        try { return String.format(Locale.ROOT, text, args); }
        catch (java.util.IllegalFormatException e) { return text; }
    }

    /** Runs a chat command line (leading '/' optional); errors go to the sender in red. Returns 1 on success. */
    public int execute(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        ICommand cmd = commands.get(words[0]);
        if (cmd == null) { error(sender, translate("commands.generic.notFound")); return 0; }
        if (!cmd.checkPermission(server, sender)) { error(sender, translate("commands.generic.permission")); return 0; }
        try {
            cmd.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            error(sender, translate("commands.generic.usage", translate(e.getMessage(), e.getErrorObjects())));
        } catch (CommandException e) {
            error(sender, translate(e.getMessage(), e.getErrorObjects()));
        } catch (RuntimeException e) {
            error(sender, translate("commands.generic.exception"));
            e.printStackTrace();
        }
        return 0;
    }

    /** Tab completions of a partly typed line: command names for the first word, else the command's own. */
    public List<String> tabComplete(ICommandSender sender, String line) {
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ", -1);
        if (words.length == 1) {
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, ICommand> e : commands.entrySet())
                if (e.getValue().checkPermission(server, sender)) names.add(e.getKey());
            return CommandBase.func_175762_a(words, names);
        }
        ICommand cmd = commands.get(words[0]);
        if (cmd == null || !cmd.checkPermission(server, sender)) return new ArrayList<>();
        // The block position is always null here, where Minecraft passes the block the player is
        // looking at, if any.
        List<String> r = cmd.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), null);
        return r == null ? new ArrayList<>() : r;
    }

    private static void error(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + text));
    }
}

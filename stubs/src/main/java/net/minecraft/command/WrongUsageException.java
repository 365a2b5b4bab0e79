// Stand-in for Minecraft's net.minecraft.command.WrongUsageException: shown as "Usage: <message>".
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... replacements) { super(message, replacements); }
}

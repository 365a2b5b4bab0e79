// Stand-in for Minecraft's net.minecraft.command.PlayerNotFoundException: no online player of that name.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... objects) { super(message, objects); }
}

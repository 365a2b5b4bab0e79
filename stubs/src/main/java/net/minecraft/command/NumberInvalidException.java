// Stand-in for Minecraft's net.minecraft.command.NumberInvalidException: a bad or out-of-range number.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... objects) { super(message, objects); }
}

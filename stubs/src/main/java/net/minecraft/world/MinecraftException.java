// Stand-in for Minecraft's net.minecraft.world.MinecraftException: a failure while saving.
package net.minecraft.world;

public class MinecraftException extends Exception {
    public MinecraftException(String message) { super(message); }
}

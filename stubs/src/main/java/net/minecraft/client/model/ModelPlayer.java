// Stand-in for Minecraft's net.minecraft.client.model.ModelPlayer: the player's biped model.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped {
}

package com.evtevex.martialarts;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemSword;

/**
 * Tipos de estilos marciais.
 */
public enum StyleType {

    /** Requer espada na mão. */
    SWORD,

    /** Requer mãos vazias. */
    FIST,

    /** Foca em movimentação. */
    MOVEMENT,

    /** Foca em energia interna (Qi). */
    ENERGY,

    /** Estilo de sombras. */
    SHADOW,

    /** Estilo misto. */
    HYBRID;

    /**
     * Verifica se o jogador está usando o equipamento correto para ativar o estilo.
     * @return mensagem de erro ou null se tudo ok
     */
    public static String checkEquipment(StyleType type, EntityPlayer player) {
        // Only SWORD and FIST have requirements. MOVEMENT, ENERGY, SHADOW and HYBRID always pass.
        // Returned messages carry § colour codes for direct display.
        boolean hasSword = player.func_184614_ca().func_77973_b() instanceof ItemSword;
        boolean handEmpty = player.func_184614_ca().func_190926_b();

        if (type == SWORD && !hasSword) {
            return "§cVocê precisa estar segurando uma espada.";
        }
        if (type == FIST && !handEmpty) {
            return "§cEsta Arte requer mãos vazias.";
        }
        return null; // OK
    }
}

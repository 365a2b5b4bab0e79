/*
 * Draws a read-only client screen of the player's martial data in two columns: progression,
 * resources and owned styles on the left, and combat modifiers and rank and awakening multipliers
 * on the right. Each frame it reads the capability afresh and lays out rows through the section
 * and stat helpers, using a running y offset. When the capability is absent, nothing is drawn
 * beyond the background.
 */
package com.evtevex.gui;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.martialarts.MartialStyle;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * GUI de estatísticas marciais do jogador.
 */
@SideOnly(Side.CLIENT)
public class GuiMartialStats extends GuiScreen {

    /**
     * Player whose capability and attributes are read on every frame; it is fixed at construction.
     */
    private final EntityPlayer player;

    public GuiMartialStats(EntityPlayer player) { this.player = player; }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so that all the text below lands on top of it.
        this.func_146276_q_();

        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        // Without the martial capability, the method returns right after the background and also
        // skips the superclass draw call at the end.
        if (data == null) return;

        // Horizontal centre of the screen; both columns are offset from it, so the left column
        // starts 140 pixels left of centre and the right one 10 pixels right.
        int cx = this.field_146294_l / 2;
        int y = 10;

        func_73732_a(this.field_146289_q, "§6? Estatísticas Marciais ?", cx, y, 0xFFFFD700);
        y += 20;

        // Colunas
        int col1 = cx - 140;
        int col2 = cx + 10;
        int startY = y;

        // === COLUNA 1 ===
        section("§e? Progressão", col1, startY);
        startY += 14;
        // Each row advances 11 pixels, while the last row of a section advances 16 to leave a gap
        // before the next header, which itself takes 14.
        stat("Nível", data.getLevel() + "", col1, startY); startY += 11;
        stat("XP", data.getExperience() + "/" + data.experienceForNextLevel(), col1, startY); startY += 11;
        stat("Rank", data.getRank().displayName, col1, startY); startY += 11;
        stat("Despertar", data.getAwakening().displayName, col1, startY); startY += 11;
        // Attack damage and movement speed come from the player's live attribute values, not from
        // the capability.
        stat("Dano Base", String.format("%.2f", player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e()), col1, startY); startY += 11;
        stat("Velocidade", String.format("%.3f", player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()), col1, startY); startY += 16;

        section("§b? Recursos", col1, startY); startY += 14;
        stat("Qi", String.format("%.0f/%.0f", data.getQi(), data.getMaxQi()), col1, startY); startY += 11;
        stat("Stamina", String.format("%.0f/%.0f", data.getStamina(), data.getMaxStamina()), col1, startY); startY += 16;

        section("§6? Estilos", col1, startY); startY += 14;
        // Only styles the player has are listed, so the left column's height varies with how many
        // are owned.
        for (MartialStyle s : MartialStyle.values()) {
            if (data.hasStyle(s)) {
                int mastery = data.getStyleMastery(s);
                // Shows mastery out of 100 and how many of six techniques that mastery unlocks.
                stat(s.displayName, mastery + "/100 -- " + s.unlockedCount(mastery) + "/6 técnicas", col1, startY);
                startY += 11;
            }
        }

        // === COLUNA 2 ===
        startY = y;
        // The right column starts again at the same y as the left one.
        section("§c? Modificadores", col2, startY); startY += 14;
        // Chance stats are read as fractions and multiplied by 100 for display, so 0.05 shows as
        // "5.00%".
        stat("Crítico", String.format("%.2f%%", data.getStat("crit_chance") * 100), col2, startY); startY += 11;
        stat("Multi-Crit", String.format("%.2fx", data.getStat("crit_multiplier")), col2, startY); startY += 11;
        stat("Esquiva", String.format("%.2f%%", data.getStat("dodge_chance") * 100), col2, startY); startY += 11;
        stat("Bloqueio", String.format("%.2f%%", data.getStat("block_chance") * 100), col2, startY); startY += 11;
        stat("Contra-Ataque", String.format("%.2f%%", data.getStat("counter_chance") * 100), col2, startY); startY += 11;
        stat("Penetração", String.format("%.2f%%", data.getStat("penetration") * 100), col2, startY); startY += 11;
        stat("Dano Real", String.format("%.2f%%", data.getStat("true_damage_ratio") * 100), col2, startY); startY += 16;

        section("§7? Multiplicadores", col2, startY); startY += 14;
        stat("HP x", String.format("%.2f", data.getRank().hpMultiplier), col2, startY); startY += 11;
        stat("Dano x", String.format("%.2f", data.getRank().damageMultiplier), col2, startY); startY += 11;
        stat("Velocidade x", String.format("%.2f", data.getRank().speedMultiplier), col2, startY); startY += 11;
        stat("Resistência x", String.format("%.2f", data.getRank().resistanceMultiplier), col2, startY); startY += 11;
        stat("Qi x", String.format("%.2f", data.getRank().qiMultiplier), col2, startY); startY += 11;
        stat("Despertar x", String.format("%.2f", data.getAwakening().statMultiplier), col2, startY);

        // The footer hint is anchored 15 pixels above the bottom edge, independent of how tall the
        // columns grow.
        func_73732_a(this.field_146289_q, "§7[ESC] Fechar", cx, this.field_146295_m - 15, 0xFF888888);

        // Superclass drawing runs last, after all the custom text.
        super.func_73863_a(mouseX, mouseY, partialTick);
    }

    private void section(String title, int x, int y) {
        this.func_73731_b(this.field_146289_q, title, x, y, 0xFFFFFFFF);
        // The underline is 130 pixels wide and sits 10 pixels below the title's y.
        this.func_73730_a(x, x + 130, y + 10, 0xFF444444);
    }

    private void stat(String label, String value, int x, int y) {
        this.func_73731_b(this.field_146289_q, "§7" + label + ":", x, y, 0xFFAAAAAA);
        // Values are drawn 90 pixels right of their label, which gives each column a fixed value
        // position.
        this.func_73731_b(this.field_146289_q, "§f" + value, x + 90, y, 0xFFFFFFFF);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean func_73868_f() { return false; }
}

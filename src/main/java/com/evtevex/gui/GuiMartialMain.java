/*
 * Client screen that draws a fixed-size stat panel from the player's martial capability: level and
 * XP, rank and next rank, awakening, active style with its mastery and next locked technique, Qi,
 * optional Shadow Qi, stamina, and aura if unlocked. Rows are placed by a running y cursor that
 * each row advances, so adding a row shifts everything below it. The nested HudOverlay is a
 * separate hotbar-overlay handler that draws a compact bar panel in the bottom-right corner,
 * easing its values through static fields.
 */
package com.evtevex.gui;

import com.evtevex.aura.AuraType;
import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiMartialMain extends GuiScreen {

    private final EntityPlayer player;
    private static final int COL_TEXT  = 0xFFFFFFFF;

    public GuiMartialMain(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        // The background is drawn before the capability check, so a player without martial data
        // sees only the background, with no panel and no footer.
        this.func_146276_q_();
        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        int panelW = 300, panelH = 284;
        // Centres the 300x284 panel; a width of 480 gives px = 240 - 150 = 90. The height fits the
        // longest layout, Shadow Qi and an active aura, above the footer.
        int px = this.field_146294_l / 2 - panelW / 2;
        int py = this.field_146295_m / 2 - panelH / 2;
        int cx = px + panelW / 2;

        GuiTheme.panel(px, py, panelW, panelH, "title");

        this.func_73732_a(this.field_146289_q, "\u00a76\u2694 Martial Legend \u2694",
            cx, py + 6, GuiTheme.GOLD);

        int lx = px + 12;
        int y  = py + 22;

        line(lx, y, "Jogador", player.func_70005_c_()); y += 11;
        line(lx, y, "Level", "" + data.getLevel());    y += 11;
        long need = data.experienceForNextLevel();
        line(lx, y, "XP", data.getExperience() + " / " + need); y += 14;

        GuiTheme.divider(lx, y, panelW - 24); y += 8;
        MartialRank rank = data.getRank();
        // When next() returns the same rank, the row shows "Máximo" instead of a name.
        MartialRank nextRank = rank.next();
        line(lx, y, "Rank", rank.displayName); y += 11;
        line(lx, y, "Próximo Rank",
            nextRank == rank ? "Máximo" : nextRank.displayName); y += 14;

        AwakeningLevel aw = data.getAwakening();
        line(lx, y, "Despertar", aw.displayName); y += 14;

        GuiTheme.divider(lx, y, panelW - 24); y += 8;
        // A style id that fromId cannot resolve falls to the else branch, the same as having no
        // style.
        MartialStyle style = data.hasActiveStyle()
            ? MartialStyle.fromId(data.getActiveStyleId()) : null;
        if (style != null) {
            int mastery = data.getStyleMastery(style);
            line(lx, y, "Arte Marcial", style.colorCode + style.displayName); y += 11;
            line(lx, y, "Maestria", mastery + "/100"); y += 9;
            GuiTheme.bar(lx, y, panelW - 24, 6, mastery, 100.0, style.colorRGB | 0xFF000000);
            y += 12;
            // mostra próxima técnica a desbloquear
            Integer nextIdx = null;
            // Scans the six technique slots in order and stops at the first one the current
            // mastery has not unlocked. If all six are unlocked, nextIdx stays null and the row
            // reads "Todas desbloqueadas".
            for (int i = 0; i < 6; i++) {
                if (!style.isTechniqueUnlocked(i, mastery)) { nextIdx = i; break; }
            }
            line(lx, y, "Próxima Técnica",
                nextIdx != null ? style.techniqueNames[nextIdx] : "Todas desbloqueadas");
            y += 14;
        } else {
            line(lx, y, "Arte Marcial", "\u00a77Nenhuma"); y += 11;
            line(lx, y, "Maestria", "--"); y += 11;
            line(lx, y, "Próxima Técnica", "--"); y += 14;
        }

        GuiTheme.divider(lx, y, panelW - 24); y += 8;
        // drawBar fills in proportion: Qi 50 of 200 on the 276-pixel bar gives 69 filled pixels.
        drawBar(lx, y, panelW - 24, 7, data.getQi(), data.getMaxQi(), 0xFF3399FF);
        y += 9;
        line(lx, y, "Qi", (int)data.getQi() + " / " + (int)data.getMaxQi());
        y += 13;

        // shadow qi bar — only for the ten thousand shadows style
        boolean hasShadow = "gathering_ten_thousand_shadows".equals(data.getActiveStyleId());
        if (hasShadow) {
            double shadowQi    = data.getShadowQi();
            double maxShadowQi = data.getMaxShadowQi();
            drawBar(lx, y, panelW - 24, 7, shadowQi, Math.max(1.0, maxShadowQi), 0xFF9B30FF);
            y += 9;
            line(lx, y, "Shadow Qi", (int)shadowQi + " / " + (int)maxShadowQi);
            y += 13;
        }

        drawBar(lx, y, panelW - 24, 7, data.getStamina(), data.getMaxStamina(), 0xFF33FF66);
        y += 9;
        line(lx, y, "Stamina", (int)data.getStamina()+" / "+(int)data.getMaxStamina());
        y += 14;

        // Aura info if unlocked
        if (data.hasAuraUnlocked()) {
            // The aura block adds one status row. A mastery row and bar follow only while an aura
            // is active and its id resolves.
            GuiTheme.divider(lx, y, panelW - 24); y += 8;
            AuraType activeAura = data.isAuraActive()
                ? AuraType.fromId(data.getActiveAuraType()) : null;
            String auraStatus = activeAura != null ? activeAura.displayName : "\u00a77Inativa";
            line(lx, y, "Aura", auraStatus); y += 11;
            if (activeAura != null) {
                int auraMastery = data.getAuraMastery(activeAura.id);
                line(lx, y, "Maestria", auraMastery + "/100"); y += 9;
                GuiTheme.bar(lx, y, panelW - 24, 5, auraMastery, 100.0, 0xFF66CCFF);
                y += 10;
            }
        }

        // The footer is anchored 12 pixels above the panel bottom instead of following y, which is
        // why panelH has to cover the longest layout.
        this.func_73732_a(this.field_146289_q, "\u00a77[ESC] Fechar",
            cx, py + panelH - 12, 0xFFAAAAAA);
        super.func_73863_a(mx, my, pt);
    }

    /**
     * Labels start at x and values at a fixed column 110 pixels to the right, so a label wider
     * than that runs into its value.
     */
    private void line(int x, int y, String label, String value) {
        this.func_73731_b(this.field_146289_q, "\u00a77" + label + ":", x, y, GuiTheme.TEXT_DIM);
        this.func_73731_b(this.field_146289_q, "\u00a7f" + value, x + 110, y, COL_TEXT);
    }

    /**
     * Paints a translucent dark track, then a fill of cur/max of the width, truncated toward zero
     * and capped at w. A non-positive max, or a fill under one pixel, leaves only the track.
     */
    private void drawBar(int x, int y, int w, int h, double cur, double max, int color) {
        Gui.func_73734_a(x, y, x + w, y + h, 0x88000000);
        if (max > 0) {
            int filled = (int)(cur / max * w);
            if (filled > 0) Gui.func_73734_a(x, y, x + Math.min(filled, w), y + h, color);
        }
    }

    @Override
    public boolean func_73868_f() { return false; }

    // =========================================================================
    // In-Game HUD Overlay — shown during normal gameplay
    // =========================================================================
    public static class HudOverlay {

        // Panel layout
        private static final int FRAME_W        = 176;
        private static final int BAR_H          = 6;
        private static final int GAP            = 11;
        private static final int MARGIN_RIGHT   = 6;
        /**
         * The panel's bottom edge sits 64 scaled pixels above the screen bottom, whatever the row
         * count.
         */
        private static final int MARGIN_BOTTOM  = 64;

        // Smooth display values
        private static double dispHp, dispQi, dispStam,
                              dispShadow, dispXp;
        /**
         * The display values are static, so they carry across frames and are shared by every
         * HudOverlay instance. init makes the first frame copy the targets instead of animating up
         * from zero.
         */
        private static boolean init = false;

        @SubscribeEvent
        @SideOnly(Side.CLIENT)
        public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
            if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;

            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null) return;

            IMartialData data = mc.field_71439_g.getCapability(
                MartialCapability.MARTIAL_DATA, null);
            if (data == null) return;

            ScaledResolution sr =
                new ScaledResolution(mc);
            int sw = sr.func_78326_a();
            int sh = sr.func_78328_b();

            // raw targets
            double hp      = mc.field_71439_g.func_110143_aJ();
            double maxHp   = mc.field_71439_g.func_110138_aP();
            double qi      = data.getQi();
            double maxQi   = data.getMaxQi();
            double stam    = data.getStamina();
            double maxStam = data.getMaxStamina();

            boolean hasShadow = "gathering_ten_thousand_shadows".equals(data.getActiveStyleId());
            double shadow    = hasShadow ? data.getShadowQi()    : 0;
            // Without the shadow style the shadow target is 0 and its max is 1. The row is hidden,
            // but dispShadow still eases toward 0.
            double maxShadow = hasShadow ? data.getMaxShadowQi() : 1;
            long   xp        = data.getExperience();
            long   maxXp     = data.experienceForNextLevel();

            // initialise display
            if (!init) {
                dispHp=hp; dispQi=qi; dispStam=stam; dispShadow=shadow; dispXp=xp;
                init = true;
            }
            // smooth approach, 18% of the gap per frame
            dispHp    += (hp     - dispHp)    * 0.18;
            dispQi    += (qi     - dispQi)    * 0.18;
            dispStam  += (stam   - dispStam)  * 0.18;
            dispShadow+= (shadow - dispShadow) * 0.18;
            dispXp    += (xp     - dispXp)    * 0.18;

            // Four rows, or five with Shadow Qi, make the panel 58 or 69 pixels tall.
            int rows   = 4 + (hasShadow ? 1 : 0);
            int panelH = 14 + rows * GAP;
            // On a 480-wide screen the frame starts at x 298. Its top is placed from the fixed
            // bottom margin, so extra rows grow the panel upward.
            int fx = sw - FRAME_W - MARGIN_RIGHT;
            int fy = sh - MARGIN_BOTTOM - panelH;

            GuiTheme.panel(fx, fy, FRAME_W, panelH,
                "title");

            // title bar
            mc.field_71466_p.func_175063_a(
                "\u00a76\u2694 \u00a7e" + data.getRank().displayName
                + " \u00a77| \u00a7bNv." + data.getLevel(),
                fx + 5, fy + 4, GuiTheme.TEXT);

            int by = fy + 16;
            by = barRow(mc, fx, by, "\u00a7c\u2665", dispHp,   maxHp,              0xFFCC3333);
            by = barRow(mc, fx, by, "\u00a7b\u2740", dispQi,   maxQi,              0xFF2E7FE0);
            by = barRow(mc, fx, by, "\u00a7a\u26A1", dispStam, maxStam,            0xFFC79A2E);
            // Without braces the condition covers only the next statement, the shadow row.
            if (hasShadow)
            by = barRow(mc, fx, by, "\u00a75\u2727", dispShadow, maxShadow,        0xFF9B30FF);
            // XP is the last row, so its returned y is unused. The max of 1 keeps the denominator
            // positive when the level target is 0.
            barRow(mc, fx, by, "\u00a76\u2605", dispXp, Math.max(1, maxXp),       0xFFE0B020);
        }

        /**
         * Draws the icon at the frame's left edge and a 156-wide bar from fx + 14, then the
         * truncated current/max text over the bar. Returns the y of the next row.
         */
        private int barRow(Minecraft mc, int fx, int y,
                           String icon, double cur, double max, int color) {
            int barX = fx + 14;
            int barW = FRAME_W - 20;
            mc.field_71466_p.func_175063_a(icon, fx + 4, y, GuiTheme.TEXT);
            GuiTheme.bar(barX, y + 1, barW, BAR_H, cur, max, color);
            // number inside bar
            mc.field_71466_p.func_175063_a(
                "\u00a7f" + (int)cur + "\u00a77/\u00a7f" + (int)max,
                barX + 2, y + 1, 0xFFE5DDC8);
            return y + GAP;
        }
    }
}

/*
 * Draws the in-game martial HUD once per frame after the hotbar. Nothing is drawn when a
 * game-settings flag is set or when the player or its capability is missing. The combo indicator
 * and aura box are drawn first, regardless of style. After them, an active style that resolves
 * gets either a three-label strip for basic_combat or the full technique panel, with a panel of
 * learned hunter techniques stacked on top. Combo state comes from static fields of
 * StyleParticleHandler, and cooldowns are read under string keys built from the style or hunter
 * id, so a cooldown shows only when it is stored under exactly that key.
 */
package com.evtevex.gui;

import com.evtevex.aura.AuraType;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.hunter.HunterTechnique;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.particles.StyleParticleHandler;
import com.evtevex.util.KeyBindings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiStyleHUD {

    // -------------------------------------------------------------------------
    // Layout constants
    // -------------------------------------------------------------------------
    private static final int PANEL_W        = 158;
    private static final int ENTRY_H        = 11;   // height of one technique row
    private static final int HEADER_H       = 28;   // style name + mastery bar
    private static final int WATERMARK_H    = 40;   // hotbar + padding reserved
    private static final int EXTRA_LIFT     = 85;   // extra space kept below the panels
    private static final int ATTACK_ROW_H   = 12;   // height of the attack row

    // -------------------------------------------------------------------------
    // Event handler
    // -------------------------------------------------------------------------

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71474_y.field_74330_P) return;

        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (data == null) return;

        ScaledResolution sr = new ScaledResolution(mc);
        int screenW = sr.func_78326_a();
        int screenH = sr.func_78328_b();

        // — Combo indicator ——————————————————————————————————————————————
        renderComboIndicator(mc, screenW, screenH);

        // — Aura quick-info ——————————————————————————————————————————————
        renderAuraHUD(mc, data, screenW, screenH);

        // — Active style panel ————————————————————————————————————————————
        if (!data.hasActiveStyle()) return;
        // An id that fromId cannot resolve ends rendering here, after combo and aura are already
        // drawn.
        MartialStyle style =
            MartialStyle.fromId(data.getActiveStyleId());
        if (style == null) return;

        // basic_combat uses a minimal dedicated HUD — no full style panel
        if ("basic_combat".equals(style.id)) {
            renderBasicCombatHUD(mc, data, style, screenW, screenH);
            return;
        }

        int  mastery = data.getStyleMastery(style);

        int totalRows = 6;
        // Always reserves six technique rows: 28 + 12 + 66 + 4 = 110 pixels.
        int martialH  = HEADER_H + ATTACK_ROW_H + (totalRows * ENTRY_H) + 4;

        // — Hunter Techniques panel (above martial arts panel) ——————————————
        int hunterH  = 0;
        List<HunterTechnique> learnedHunter = new ArrayList<>();
        // Learned hunter techniques keep the enum's declaration order, which decides which hunter
        // key each one is shown with.
        for (HunterTechnique ht : HunterTechnique.values())
            if (data.hasHunterTechnique(ht.id)) learnedHunter.add(ht);
        if (!learnedHunter.isEmpty())
            hunterH = HEADER_H + (ENTRY_H * Math.min(learnedHunter.size(),
                KeyBindings.KEY_HUNTER.length)) + 6;

        int sx = screenW - PANEL_W - 6;
        int gap = hunterH > 0 ? 4 : 0;
        // The hunter panel and its 4-pixel gap are subtracted here and added back at the end of
        // the hunter block, so the martial panel keeps the same y either way. On a 360-high screen
        // it starts at 125, and a 56-high hunter panel starts at 65.
        int sy = screenH - WATERMARK_H - martialH - EXTRA_LIFT - hunterH - gap;

        // draw hunter panel first (above martial panel)
        if (hunterH > 0) {
            int hsy = sy; // place above martial panel
            GuiTheme.panel(sx, hsy, PANEL_W, hunterH, "title");
            mc.field_71466_p.func_175063_a("\u00a76\u00a7lHunter Techniques",
                sx + 5, hsy + 4, GuiTheme.GOLD);
            String activeHtId = data.getActiveHunterTechniqueId();
            int ty2 = hsy + HEADER_H;
            for (int i = 0; i < learnedHunter.size()
                    && i < KeyBindings.KEY_HUNTER.length; i++) {
                HunterTechnique ht   = learnedHunter.get(i);
                String key    = keyName(KeyBindings.KEY_HUNTER[i].getDisplayName());
                // Hunter cooldowns are looked up under "hunter_" plus the technique id.
                boolean onCd  = data.isOnStyleCooldown("hunter_" + ht.id);
                boolean active= ht.id.equals(activeHtId);
                // A red hourglass shows while on cooldown and a green check otherwise; the active
                // technique gets gold brackets.
                String statusHT = onCd ? "\u00a7c\u23F3" : "\u00a7a\u2713";
                String prefixHT = active ? "\u00a76[\u00a7e" : "\u00a77[";
                String suffixHT = active ? "\u00a76]" : "\u00a77]";
                int hunterMast = data.getHunterMastery(ht.id);
                String masteryStr = "\u00a78" + hunterMast;
                mc.field_71466_p.func_175063_a(
                    prefixHT + key + suffixHT + " \u00a7f" + ht.displayName + " " + statusHT + " " + masteryStr, sx + 5, ty2 + 1,
                    GuiTheme.TEXT);
                ty2 += ENTRY_H;
            }
            sy += hunterH + gap;
        }

        // Panel background themed frame
        GuiTheme.panel(sx, sy, PANEL_W, martialH, "title");

        // Style name
        mc.field_71466_p.func_175063_a(
            style.colorCode + "\u00a7l" + style.displayName,
            sx + 5, sy + 4, GuiTheme.GOLD);

        // Mastery bar
        int barX = sx + 5;
        int barY = sy + 14;
        int barW = PANEL_W - 10;
        GuiTheme.bar(barX, barY, barW, 5, mastery, 100.0, style.colorRGB | 0xFF000000);
        mc.field_71466_p.func_175063_a(
            "\u00a7eMaestria \u00a7f" + mastery + "/100",
            barX, barY + 7, GuiTheme.TEXT);

        // The label shows the display name of a binding read from game settings, captioned as the
        // attack key.
        String atkKey = keyName(mc.field_71474_y.field_74312_F.getDisplayName());
        mc.field_71466_p.func_175063_a(
            "\u00a76[\u00a7e" + atkKey + "\u00a76] \u00a77Ataque",
            sx + 5, sy + HEADER_H + 1, GuiTheme.TEXT);

        // Technique rows (6 entries)
        int ty = sy + HEADER_H + ATTACK_ROW_H;
        // Indexes 0 to 5 assume that KEY_TECHNIQUE, techniqueNames and masteryRequired each hold
        // at least six entries.
        for (int i = 0; i < 6; i++) {
            boolean unlocked = style.isTechniqueUnlocked(i, mastery);
            String key       = keyName(KeyBindings.KEY_TECHNIQUE[i].getDisplayName());
            String name      = style.techniqueNames[i];

            if (!unlocked) {
                // Progress is measured from the previous slot's threshold. With thresholds 20 and
                // 40 and mastery 30, prog is 10 of a need of 20, shown as 50%. need is at least 1,
                // so equal thresholds cannot divide by zero.
                int req      = style.masteryRequired[i];
                int prev     = i > 0 ? style.masteryRequired[i - 1] : 0;
                int prog     = Math.max(0, mastery - prev);
                int need     = Math.max(1, req - prev);
                String pct   = " \u00a78(" + (prog * 100 / need) + "%)";
                mc.field_71466_p.func_175063_a(
                    "\u00a78[" + key + "] " + name + " \u00a78M" + req + pct,
                    sx + 5, ty + 1, GuiTheme.LOCKED);
            } else {
                // Cooldown keys for style techniques are the style id, then "_t", then the slot
                // index, so slot 2 of style "x" uses "x_t2".
                String cdKey = style.id + "_t" + i;
                boolean onCd = data.isOnStyleCooldown(cdKey);
                String status = onCd ? "\u00a7c\u23F3" : "\u00a7a\u2713";
                mc.field_71466_p.func_175063_a(
                    "\u00a76[\u00a7e" + key + "\u00a76] \u00a7f" + name + " " + status,
                    sx + 5, ty + 1, GuiTheme.TEXT);
            }
            ty += ENTRY_H;
        }
    }

    // -------------------------------------------------------------------------
    // Key name helper — translate non-English mouse key names if needed
    // -------------------------------------------------------------------------

    /**
     * getDisplayName() returns locale-specific strings; Portuguese installs
     * name the mouse buttons "Rato". Replace "Rato" with "Mouse".
     */
    private String keyName(String raw) {
        // Null passes through unchanged, and only the two exact spellings are replaced, so other
        // locales' names are left as they are.
        if (raw == null) return raw;
        return raw.replace("Rato", "Mouse").replace("rato", "mouse");
    }

    // -------------------------------------------------------------------------
    // Aura HUD — small indicator when aura is active
    // -------------------------------------------------------------------------

    private void renderAuraHUD(Minecraft mc, IMartialData data, int sw, int sh) {
        // Nothing is drawn unless an aura is active and its stored type resolves.
        if (!data.isAuraActive()) return;

        AuraType type =
            AuraType.fromId(data.getActiveAuraType());
        if (type == null) return;

        int mastery = data.getAuraMastery(type.id);
        int x = 6;
        // bottom-left, above the hotbar area
        int y = sh - WATERMARK_H - 70;
        int panelW = 120;

        Gui.func_73734_a(x - 2, y - 2, x + panelW, y + 28, 0x88000000);

        mc.field_71466_p.func_175063_a(
            "\u00A77Aura: " + type.displayName, x, y, 0xFFFFFFFF);

        // Mastery bar
        Gui.func_73734_a(x, y + 11, x + panelW - 4, y + 15, 0xFF333333);
        // Fill width is 116 scaled by mastery/100, so mastery 50 fills 58 pixels.
        Gui.func_73734_a(x, y + 11, x + (int)((panelW - 4) * mastery / 100.0), y + 15, 0xFFFFAA00);

        mc.field_71466_p.func_175063_a(
            "\u00A77Maestria \u00A7f" + mastery + "/100", x, y + 17, 0xFFFFFFFF);
    }

    // -------------------------------------------------------------------------
    // Combo chain indicator — small dots below the screen center
    // -------------------------------------------------------------------------

    private void renderComboIndicator(Minecraft mc, int sw, int sh) {
        long now = System.currentTimeMillis();
        // Wall-clock milliseconds are compared with the expiry stored in StyleParticleHandler, so
        // the indicator disappears once that time passes, whatever the step.
        if (now > StyleParticleHandler.comboExpireMs) return;

        int step = StyleParticleHandler.comboStep;
        // A step below 1 also hides it, so "Combo 0/4" is never drawn.
        if (step < 1) return;
        boolean finisher = StyleParticleHandler.comboFinisher;

        String label = "\u00A7eCombo " + step + "/4" + (finisher ? " \u00A76[FINISHER]" : "");
        int cx = sw / 2;
        int cy = sh / 2 + 40;

        // label width without color codes, used to center it
        int textW = mc.field_71466_p.func_78256_a(GuiTheme.stripColor(label));

        // Four 8-wide dots on an 11-pixel stride start 20 pixels left of centre, so the fourth
        // spans cx+13 to cx+21. Dots up to the step are yellow, or orange on a finisher, and the
        // rest are grey.
        for (int i = 1; i <= 4; i++) {
            int dotX = cx - 20 + (i - 1) * 11;
            int color = i <= step ? (finisher ? 0xFFFF8800 : 0xFFFFFF00) : 0xFF444444;
            Gui.func_73734_a(dotX, cy - 6, dotX + 8, cy - 2, color);
        }

        // The label background pads the color-stripped width by 4 on each side and switches tint
        // on a finisher.
        Gui.func_73734_a(cx - textW / 2 - 4, cy - 2,
                      cx + textW / 2 + 4, cy + 10,
                      finisher ? 0xAA552200 : 0x88000000);

        mc.field_71466_p.func_175063_a(label, cx - textW / 2, cy, 0xFFFFFFFF);
    }

    // -------------------------------------------------------------------------
    // Basic Combat minimal HUD — 3 techniques only, no full panel
    // -------------------------------------------------------------------------

    private void renderBasicCombatHUD(Minecraft mc, IMartialData data,
            MartialStyle style, int sw, int sh) {
        // Keys come from the first three technique bindings, while the labels are fixed strings
        // rather than the style's techniqueNames.
        String[] keys  = {
            keyName(KeyBindings.KEY_TECHNIQUE[0].getDisplayName()),
            keyName(KeyBindings.KEY_TECHNIQUE[1].getDisplayName()),
            keyName(KeyBindings.KEY_TECHNIQUE[2].getDisplayName())
        };
        String[] names = {"Impacto Marcial", "Rajada Marcial", "Golpe Ascendente"};

        int cx   = sw / 2;
        // The strip sits 76 scaled pixels above the screen bottom.
        int y    = sh - WATERMARK_H - 36;
        // The strip is as wide as the three labels with an 8-pixel gap between them.
        int gap = 8;
        // Starts at 16 to cover the two gaps between three labels. Widths are measured on plain
        // text, which matches the stripped width used when the labels are drawn.
        int totalW = 2 * gap;
        for (int i = 0; i < 3; i++)
            totalW += mc.field_71466_p.func_78256_a("[" + keys[i] + "] " + names[i]);

        // Single compact panel
        Gui.func_73734_a(cx - totalW / 2 - 4, y - 3,
                     cx + totalW / 2 + 4, y + 22,
                     0x88000000);

        int lx = cx - totalW / 2;
        for (int i = 0; i < 3; i++) {
            // Each label's brackets turn red while data reports that slot on cooldown and green
            // otherwise; the key text stays white.
            boolean onCd  = data.isOnStyleCooldown(style.id + "_t" + i);
            String cd = onCd ? "\u00A7c" : "\u00A7a";
            String line = cd + "[\u00A7f" + keys[i] + cd + "] \u00A77" + names[i];
            int lw = mc.field_71466_p.func_78256_a(GuiTheme.stripColor(line));
            mc.field_71466_p.func_175063_a(line, lx, y + 6, 0xFFFFFFFF);
            // lx moves by the drawn label's stripped width plus the gap, so the labels tile
            // exactly across totalW.
            lx += lw + gap;
        }
    }
}

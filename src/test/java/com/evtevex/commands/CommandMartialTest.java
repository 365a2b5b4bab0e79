/*
 * Types /martial subcommands into the start's chat as the operator and checks both the resulting
 * player data and the exact text shown. run captures only the lines added to Show.LINES while its
 * inputs run, so each assert sees that batch's output in order, one line per message. Invalid
 * numbers, unknown names and missing players print an error line, and the asserted values stay as
 * they were. An added player name makes a subcommand act on that player instead of the sender.
 */
package com.evtevex.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Show;
import standin.Start;

/** /martial typed into the start's chat as the operator "Player". */
class CommandMartialTest {

    private static IMartialData data(Entity p) {
        return p.getCapability(MartialCapability.MARTIAL_DATA, null);
    }

    /** Types the lines and returns everything shown meanwhile, one line per entry. */
    private static String run(Start game, String... lines) {
        // The size taken first skips everything shown before this call.
        int from = Show.LINES.size();
        for (String l : lines) game.input(l);
        return String.join("\n", Show.LINES.subList(from, Show.LINES.size()));
    }

    @Test
    void levelXpRankAwakeningQiStaminaStatsReset(@TempDir Path dir) {
        Start game = new Start(dir.toFile());
        EntityPlayerMP other = game.join("Other");
        // Level 50 + 5 − 3 = 52 and XP 100 + 20 = 120; the three invalid lines that follow each
        // print one error and leave the earlier values in place.
        String out = run(game, "/martial level set 50", "/martial level add 5", "/martial level remove 3",
                "/martial xp set 100", "/martial xp add 20", "/martial rank set mestre_marcial",
                "/martial awakening set DESPERTAR_II", "/martial qi set 55", "/martial stamina set 44",
                "/martial stats set crit_chance 0.25", "/martial level set abc", "/martial rank set bogus",
                "/martial qi set x", "/martial level set 9 Other", "/martial info");
        IMartialData d = data(game.player);
        assertEquals(52, d.getLevel());
        assertEquals(120, d.getExperience());
        assertEquals(MartialRank.MESTRE_MARCIAL, d.getRank());
        assertEquals(AwakeningLevel.DESPERTAR_II, d.getAwakening());
        assertEquals(55, d.getQi());
        assertEquals(44, d.getStamina());
        assertEquals(0.25, d.getStat("crit_chance"));
        // The client copy already holds level 52 when the commands finish.
        assertEquals(52, data(game.mc.field_71439_g).getLevel(), "synced to the client");
        // The "Other" suffix changes only that player's level; the sender keeps 52.
        assertEquals(9, data(other).getLevel());
        // The three errors come out back to back in the order typed, so one newline-joined check
        // spans them.
        assertTrue(out.contains("'abc' is not a valid number\nRank inválido: bogus\nNúmero inválido: x"), out);
        // Crit chance 0.25 is shown as a percent with one decimal, 25.0%.
        assertTrue(out.contains("Nível: 52 | XP: 120/") && out.contains("Rank: Mestre Marcial | Despertar: Despertar II")
                && out.contains("Qi: 55/") && out.contains("Stamina: 44/") && out.contains("Crítico: 25.0%"), out);

        out = run(game, "/martial reset Other", "/martial reset Nobody");
        assertEquals(MartialRank.MORTAL_COMUM, data(other).getRank());
        // Reset puts Other back to the starting rank and level 1 and leaves the sender alone; the
        // unknown name prints player-not-found last.
        assertTrue(data(other).getLevel() == 1 && data(game.player).getLevel() == 52, "reset gives a fresh level 1");
        assertTrue(out.endsWith("Dados de Other resetados.\nPlayer 'Nobody' cannot be found"), out);
    }

    @Test
    void artMasteryActivateDeactivate(@TempDir Path dir) {
        Start game = new Start(dir.toFile());
        EntityPlayerMP other = game.join("Other");
        // lamina_do_norte goes to Other only, so activating it for the sender fails below.
        String out = run(game, "/martial art give punho_do_tigre", "/martial art give lamina_do_norte Other",
                "/martial art give bogus", "/martial mastery set punho_do_tigre 50", "/martial mastery set bogus 5",
                "/martial activate punho_do_tigre", "/martial activate lamina_do_norte", "/martial info");
        IMartialData d = data(game.player);
        assertEquals("punho_do_tigre", d.getActiveStyleId());
        assertTrue(data(other).getLearnedStyles().contains("lamina_do_norte"));
        assertFalse(d.getLearnedStyles().contains("lamina_do_norte"));
        // Setting mastery to 50 announces the newly unlocked technique before its own confirmation
        // line, so the unlock text directly follows the bogus give error.
        assertTrue(out.contains("Estilo inválido: bogus\n✦ Nova Técnica Desbloqueada\n▶ Punho do Tigre » Garra do Tigre"), out);
        assertTrue(out.contains("Maestria de Punho do Tigre de Player → 50/100\nEstilo inválido: bogus"), out);
        assertTrue(out.contains("Player não aprendeu Lâmina do Norte"), out);
        // At mastery 50 the info line shows 4 of the 6 techniques.
        assertTrue(out.contains("Arte Ativa: Punho do Tigre M50/100 (4/6 técnicas)"), out);

        run(game, "/martial deactivate", "/martial art remove punho_do_tigre", "/martial art unlockall Other",
                "/martial mastery all 30 Other");
        assertFalse(d.hasActiveStyle());
        assertFalse(d.getLearnedStyles().contains("punho_do_tigre"));
        // unlockall gives Other all 26 styles, and mastery all then sets each to 30, checked here
        // on PSYCHIC_ARTS.
        assertEquals(26, data(other).getLearnedStyles().size());
        assertEquals(30, data(other).getStyleMastery(MartialStyle.PSYCHIC_ARTS));
        run(game, "/martial art reset Other");
        assertTrue(data(other).getLearnedStyles().isEmpty());
    }

    @Test
    void huntSubcommands(@TempDir Path dir) {
        Start game = new Start(dir.toFile());
        EntityPlayerMP other = game.join("Other");
        // holy_burst goes to Other, so activating it for Player prints Técnica não aprendida while
        // holy_flame activates.
        String out = run(game, "/martial hunt give holy_flame Player", "/martial hunt give holy_burst Other",
                "/martial hunt give bogus Player", "/martial hunt activate holy_flame",
                "/martial hunt activate holy_burst", "/martial hunt mastery set holy_flame 40",
                "/martial hunt mastery add holy_burst 7 Other", "/martial hunt mastery set holy_flame x",
                "/martial hunt info", "/martial hunt list");
        IMartialData d = data(game.player);
        assertEquals("holy_flame", d.getActiveHunterTechniqueId());
        assertEquals(40, d.getHunterMastery("holy_flame"));
        assertTrue(data(other).hasHunterTechnique("holy_burst"));
        assertTrue(out.contains("Técnica desconhecida: bogus\nHoly Flame ativada.\nTécnica não aprendida."), out);
        // The invalid number leaves holy_flame at 40, and hunt info lists the active technique,
        // then each learned one with its mastery.
        assertTrue(out.contains("'x' is not a valid number\nHunter — Player\nAtiva: holy_flame\n» holy_flame M40/100"), out);
        // hunt list shows techniques as id and name, including holy_judgment, which nobody was
        // given here.
        assertTrue(out.contains("- holy_judgment (Holy Judgment)"), out);

        run(game, "/martial hunt deactivate", "/martial hunt remove holy_burst Other");
        assertFalse(d.hasActiveHunterTechnique());
        assertTrue(data(other).getLearnedHunterTechniques().isEmpty());
    }

    @Test
    void auraSubcommands(@TempDir Path dir) {
        Start game = new Start(dir.toFile());
        EntityPlayerMP other = game.join("Other");
        // Both argument orders work: "type set Player qi" puts the player first, "type set dominio
        // Other" below puts the type first; settype takes "defensive" and stores "defensiva".
        String out = run(game, "/martial aura give ofensiva", "/martial aura give bogus",
                "/martial aura settype defensive Other", "/martial aura type set Player qi",
                "/martial aura mastery set 40", "/martial aura mastery add Player 15", "/martial aura mastery set abc",
                "/martial aura info");
        IMartialData d = data(game.player);
        assertTrue(d.hasAuraUnlocked() && data(other).hasAuraUnlocked());
        assertEquals("qi", d.getActiveAuraType());
        assertEquals("defensiva", data(other).getActiveAuraType());
        // Mastery is kept per type: 40 + 15 = 55 lands on qi, the player's type at that point.
        assertEquals(55, d.getAuraMastery("qi"));
        assertTrue(out.contains("Tipo de Aura inválido: bogus. Use: ofensiva, defensiva, qi, dominio"), out);
        // A non-number makes aura mastery print its usage line rather than a number error.
        assertTrue(out.contains("Usage: /martial aura mastery <set|add|remove> <player> <valor>"), out);
        assertTrue(out.contains("Aura Atual: Aura de Qi\nMaestria: 55/100"), out);

        run(game, "/martial aura type set dominio Other", "/martial aura type remove");
        assertEquals("dominio", data(other).getActiveAuraType());
        // type remove leaves an empty type id, while aura clear also takes away the unlock.
        assertEquals("", d.getActiveAuraType());
        run(game, "/martial aura clear Other");
        assertFalse(data(other).hasAuraUnlocked());
        assertEquals("", data(other).getActiveAuraType());
    }

    @Test
    void reloadAndSave(@TempDir Path dir) throws Exception {
        Start game = new Start(dir.toFile());
        Path cfg = Start.configFile.toPath();
        try {
            Files.createDirectories(cfg.getParent());
            // Overwrites the file the mod reads; reload picks up maxLevel 100 and turns off the
            // join welcome.
            Files.writeString(cfg, "general {\n    I:maxLevel=100\n}\nbranding {\n    B:showJoinMessage=false\n}\n");
            String out = run(game, "/martial reload", "/martial level set 5000");
            assertTrue(out.startsWith("Configuração recarregada."), out);
            // 5000 is above the reloaded maxLevel and ends as 100.
            assertEquals(100, data(game.player).getLevel());
            assertTrue(game.join("Other").chat.stream().noneMatch(l -> l.contains("Bem-vindo")));
        } finally {
            // Restores the statics the reload changed so later tests see the old values.
            MartialConfig.maxLevel = 1000;
            MartialConfig.showJoinMessage = true;
            // The config stays where the class's first Start put it: leave no stale folder behind.
            if (!cfg.startsWith(dir)) {
                // File first, then its folder, then the one above, since each folder must be empty
                // before it can be deleted.
                Files.delete(cfg);
                Files.delete(cfg.getParent());
                Files.delete(cfg.getParent().getParent());
            }
        }

        String out = run(game, "/martial level set 77", "/martial art give punho_do_tigre Other", "/martial save",
                "/martial save Nobody", "/martial level set 4");
        // Save with no name saves the sender; an unknown name prints player-not-found.
        assertTrue(out.contains("Dados de Player salvos.\nPlayer 'Nobody' cannot be found"), out);
        // A second start on the same folder reads back 77, not the 4 typed after the save, and
        // Other's given style.
        Start again = new Start(dir.toFile());
        assertEquals(77, data(again.player).getLevel());
        assertTrue(data(again.join("Other")).getLearnedStyles().contains("punho_do_tigre"));
    }

    @Test
    void usageErrorsTabAndPermission(@TempDir Path dir) {
        Start game = new Start(dir.toFile());
        EntityPlayerMP other = game.join("Other");
        String usage = "Usage: /martial <level|xp|rank|hunt|qi|stamina|mastery|art|awakening|aura|stats|activate|deactivate|info|reload|save|reset>";
        String out = run(game, "/martial", "/martial bogus", "/martial level", "/martial info Nobody",
                "tab /martial a", "tab /martial aura ", "tab /martial level set 5 o");
        // One line per input: bare and unknown subcommands print the full usage, a short level
        // command its own usage, and each tab input a comma-joined list of completions, where "o"
        // completes to Other.
        assertEquals(usage + "\n" + usage + "\nUsage: /martial level <set|add|remove> <value> [player]\n"
                + "Player 'Nobody' cannot be found\nart, awakening, aura, activate\n"
                + "give, clear, remove, type, settype, mastery, info\nOther", out);
        // Run as Other, who lacks the permission the operator Player has, so the command is
        // refused and Other stays at level 1.
        game.server.executeCommand(other, "/martial level set 99");
        assertEquals("You do not have permission to use this command", other.chat.get(other.chat.size() - 1));
        assertEquals(1, data(other).getLevel());
    }
}

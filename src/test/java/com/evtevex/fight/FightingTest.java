/*
 * Plays the mod as a player would, by feeding Start text lines (chat commands, key presses,
 * clicks, held items, ticks) through in() and then reading the server player's martial data, the
 * client player's synced copy, the chat, and the hurt lines gathered in Show.LINES. MartialConfig
 * fields and Show.LINES are static, so start() resets them before each test and builds a fresh
 * Start on that test's own folder. Hurt lines are counted from the start of the test, so checks
 * compare the count before and after an input.
 */
package com.evtevex.fight;

import static org.junit.jupiter.api.Assertions.*;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.config.MartialConfig;
import com.evtevex.frozen.FrozenHandler;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.ranks.MartialRank;
import com.evtevex.util.KeyBindings;
import java.nio.file.Path;
import net.minecraft.block.Block;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import standin.Show;
import standin.Start;

/** Player data and fighting through the start, as a player plays them. */
class FightingTest {
    /**
     * Each test gets its own folder, so saved player data reaches a later Start only where a test
     * reopens the same folder.
     */
    @TempDir Path dir;
    Start game;

    @BeforeEach void start() {
        MartialConfig.enableCrit = false; // the 5% crit roll would make amounts random
        MartialConfig.masteryDifficulty = 10;
        // Reset here because techniquesBreakSoftBlocksOnlyWhenOn switches it off, and the static
        // field outlives that test.
        MartialConfig.breakBlock = true;
        Show.LINES.clear();
        game = new Start(dir.toFile());
    }

    private void in(String... lines) { for (String l : lines) game.input(l); }
    private IMartialData data(EntityPlayer p) { return p.getCapability(MartialCapability.MARTIAL_DATA, null); }
    private IMartialData data() { return data(game.player); }
    /**
     * Hits show lines such as "Zombie1 hurt 3.2 (health 16.9)", so this counts the hits since
     * start() cleared the lines.
     */
    private long hurts() { return Show.LINES.stream().filter(l -> l.contains(" hurt ")).count(); }
    private String lastChat() { return game.player.chat.get(game.player.chat.size() - 1); }

    @Test void firstLoginGrantsBasicCombatOnce() {
        assertEquals("basic_combat", data().getActiveStyleId());
        in("tick 1"); // the client handles the sync packet
        // field_71439_g is the client player; its data matches the server's only after the tick
        // that handled the sync packet.
        assertEquals("basic_combat", data(game.mc.field_71439_g).getActiveStyleId());
        assertTrue(game.player.chat.stream().anyMatch(l -> l.contains("aprendeu Combate Marcial")));
        in("quit");
        // A second Start on the same folder loads the saved data, which already records the grant,
        // so the message must not come again.
        game = new Start(dir.toFile());
        assertTrue(game.player.chat.stream().noneMatch(l -> l.contains("aprendeu Combate Marcial")));
    }

    @Test void ticksRegenerateAndLevelUp() {
        // Qi and stamina at 0 make any regeneration visible, and 100 XP is enough for level 2
        // within these 20 ticks.
        in("/martial qi set 0", "/martial stamina set 0", "/martial xp set 100", "tick 20");
        assertEquals(2, data().getLevel());
        assertTrue(game.player.chat.contains("[EvteVex] Nível 2 alcançado!"));
        assertTrue(data().getQi() > 0 && data().getStamina() > 0);
        assertEquals(data().getQi(), data(game.mc.field_71439_g).getQi(), 1e-9);
        in("/martial level set 60", "tick 1");
        assertEquals(MartialRank.APRENDIZ_MARCIAL, data().getRank());
        assertTrue(game.player.chat.contains("» Rank: Aprendiz Marcial"));
    }

    @Test void killsGiveXpAndMasteryAndRankReducesDamage() {
        // With difficulty 1, the three kills raise Basic Combat mastery from 0 to 3.
        MartialConfig.masteryDifficulty = 1;
        in("/martial hunt give holy_flame Player", "key F");
        assertTrue(game.mobs.stream().noneMatch(m -> m.func_70089_S()));
        assertEquals(45, data().getExperience()); // 3 mobs x 15
        assertEquals(3, data().getStyleMastery(MartialStyle.BASIC_COMBAT));
        in("/martial rank set grande_mestre", "/martial awakening set despertar_i");
        game.player.func_70097_a(DamageSource.field_76377_j, 9f);
        // The test expects damage divided by 2.25 at this rank and awakening: 9 becomes 4, leaving
        // 16 of 20 health.
        assertEquals(20f - 9f / 2.25f, game.player.func_110143_aJ(), 1e-4);
    }

    @Test void combatStatsApplyToHits() {
        MartialConfig.enableCrit = true;
        // Crit chance 1 makes every hit a crit, so the 3x multiplier shows in the amount.
        in("/martial stats set crit_chance 1", "/martial stats set crit_multiplier 3", "hold empty", "click");
        assertTrue(Show.LINES.contains("Zombie1 hurt 3.2 (health 16.9)")); // 1.05 x 3 (fist step 1)
    }

    @Test void techniqueKeysHitSpendQiAndCoolDown() {
        useTwice("iron_mountain_fist", "empty", 48, "Iron Smash em cooldown.");
        useTwice("nine_heavenly_swords", "sword", 80, "em cooldown.");
    }

    /**
     * Runs one style's first technique twice. The first Z press must hurt something and spend
     * exactly cost Qi. The second comes inside the cooldown, so it must be refused with the given
     * message and spend nothing.
     */
    private void useTwice(String style, String hold, double cost, String refusal) {
        // Mastery 10 unlocks technique 0 and Qi 500 covers the cost, so only the cooldown can
        // refuse the second press.
        in("/martial art give " + style, "/martial activate " + style, "/martial mastery set " + style + " 10",
                "/martial qi set 500", "hold " + hold);
        double qi = data().getQi();
        long hurts = hurts();
        in("key Z");
        assertTrue(hurts() > hurts, style + " hurt nothing");
        assertEquals(qi - cost, data().getQi(), 1e-9);
        in("key Z");
        assertTrue(lastChat().endsWith(refusal));
        assertEquals(qi - cost, data().getQi(), 1e-9);
    }

    @Test void hunterKeyAfterHuntGive() {
        in("/martial qi set 500", "key F");
        assertEquals(0, hurts());
        in("/martial hunt give holy_burst Player", "key F");
        assertTrue(Show.LINES.contains("Zombie1 hurt 22.0 (health 0.0)"));
        // Qi is expected to end at max Qi less 100, the price of the Holy Burst press.
        assertEquals(data().getMaxQi() - 100, data().getQi(), 1e-9);
        in("key F");
        assertEquals("Holy Burst em cooldown.", lastChat());

        // Holy Flame burns along the look line: a mob behind the player is spared
        EntityMob behind = new EntityMob(game.world, "Behind");
        // Placed on the far side of the player from the look line, so Holy Flame must leave its 20
        // health untouched.
        behind.setPosition(0.5, 64, -3.5);
        game.world.func_72838_d(behind);
        in("/martial hunt give holy_flame Player", "/martial qi set 500", "key F");
        assertEquals(20f, behind.func_110143_aJ());
    }

    @Test void keysPressedWhenNotAllowedNeverFireLater() {
        // None of these presses may hurt anything. Then a single Z must give exactly one hurt
        // line, which shows that no earlier press was held back and fired later.
        in("/martial mastery set basic_combat 10", "/martial qi set 500", "key M", "key Z", "key M", "key F",
                "/martial hunt give holy_burst Player", "key K");
        assertEquals(0, hurts());
        in("key Z");
        assertEquals(1, hurts());
    }

    @Test void fourClicksMakeAComboWithFinisher() {
        in("hold empty", "click", "click", "click");
        assertEquals(3, hurts());
        in("click");
        assertEquals(4, data().getStat("m1_combo_step"));
        assertTrue(Show.LINES.stream().anyMatch(l -> l.startsWith("Zombie3 hurt"))); // finisher area
        assertTrue(game.mobs.get(0).field_70181_x > 0);
        assertEquals(6, data().getExperience()); // 1 + 1 + 1 + 3
    }

    @Test void iceTechniqueAddsFreezeThatDecays() {
        in("/martial art give snow_flower_techniques", "/martial activate snow_flower_techniques",
                "/martial mastery set snow_flower_techniques 10", "hold sword", "key Z");
        assertEquals(1, FrozenHandler.getStacks(game.mobs.get(0)));
        // Freeze decay waits 60 ticks after the last hit, then takes one stack per 40 ticks (see
        // RulesTest), so 100 ticks clear the single stack.
        in("tick 100");
        assertEquals(0, FrozenHandler.getStacks(game.mobs.get(0)));
    }

    @Test void techniquesBreakSoftBlocksOnlyWhenOn() {
        in("/martial hunt give holy_flame Player", "/martial qi set 500");
        MartialConfig.breakBlock = false;
        in("key F");
        assertEquals(Block.DIRT, block(2));
        // Clears the cooldown so the second F fires at once, and the flag alone decides the
        // difference.
        data().setStyleCooldown("hunter_holy_flame", 0);
        MartialConfig.breakBlock = true;
        in("/martial qi set 500", "key F");
        // With breaking on, the soft blocks at z 2 and 3 in the look line are cleared, while the
        // obsidian at z 4 stays.
        assertEquals(Block.AIR, block(2));
        assertEquals(Block.AIR, block(3));
        assertEquals(Block.OBSIDIAN, block(4));
    }

    private Block block(int z) { return game.world.func_180495_p(new BlockPos(0, 65, z)).func_177230_c(); }

    @Test void deactivateKeyClearsStyle() {
        // The binding is static, so finally sets it back to KEY_NONE and K stays unbound for the
        // other tests.
        KeyBindings.KEY_DEACTIVATE.setKeyCode(Keyboard.KEY_K);
        try {
            in("key K");
        } finally {
            KeyBindings.KEY_DEACTIVATE.setKeyCode(Keyboard.KEY_NONE);
        }
        assertFalse(data().hasActiveStyle());
        assertFalse(data(game.mc.field_71439_g).hasActiveStyle());
        assertEquals("Arte Marcial desativada.", lastChat());
    }
}

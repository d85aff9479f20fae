/*
 * Drives the plugin end to end. Each test builds a new Console over the compiled classes and a
 * temporary plugins folder, feeds it text actions through act, and checks the lines collected in
 * one output buffer. PORTAL places two single stone blocks, has Steve set both points of "home" on
 * them and create it, and eight of the eleven tests play it.
 */
package brireria.sCProject;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Console;

/** Plays console actions on the stand-in server, which loads the plugin from its plugin.yml. */
class SCProjectTest {
    /** Stone structures at 0 63 0 and 20 63 0; Steve claims portal "home" and stays on the second. */
    private static final String[] PORTAL = {"setblock 0 63 0 STONE", "setblock 20 63 0 STONE", "join Steve",
        "Steve /settp home 1", "tp Steve 20.5 64 0.5", "Steve /settp home 2", "Steve /createtp home"};

    /**
     * JUnit gives each test a new empty folder, so saved portals never carry over between tests;
     * only a restart inside one test reuses it.
     */
    @TempDir
    File plugins;
    /**
     * Holds everything printed during a test, including the enable message logged while the
     * console was built.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void start() throws Exception {
        // Calling this again inside a test builds a second console over the same plugins folder
        // and buffer, which is how a test imitates a restart.
        console = new Console(new File("target/classes"), plugins, new PrintStream(output, true, UTF_8));
    }

    /** Returns what the actions printed. */
    private String play(String... actions) {
        // Marks where this call's output begins, so the result holds only these actions' lines;
        // with 120 bytes before and 180 after, the last 60 are returned.
        int from = output.size();
        for (String action : actions) {
            console.act(action);
        }
        return new String(output.toByteArray(), from, output.size() - from, UTF_8);
    }

    private static void has(String output, String expected) {
        // The whole output is passed as the failure message so it shows when the assertion fails.
        assertTrue(output.contains(expected), output);
    }

    @Test
    void startRegistersCommandsAndReloadsPortalsAfterStop() throws Exception {
        // The enable line was printed inside start(), before any play() call, so the full buffer
        // is searched.
        has(output.toString(UTF_8), "SCProject v1.0 включен!");
        String out = play("console /settp", "console /createtp", "console /tpa", "console /tplist", "console /tphelp");
        // Each of the five commands must refuse the console with the same line.
        assertEquals(5, out.lines().filter("[console] Эта команда может быть использована только игроками!"::equals).count());
        play(PORTAL);
        has(play("stop"), "SCProject выключен!");
        // After the stop, the new console must give Steve "home" back from the same plugins folder
        // once he rejoins.
        start();
        has(play("join Steve", "Steve /tplist"), "[Steve] - home");
    }

    @Test
    void setTpAndCreateTpThenTpaTeleportsBetweenStructures() {
        String out = play(PORTAL);
        has(out, "[Steve] Точка 2 портала 'home' установлена.");
        has(out, "[Steve] Портал 'home' успешно создан!");
        // Steve is still on the second structure, so the expected arrival is 0.5 64.1 0.5, which
        // is 0.5, 1.1 and 0.5 past the corner of block 0 63 0.
        has(play("Steve /tpa home"), "Steve is now at 0.5 64.1 0.5\n[Steve] Вы телепортировались");
    }

    @Test
    void tpaWithoutNameListsOwnPortals() {
        play(PORTAL);
        has(play("Steve /tpa"), "[Steve] Доступные порталы для телепортации:\n[Steve] - home");
        has(play("join Alex", "Alex /tpa"), "[Alex] У вас нет созданных порталов");
    }

    @Test
    void tabCompletesOwnPortalsByPrefix() {
        play(PORTAL);
        // Each tab action prints one list: "ho" matches home, "x" matches nothing, and Alex, who
        // owns no portals, gets [] even with an empty prefix.
        assertEquals("[home]\n[]\n[]\n", play("tab Steve /tpa ho", "tab Steve /tpa x", "join Alex", "tab Alex /tpa "));
    }

    @Test
    void tplistShowsOwnPortals() {
        play(PORTAL);
        has(play("Steve /tplist"), "[Steve] Ваши порталы:\n[Steve] - home");
        has(play("join Alex", "Alex /tplist"), "[Alex] У вас нет созданных порталов.");
    }

    @Test
    void tphelpListsTheCommands() {
        has(play("join Steve", "Steve /tphelp"), "[Steve] /tplist - Показывает список");
    }

    @Test
    void breakingAStructureBlockDestroysThePortalButNotABlockOutsideTheLayer() {
        play(PORTAL);
        // Neither break may destroy the portal: 22 63 0 is two blocks from the centre 20 63 0, and
        // 21 64 1 is one layer above it. The break of 21 63 1 below, a diagonal neighbour in the
        // same layer, does destroy it.
        assertFalse(play("break Steve 22 63 0", "break Steve 21 64 1").contains("разрушен"));
        String out = play("join Alex", "break Alex 21 63 1");
        has(out, "[Steve] Один из блоков портала 'home' был разрушен.");
        // Both the owner and the player who broke the block must get the notice.
        has(out, "[Alex] Один из блоков портала 'home' был разрушен.");
        has(play("Steve /tpa home"), "[Steve] Портал с названием 'home' не найден.");
        // Steve still stands on 20 63 0, so "half" gets only point 1 there, and breaking 19 63 0
        // next to it must remove that half-made portal as well.
        has(play("Steve /settp half 1", "break Steve 19 63 0", "Steve /tpa half"), "[Steve] Портал с названием 'half' не найден.");
    }

    @Test
    void burningSkeletonsCanBecomeFlamingButZombiesNever() {
        // A hundred ignitions give the chance-based change many tries; at least one line must show
        // the full golden kit and fire resistance lasting Integer.MAX_VALUE ticks.
        has(play(Collections.nCopies(100, "ignite SKELETON").toArray(String[]::new)),
                "SKELETON: name Огненный скелет, name shown true, effects [FIRE_RESISTANCE 2147483647 ticks, amplifier 0], "
                + "equipment [GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS, BOW {ARROW_FIRE=1}]");
        String zombies = play(Collections.nCopies(100, "ignite ZOMBIE").toArray(String[]::new));
        // Every zombie line must keep a null name, meaning no zombie is ever changed.
        assertTrue(zombies.lines().allMatch(line -> line.startsWith("ZOMBIE: name null,")), zombies);
    }

    @Test
    void createTpRefusesASixthPortalAndAPortalWithoutBothPoints() {
        play(PORTAL);
        // Steve already owns home, so p2 to p5 bring him to five portals, and p6 must be refused
        // at the limit of 5.
        for (int i = 2; i <= 6; i++) {
            has(play("Steve /settp p" + i + " 1", "Steve /settp p" + i + " 2", "Steve /createtp p" + i),
                    i < 6 ? "успешно создан!" : "[Steve] Вы достигли максимального количества порталов (5).");
        }
        has(play("join Alex", "Alex /createtp nope"), "[Alex] Портал с названием 'nope' не найден.");
        has(play("Alex /settp half 1", "Alex /createtp half"), "[Alex] Для портала 'half' не установлены обе точки.");
    }

    @Test
    void tpaRefusesDuringCooldownOutsideTheStructuresAndForUnusablePortals() {
        play(PORTAL);
        // The second /tpa comes straight after a successful one, so it must hit the cooldown.
        has(play("Steve /tpa home", "Steve /tpa home"), "[Steve] Портал перезаряжается...");
        // Standing at 5.5 64 5.5 puts Steve on block 5 63 5, which is part of neither structure.
        has(play("tp Steve 5.5 64 5.5", "Steve /tpa home"), "[Steve] Вы должны находиться в структуре портала 'home'");
        has(play("Steve /tpa nope"), "[Steve] Портал с названием 'nope' не найден.");
        // A "half" portal that has one point and was never created must give the not-working
        // message, not the not-found one.
        has(play("join Alex", "Alex /settp half 1", "Alex /tpa half"), "[Alex] Портал 'half' не работает");
    }

    @Test
    void setTpRefusesOffStoneAndABadPointNumber() {
        // Steve joins at 0.5 64 0.5, so he stands on block 0 63 0, first as dirt and later as
        // stone.
        play("setblock 0 63 0 DIRT", "join Steve");
        has(play("Steve /settp home 1"), "[Steve] Встаньте на центральный каменный блок");
        play("setblock 0 63 0 STONE");
        // Point 3 is refused before anything is stored, so /createtp still finds no "home".
        has(play("Steve /settp home 3", "Steve /createtp home"), "[Steve] Используйте: /settp <Название портала> <1|2>\n[Steve] Портал с названием 'home' не найден.");
    }
}

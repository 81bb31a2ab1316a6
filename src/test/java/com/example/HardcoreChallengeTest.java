/*
 * Drives the mod end to end on a DedicatedServer. Each test starts a fresh server, hardcore or
 * not, and runs text commands such as join, kill, die, tick and restart. It then reads the
 * hardcore_boss and hardcore_data objectives, the sidebar slot, the static challenge state and
 * what each player was sent. The mods load once for the class because their listeners go into
 * static events, and a second load would register every listener again and double each call. Tests
 * share that static state, so each one begins with start, and the assertions assume that start
 * sets the challenge afresh.
 */
package com.example;

import static com.example.scoreboard.BossScoreboardManager.ChallengeState.ACTIVE;
import static com.example.scoreboard.BossScoreboardManager.ChallengeState.COMPLETED;
import static com.example.scoreboard.BossScoreboardManager.ChallengeState.DISABLED;
import static com.example.scoreboard.BossScoreboardManager.ChallengeState.FAILED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.scoreboard.BossScoreboardManager;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_2767;
import net.minecraft.class_274;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8646;
import net.minecraft.class_9020;
import net.minecraft.class_9025;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.DedicatedServer;

/** The mod as the stand-in server loads it: through fabric.mod.json, once, as the events are static. */
class HardcoreChallengeTest {
    private static List<ModInitializer> mods;

    @BeforeAll
    static void loadMods() throws Exception {
        mods = DedicatedServer.loadMods();
    }

    /**
     * Server output goes to a null stream and is discarded; the commands run in the given order,
     * and only after start.
     */
    private static DedicatedServer start(boolean hardcore, String... commands) {
        DedicatedServer server = new DedicatedServer(hardcore, new PrintStream(OutputStream.nullOutputStream()));
        server.start();
        for (String command : commands) {
            server.command(command);
        }
        return server;
    }

    /**
     * Gives null when no objective has that name, so score and line then fail with a
     * NullPointerException, as they also do for a holder with no score.
     */
    private static class_266 objective(DedicatedServer server, String name) {
        return server.method_3845().method_1170(name);
    }

    private static int score(DedicatedServer server, String objective, String holder) {
        return objective(server, objective).getScores().get(holder).method_55397();
    }

    private static String line(DedicatedServer server, String holder) {
        return objective(server, "hardcore_boss").getScores().get(holder).displayText.getString();
    }

    /**
     * Reads whatever objective fills the sidebar slot, and fails if the slot is empty.
     */
    private static String title(DedicatedServer server) {
        return server.method_3845().method_1189(class_8646.field_45157).getDisplayName().getString();
    }

    /**
     * Matches on the scoreboard name; get throws NoSuchElementException when no player of that
     * name has joined.
     */
    private static class_3222 player(DedicatedServer server, String name) {
        return server.method_3760().method_14571().stream().filter(p -> p.method_5820().equals(name)).findFirst().get();
    }

    /**
     * Reads the colour of the text's own style, not of its appended parts; a text with no colour
     * fails here.
     */
    private static int rgb(class_2561 text) {
        return text.getStyle().getColor().getRgb();
    }

    @Test
    void loadsTheEntrypointNamedInFabricModJson() {
        assertEquals(List.of(ExampleMod.class), mods.stream().map(Object::getClass).toList());
    }

    @Test
    void hardcoreStartShowsTheSidebar() {
        DedicatedServer server = start(true);
        class_266 sidebar = server.method_3845().method_1189(class_8646.field_45157);
        assertSame(objective(server, "hardcore_boss"), sidebar);
        assertEquals(ACTIVE, BossScoreboardManager.getState());
        // Exactly the four bosses and the time line; there is no _status_display line at the
        // start.
        assertEquals(Set.of("elder_guardian", "wither", "ender_dragon", "warden", "_time_display"), sidebar.getScores().keySet());
        String[][] bosses = {{"elder_guardian", "Elder Guardian", "55EFC4"}, {"wither", "Wither", "A29BFE"},
                {"ender_dragon", "Ender Dragon", "FD79A8"}, {"warden", "Warden", "00CEC9"}};
        for (String[] boss : bosses) {
            class_266.Score score = sidebar.getScores().get(boss[0]);
            assertEquals("◈ " + boss[1], score.displayText.getString());
            assertEquals(Integer.parseInt(boss[2], 16), rgb(score.displayText));
            assertEquals(0, score.method_55397());
        }
        class_266.Score time = sidebar.getScores().get("_time_display");
        assertEquals("Time : 0m 00s", time.displayText.getString());
        // The score of -100 keeps the time line below the boss lines, whose scores are 0 or 1.
        assertEquals(-100, time.method_55397());
        assertSame(class_9020.field_47557, time.numberFormat);
        // The cast throws ClassCastException if the objective's number format is anything other
        // than a class_9025.
        class_2583 numbers = ((class_9025) sidebar.getNumberFormat()).style;
        assertEquals(0xFDCB6E, numbers.getColor().getRgb());
        assertTrue(numbers.isBold());
        // hardcore_data is a second objective that holds counters, here 0 elapsed seconds.
        assertEquals(0, score(server, "hardcore_data", "_elapsed_seconds"));
    }

    @Test
    void normalStartDisablesAndEmptiesOnlyItsOwnSidebar() {
        // A normal restart empties the slot and disables the challenge, but it keeps hardcore_boss
        // and the wither's score of 1.
        DedicatedServer server = start(true, "kill wither", "restart normal");
        assertEquals(DISABLED, BossScoreboardManager.getState());
        assertNull(server.method_3845().method_1189(class_8646.field_45157));
        assertEquals(1, score(server, "hardcore_boss", "wither"));

        // With another objective in the sidebar, a normal restart leaves it there: only the mod's
        // own objective is cleared from the slot.
        class_266 other = server.method_3845().method_1168("other", class_274.field_1468, class_2561.method_43470("Other"),
                class_274.class_275.field_1472, true, null);
        server.method_3845().method_1158(class_8646.field_45157, other);
        server.command("restart normal");
        assertSame(other, server.method_3845().method_1189(class_8646.field_45157));
    }

    @Test
    void ticksCountSecondsEvery20AndAnimateTheTitleEvery2() {
        // Seconds advance on every 20th server tick: after 19 ticks the line still reads 0m 00s,
        // and the 20th tick makes it 0m 01s.
        DedicatedServer server = start(true, "tick 19");
        assertEquals("Time : 0m 00s", line(server, "_time_display"));
        server.command("tick");
        assertEquals("Time : 0m 01s", line(server, "_time_display"));
        assertEquals(1, score(server, "hardcore_data", "_elapsed_seconds"));

        // The title is overwritten with X. Tick 21 leaves it, and tick 22 rebuilds it as HARDCORE
        // with 8 appended parts, one per letter, so the title is redrawn on every second tick.
        objective(server, "hardcore_boss").method_1121(class_2561.method_43470("X"));
        server.command("tick");
        assertEquals("X", title(server));
        server.command("tick");
        assertEquals("HARDCORE", title(server));
        assertEquals(8, objective(server, "hardcore_boss").getDisplayName().getSiblings().size());
    }

    @Test
    void joinGetsTheSidebarAndWelcomeOrTheDisabledNotice() {
        DedicatedServer server = start(true);
        // The slot is emptied first, to show that a join puts the sidebar back.
        server.method_3845().method_1158(class_8646.field_45157, null);
        server.command("join Alex");
        assertSame(objective(server, "hardcore_boss"), server.method_3845().method_1189(class_8646.field_45157));
        List<Object> received = player(server, "Alex").received;
        assertEquals(1, received.size());
        assertTrue(((class_2561) received.get(0)).getString().contains("Hardcore Mode detected!"));

        // A normal server sends its joiner one notice instead of the welcome.
        DedicatedServer normal = start(false, "join Bo");
        received = player(normal, "Bo").received;
        assertEquals(1, received.size());
        assertTrue(((class_2561) received.get(0)).getString().contains("NOT in Hardcore mode"));
    }

    @Test
    void onlyABossKillCounts() {
        // The zombie gets no score line: there are still 5 holders, the four bosses and the time
        // line.
        DedicatedServer server = start(true, "kill wither", "kill zombie");
        assertEquals(1, score(server, "hardcore_boss", "wither"));
        assertEquals(0, score(server, "hardcore_boss", "warden"));
        assertEquals(5, objective(server, "hardcore_boss").getScores().size());
    }

    @Test
    void completionNeedsEachBossOnceAndCelebratesOnce() {
        // The wither dies twice, yet with only three distinct bosses down the state stays ACTIVE,
        // so completion counts distinct bosses, not kills.
        DedicatedServer server = start(true, "join Alex", "tick 20", "kill wither", "kill wither", "kill ender_dragon", "kill warden");
        assertEquals(ACTIVE, BossScoreboardManager.getState());
        server.command("kill elder_guardian");
        assertEquals(COMPLETED, BossScoreboardManager.getState());
        // _challenge_state stores 1 for completed; a failure stores 2.
        assertEquals(1, score(server, "hardcore_data", "_challenge_state"));

        class_3222 alex = player(server, "Alex");
        // Index 0 is the join welcome; the 5 completion packets follow it in order.
        List<Object> got = alex.received.subList(1, alex.received.size());
        assertEquals(5, got.size());
        assertEquals("Challenge Complete! All 4 Hardcore Bosses have been defeated!", ((class_2561) got.get(0)).getString());
        class_5905 times = (class_5905) got.get(1);
        // Title timings in ticks: 10 to fade in, 70 to stay, 20 to fade out.
        assertEquals(List.of(10, 70, 20), List.of(times.fadeInTicks, times.stayTicks, times.fadeOutTicks));
        assertEquals("CHALLENGE COMPLETED!", ((class_5904) got.get(2)).text().getString());
        // The time reads 0m 01s because 20 ticks ran before the kills.
        assertEquals("All Hardcore Bosses Defeated in 0m 01s!", ((class_5903) got.get(3)).text().getString());
        assertSame(class_3417.field_15195, ((class_2767) got.get(4)).sound.value());

        // The timer stops, the title turns to the gradient, a death leaves the win, a joiner gets nothing.
        server.command("tick 20");
        // Twenty more ticks add nothing, because the timer stopped at completion.
        assertEquals(1, score(server, "hardcore_data", "_elapsed_seconds"));
        assertEquals("HARDCORE [COMPLETED]", title(server));
        server.command("die Alex");
        server.command("join Bo");
        assertEquals(COMPLETED, BossScoreboardManager.getState());
        // Alex stays in survival after dying, since the death does not undo the completion.
        assertEquals(class_1934.field_9215, alex.getGameMode());
        assertEquals(List.of(), player(server, "Bo").received);
    }

    @Test
    void firstPlayerDeathFailsEveryoneOnce() {
        // With two players, Bo receives the broadcast about Alex's death.
        DedicatedServer server = start(true, "join Alex", "join Bo", "tick 20", "die Alex");
        assertEquals(FAILED, BossScoreboardManager.getState());
        assertEquals(2, score(server, "hardcore_data", "_challenge_state"));
        assertEquals("HARDCORE [FAILED]", title(server));
        assertEquals(0xC0392B, rgb(objective(server, "hardcore_boss").getDisplayName()));
        assertEquals("Status: ☠ FAILED (Alex)", line(server, "_status_display"));
        // A score of -200 puts the status line below the time line's -100.
        assertEquals(-200, score(server, "hardcore_boss", "_status_display"));

        class_3222 bo = player(server, "Bo");
        List<Object> got = bo.received.subList(1, bo.received.size());
        // Seven items: the message, the spectator game mode, the timings, the title, the subtitle
        // and two sounds.
        assertEquals(7, got.size());
        assertEquals("☠ Alex has died! The Hardcore Challenge has FAILED!", ((class_2561) got.get(0)).getString());
        assertEquals(class_1934.field_9219, got.get(1));
        class_5905 times = (class_5905) got.get(2);
        assertEquals(List.of(10, 80, 20), List.of(times.fadeInTicks, times.stayTicks, times.fadeOutTicks));
        assertEquals("CHALLENGE FAILED!", ((class_5904) got.get(3)).text().getString());
        assertEquals("Defeated because Alex died", ((class_5903) got.get(4)).text().getString());
        assertSame(class_3417.field_15136, ((class_2767) got.get(5)).sound.value());
        assertSame(class_3417.field_14865, ((class_2767) got.get(6)).sound.value());
        assertEquals(class_1934.field_9219, player(server, "Alex").getGameMode());

        // A second death sends nothing more, a kill no longer counts, the timer has stopped.
        server.command("die Bo");
        server.command("kill wither");
        server.command("tick 20");
        // The 8 items are Bo's welcome plus the 7 failure items; Bo's own death adds none.
        assertEquals(8, bo.received.size());
        assertEquals(0, score(server, "hardcore_boss", "wither"));
        assertEquals(1, score(server, "hardcore_data", "_elapsed_seconds"));
        assertEquals("Status: ☠ FAILED (Alex)", line(server, "_status_display"));

        // A death after the display objective was removed rebuilds it and still fails for good.
        server = start(true, "join Alex");
        // Removing the objective also clears the sidebar slot, so title() below works only if the
        // mod puts the objective back.
        server.method_3845().method_1194(objective(server, "hardcore_boss"));
        server.command("die Alex");
        server.command("tick 20");
        assertEquals(FAILED, BossScoreboardManager.getState());
        assertEquals("HARDCORE [FAILED]", title(server));
    }

    @Test
    void restartBringsBackAFailedChallenge() {
        // The 40 ticks give the 2 seconds read back after the restart; Cy joins only after the
        // restart.
        DedicatedServer server = start(true, "join Alex", "kill wither", "tick 40", "die Alex", "restart", "join Cy");
        assertEquals(FAILED, BossScoreboardManager.getState());
        assertEquals("HARDCORE [FAILED]", title(server));
        assertEquals(1, score(server, "hardcore_boss", "wither"));
        assertEquals("Time : 0m 02s", line(server, "_time_display"));
        // A player who joins after a failure is made a spectator and is told that the challenge
        // has already FAILED.
        assertEquals(class_1934.field_9219, player(server, "Cy").getGameMode());
        assertTrue(((class_2561) player(server, "Cy").received.get(1)).getString().contains("already FAILED"));
    }

    @Test
    void restartReadsASavedCompletionAndRecountsTheBosses() {
        DedicatedServer server = start(true);
        class_266 data = objective(server, "hardcore_data");
        // Writing 1 under STATE_HOLDER in hardcore_data is enough to make the restart load
        // COMPLETED.
        server.method_3845().method_1180(BossScoreboardManager.STATE_HOLDER, data).method_55410(1);
        server.command("restart");
        assertEquals(COMPLETED, BossScoreboardManager.getState());

        server = start(true, "kill elder_guardian", "kill wither", "kill ender_dragon", "kill warden");
        // With the saved state removed after all four kills, the restart counts the bosses again
        // and writes the 1 back.
        server.method_3845().method_1155(BossScoreboardManager.STATE_HOLDER, objective(server, "hardcore_data"));
        server.command("restart");
        assertEquals(COMPLETED, BossScoreboardManager.getState());
        assertEquals(1, score(server, "hardcore_data", "_challenge_state"));
    }

    @Test
    void timeText() {
        assertEquals("1m 05s", BossScoreboardManager.formatTime(65));
        // 3725 s is 1 h 2 min 5 s; once hours are shown, minutes and seconds are padded to two
        // digits.
        assertEquals("1h 02m 05s", BossScoreboardManager.formatTime(3725));
        // 90061 s is 1 d 1 h 1 min 1 s; once days are shown, seconds are dropped and nothing is
        // padded.
        assertEquals("1d 1h 1m", BossScoreboardManager.formatTime(90061));
        assertEquals("100d 1h 0m", BossScoreboardManager.formatTime(Integer.MAX_VALUE));
        class_2561 time = BossScoreboardManager.buildTimeComponent(65);
        assertEquals("Time : 1m 05s", time.getString());
        // The text's own style is 0x2ECC71, and its first appended part is white.
        assertEquals(0x2ECC71, rgb(time));
        assertEquals(0xFFFFFF, rgb(time.getSiblings().get(0)));
    }

    @Test
    void idIsNamespacedByTheModId() {
        assertEquals("hardcore_boss_challenge:x", ExampleMod.id("x").toString());
    }
}

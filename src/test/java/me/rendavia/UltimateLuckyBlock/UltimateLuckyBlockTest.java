/*
 * Drives the plugin through whole-server scenarios and checks the printed text or the files left
 * on disk. Each test loads the plugin into a fresh CraftServer over a temporary plugins folder and
 * feeds console lines and tick counts through run. edit writes a changed copy of a bundled file:
 * before start it changes the first load, and before reload it changes the next one. stop disables
 * the plugin after each test.
 */
package me.rendavia.UltimateLuckyBlock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import me.rendavia.UltimateLuckyBlock.Utils.utils;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin on the stand-in server as a user would. */
class UltimateLuckyBlockTest {

    private static final String PREFIX = "§6§lL§e§lB §8» §e";
    private static final String DENIED = "You do not have permission to do that.\n";

    static {
        // bStats skips its package-relocation check when this property is false. Being static, it
        // is set before any test loads the plugin.
        System.setProperty("bstats.relocatecheck", "false");
    }

    @TempDir
    File folder;
    /**
     * Everything the server prints lands here, and run drains it, so each call returns only the
     * output since the previous call.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    private String start() throws Exception {
        return start(new CraftServer());
    }

    private String start(CraftServer server) throws Exception {
        this.server = server;
        server.load(new File(folder, "plugins"), getClass().getClassLoader(), new PrintStream(output, true, UTF_8));
        return run();
    }

    /** Sends the console lines, where a number advances that many ticks; returns what was printed. */
    private String run(String... lines) {
        for (String line : lines) {
            // "60" runs 60 single ticks, so every task due up to tick 60 fires; any other line is
            // a server command.
            if (line.matches("\\d+")) for (int i = Integer.parseInt(line); i > 0; i--) server.tick();
            else server.command(line);
        }
        String printed = output.toString(UTF_8);
        output.reset();
        return printed;
    }

    private File file(String name) {
        return new File(folder, "plugins/UltimateLuckyBlock/" + name);
    }

    /** Writes the jar's copy of the file into the data folder with one text replaced. */
    private void edit(String name, String from, String to) throws Exception {
        // The data folder must exist before the write. Because the plugin copies a bundled file
        // only when it is absent, the edited copy is what it loads.
        file("").mkdirs();
        Files.writeString(file(name).toPath(), new String(getClass().getResourceAsStream("/" + name).readAllBytes(), UTF_8).replace(from, to));
    }

    @AfterEach
    void stop() {
        // setEnabled ignores a repeat, so this does nothing after a test has already typed stop.
        server.command("stop");
    }

    @Test
    void enableWritesTheFilesAndLoadsTheBlocksAfter60Ticks() throws Exception {
        start();
        assertEquals(3, file("").list().length);
        // Nothing at tick 59 and the loading lines at tick 60 pin the load to exactly 60 ticks
        // after enable.
        assertEquals("", run("59"));
        assertTrue(run("1").matches("(?s).*§e diamonds has been loaded!\n.*§e jackpot has been loaded!\nLoaded 2 LuckyBlocks\n"));
    }

    @Test
    void luckyBlockRunsOneOutcome() throws Exception {
        start();
        run("join steve luckyblock.break", "60");
        // The server knows only the plugin's own commands, so each outcome command comes back as
        // unknown, with steve as its second word in place of %player%.
        assertTrue(run("break steve SPONGE").matches("\\[steve] " + PREFIX + "§.*\n(Unknown command: \\S+ steve.*\n)+Block is now AIR\n"));
        // A plain STONE break changes nothing, while the lucky break was already saved as 1.
        assertEquals("Block is now STONE\nbroken: 1\n", run("break steve STONE") + Files.readString(file("stats.yml").toPath()));
    }

    @Test
    void legacyLuckyBlockNeedsTheDataValue() throws Exception {
        start(new org.bukkit.craftbukkit.v1_12_R1.CraftServer());
        // On the 1.12 server, SPONGE with data value 3 stays an ordinary block, while data 0 is
        // treated as lucky and turns to AIR.
        assertTrue(run("join steve luckyblock.break", "60", "break steve SPONGE 3").endsWith("Block is now SPONGE\n"));
        assertTrue(run("break steve SPONGE 0").endsWith("Block is now AIR\n"));
    }

    @Test
    void breakWithoutThePermissionIsCancelled() throws Exception {
        start();
        // alex has no permissions, so even a STONE break, before any block is loaded, is
        // cancelled.
        assertEquals("[alex] " + PREFIX + "§cYou may not break blocks here.\nBreak cancelled\n", run("join alex", "break alex STONE"));
    }

    @Test
    void noOrUnknownArgumentGivesTheUsage() throws Exception {
        start();
        assertEquals(PREFIX + "§cUsage: /luckyblock <help|stats|reset|reload>\n/lb <help|stats|reset|reload>\n", run("luckyblock", "lb foo"));
    }

    @Test
    void resetNeedsItsPermission() throws Exception {
        edit("stats.yml", "0", "5");
        start();
        assertTrue(run("join joe", "as joe lb reset").endsWith(DENIED));
        assertTrue(run("join boss lb.reset", "as boss lb reset").endsWith("back to 0.\n"));
        assertEquals("broken: 0\n", Files.readString(file("stats.yml").toPath()));
    }

    @Test
    void statsShowsBrokenAndLoaded() throws Exception {
        edit("stats.yml", "0", "7");
        start();
        assertTrue(run("60", "join boss lb.stats", "as boss lb stats").contains("- V1.0\n[boss] §eLucky blocks broken: §f7\n[boss] §eLucky blocks loaded: §f2\n"));
        assertTrue(run("join joe", "as joe lb stats").endsWith(DENIED));
    }

    @Test
    void reloadAppliesTheEditedFiles() throws Exception {
        start();
        edit("config.yml", "luckyblock:\n", "luckyblock:\n  cake:\n    percent: 5\n");
        edit("messages.yml", "LuckyBlock files reloaded.", "Fresh.");
        assertTrue(run("60", "lb reload").endsWith("\n§aFresh.\n"));
        assertTrue(run("60", "lb stats").contains("loaded: §f3\n"));
        assertEquals(2, run("join alex", "break alex STONE").split("\n").length);
    }

    @Test
    void helpNeedsNoPermission() throws Exception {
        start();
        assertTrue(run("join joe", "as joe lb help").contains("[joe] §e/lb reload §7- read the files again\n"));
    }

    @Test
    void anotherFileVersionWarnsEvery40Ticks() throws Exception {
        edit("messages.yml", "version: 1.0", "version: 2");
        start();
        server.callEvent(new org.bukkit.event.server.PluginEnableEvent(null));
        String warning = "[SEVERE] LB » Your messages.yml is no longer supported!\n[SEVERE] LB » I suggest";
        // lastIndexOf == 0 means exactly one warning, starting the output, so the second enable
        // event, whose plugin is null, adds no second warning; the warning recurs 40 ticks later.
        assertTrue(run("39").isEmpty() && run("1").lastIndexOf(warning) == 0 && run("40").contains(warning));
    }

    @Test
    void anotherVersionIsAnnouncedAndAnUnreadableUrlOnlyWarns() throws Exception {
        // Every '' in config.yml becomes the address of version.txt, which does not exist yet, so
        // the first start's update check can only warn.
        edit("config.yml", "''", file("version.txt").toURI().toString());
        assertTrue(start().matches("\\[WARNING] LB » Could not check for updates: .*\n"));
        assertEquals("§cLuckyBlock Disabled\n", run("join admin lb.update", "stop"));
        Files.writeString(file("version.txt").toPath(), "2.0\n");
        String notice = PREFIX + "Version 2.0 is out, this server runs 1.0\n";
        // The second start reuses the folder and its edited config. readLine drops the newline, so
        // 2.0 differs from 1.0 and the console gets the notice.
        assertEquals(notice, start());
        // joe, without lb.update, adds nothing to the output.
        assertEquals("[admin] " + notice, run("join admin lb.update", "join joe"));
    }

    @Test
    void bStatsIsStarted() throws Exception {
        start();
        assertTrue(Files.readString(file("../bStats/config.yml").toPath()).contains("serverUuid: "));
    }

    @Test
    void stopEmptiesTheBlockList() throws Exception {
        start();
        assertTrue(run("60", "stop").endsWith("Loaded 2 LuckyBlocks\n§cLuckyBlock Disabled\n"));
        assertTrue(LuckyBlockManager.luckyBlockList.isEmpty());
    }

    @Test
    void blocksOrderByPercentAndServersByVersion() throws Exception {
        List<LuckyBlock> blocks = List.of(new LuckyBlock("a", null, null, 25), new LuckyBlock("b", null, null, 5), new LuckyBlock("c", null, null, 70));
        List<LuckyBlock> ordered = utils.getlistordered(blocks);
        // getlistordered sorts by percent, highest first (70, 25, 5). Here the common block is the
        // 70 and the rare one the 5.
        assertEquals(List.of(blocks.get(2), blocks.get(0), blocks.get(1)), ordered);
        assertEquals(List.of(blocks.get(2), blocks.get(1)), List.of(utils.getCommonLuckyBlock(ordered), utils.getRareLuckyBlock(ordered)));
        start();
        // The 1.16 server gives 116 and not legacy, the 1.12 subclass gives 112 and legacy, so the
        // values follow the server started last.
        assertEquals(List.of(116, false), List.of(VersionListener.getServerVersion(), VersionListener.isLegacyServer()));
        run("stop");
        start(new org.bukkit.craftbukkit.v1_12_R1.CraftServer());
        assertEquals(List.of(112, true), List.of(VersionListener.getServerVersion(), VersionListener.isLegacyServer()));
    }
}

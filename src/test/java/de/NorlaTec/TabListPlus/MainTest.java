package de.NorlaTec.TabListPlus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the stand-in server loads, enables and joins players to it. */
class MainTest {
    /**
     * JUnit gives each test its own empty folder, so no config file carries over between tests.
     */
    @TempDir
    File plugins;

    private Path config() {
        return plugins.toPath().resolve("TabListPlus/config.yml");
    }

    private void editConfig(String text) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), text);
    }

    private Player join(String player) throws Exception {
        // A new server starts with no registered listeners, so only the plug-in enabled below
        // handles this join, even when a test joins twice.
        Bukkit.setServer(new Server());
        // target/classes must hold plugin.yml, since enable reads the plug-in's name and main
        // class from it.
        StandInServer.enable(new File("target/classes"), plugins);
        return StandInServer.join(player);
    }

    @Test
    void enablingWritesTheDefaultConfigIntoAnEmptyDataFolder() throws Exception {
        join("Steve");
        assertArrayEquals(Main.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config()));
    }

    @Test
    void enablingKeepsAnEditedConfig() throws Exception {
        // Keys missing from this file fall back to the jar's config.yml, which getConfig sets as
        // defaults.
        editConfig("Admin: '&1'\n");
        assertEquals("\u00A71Steve", join("Steve:tablistplus.admin").getPlayerListName());
        assertEquals("Admin: '&1'\n", Files.readString(config()));
    }

    @Test
    void joinSetsTheTabListAndDisplayNameByRank() throws Exception {
        Player player = join("Steve:tablistplus.vip2");
        assertEquals("\u00A7aSteve", player.getPlayerListName());
        assertEquals("\u00A7aVIP2 \u00A78| \u00A7aSteve", player.getDisplayName());
    }

    @Test
    void theHighestRankWins() throws Exception {
        assertEquals("\u00A74Steve", join("Steve:tablistplus.vip1,tablistplus.admin").getPlayerListName());
    }

    @Test
    void namesAreCutTo14Characters() throws Exception {
        Player longName = join("ABCDEFGHIJKLMNOP:tablistplus.admin");
        assertEquals("\u00A74ABCDEFGHIJKLMN", longName.getPlayerListName());
        assertEquals("\u00A74Admin \u00A78| \u00A74ABCDEFGHIJKLMN", longName.getDisplayName());
        // A 13-character name is shorter than the limit, so it stays whole.
        assertEquals("\u00A74ABCDEFGHIJKLM", join("ABCDEFGHIJKLM:tablistplus.admin").getPlayerListName());
    }

    @Test
    void aPlayerWithNoRankGetsTheDefaultPrefix() throws Exception {
        Player player = join("Alex");
        assertEquals("\u00A77Alex", player.getPlayerListName());
        assertEquals("\u00A77Alex", player.getDisplayName());
    }

    @Test
    void theDisplayNameIsLeftAloneWhenDisplayNameIsFalse() throws Exception {
        editConfig("DisplayName: false\n");
        Player player = join("Steve:tablistplus.vip2");
        assertEquals("\u00A7aSteve", player.getPlayerListName());
        assertEquals("Steve", player.getDisplayName());
    }
}

// Stand-in for the Minecraft server that runs Bukkit plug-ins: the server's part and no more.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Run in a server folder: enables each plug-in jar in plugins/, then joins each player given as
 * Name[:permission,permission...] and prints the player's names.
 */
public final class StandInServer {
    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        Bukkit.setServer(new Server());
        File plugins = new File("plugins");
        File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            enable(jar, plugins);
        }
        for (String arg : args) {
            Player player = join(arg);
            System.out.println(player.getName() + ": tab list '" + player.getPlayerListName()
                    + "', display name '" + player.getDisplayName() + "'");
        }
    }

    /**
     * Loads the plug-in in a jar or class folder as its plugin.yml says, gives it
     * pluginsFolder/name as its data folder and enables it.
     */
    public static void enable(File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, StandInServer.class.getClassLoader());
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, name));
        plugin.onEnable();
        System.out.println("Enabled " + name);
    }

    /** Joins a player given as Name[:permission,permission...] and returns that player. */
    public static Player join(String arg) throws ReflectiveOperationException {
        String[] parts = arg.split(":", 2);
        Set<String> permissions = parts.length > 1 ? Set.copyOf(Arrays.asList(parts[1].split(","))) : Set.of();
        Player player = new Player(parts[0], permissions);
        Bukkit.getServer().getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }
}

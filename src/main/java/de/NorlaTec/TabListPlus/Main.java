/*
 * Gives each joining player a tab-list name made of a rank prefix from the config plus the player
 * name, with '&' colour codes turned into chat colours, and optionally the same for the chat
 * display name. The plugin class also acts as its own event listener, so enabling it wires the
 * join handler, and that handler reads the prefixes from the loaded config each time a player
 * joins. Ranks are tried in a fixed order of permission nodes, and the first match picks the
 * config keys used. Names of 14 or more characters are shortened first.
 */
package de.NorlaTec.TabListPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Extends JavaPlugin for the server lifecycle and implements Listener so the same instance can
 * receive the join event. It keeps no fields of its own; all settings come from getConfig().
 */
public class Main extends JavaPlugin  implements Listener {
    /**
     * Runs once when the server enables the plugin, before any join event reaches this listener.
     */
    @Override
    public void onEnable() {
        // Passing this twice registers this object's @EventHandler methods with the plugin itself
        // as owner. Without this line Tablist would never be called.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled config.yml to the plugin's data folder only if no such file exists
        // yet, so an edited config is not overwritten.
        saveDefaultConfig();
        // Sets the option that copies default values into the config when it is saved. Reads
        // through getConfig() already fall back to the bundled defaults for missing keys.
        getConfig().options().copyDefaults(true);
    }

    /**
     * Called for every player join. Each branch below sets the list name, and sets the display
     * name only when the flag read below is true.
     */
    @EventHandler
    public void Tablist(PlayerJoinEvent e){
        Player p = e.getPlayer();
        // Read on every join from the config held in memory. Bukkit's getBoolean gives false when
        // the key is absent, so display names are then left alone.
        Boolean Change = getConfig().getBoolean("DisplayName");
        // Names of 14 or more characters are cut to their first 14 characters
        if (!(p.getName().length() < 14)){
            // Keeps characters 0 to 13. For example, "Notch_the_Great_1" (17 characters) becomes
            // "Notch_the_Grea". The coloured prefix is added on top, so the full list name can be
            // longer than 14.
            String pname = p.getName().substring(0, 14);
            // The else-if chain stops at the first node the player has. A player holding both
            // tablistplus.admin and tablistplus.vip1 gets only the Admin prefix, so the order of
            // these checks decides the rank shown.
            if (p.hasPermission("tablistplus.admin")){
                // The prefix is joined to the name before translation, so a value such as
                // "&c[Admin] " becomes red "[Admin] " followed by the name. Each rank uses one
                // config key for the list name and the same key with "DisplayName-" in front for
                // the display name.
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Admin") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Admin") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.dev")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Dev") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Dev") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.srmod")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("SrMod") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-SrMod") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.mod")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Mod") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Mod") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.builder")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Builder") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Builder") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.sup")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Sup") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Sup") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.yt")){
                // The node "tablistplus.yt" maps to the config keys "YouTuber" and
                // "DisplayName-YouTuber", so the node and key names differ here.
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("YouTuber") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-YouTuber") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.premiumplus")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PremiumPlus") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-PremiumPlus") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.vip1")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP1") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP1") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.vip2")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP2") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP2") + pname));
                }
            }
            else if (p.hasPermission("tablistplus.vip3")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP3") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP3") + pname));
                }
            }
            else if (!p.hasPermission("tablistplus.vip3")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("default") + pname));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-default") + pname));
                }
            }
        }
        else if (p.getName().length() < 14){

            // Same rank order and config keys as the branch for long names, so a change to one
            // rank has to be made in both chains to keep them in step.
            if (p.hasPermission("tablistplus.admin")){
                // Uses p.getName() directly because the name is already under 14 characters. For
                // example, "Steve" with an Admin prefix of "&4" shows as dark red "Steve".
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Admin") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Admin") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.dev")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Dev") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Dev") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.srmod")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("SrMod") + p.getName()));
                // The DisplayName flag is checked separately in every branch, so turning it off
                // stops only display-name changes, while the list name is still set.
                if (Change){
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-SrMod") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.mod")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Mod") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Mod") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.builder")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Builder") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Builder") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.sup")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Sup") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-Sup") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.yt")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("YouTuber") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-YouTuber") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.premiumplus")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("PremiumPlus") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-PremiumPlus") + p.getName()));
                }
            }
            else if (p.hasPermission("tablistplus.vip1")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP1") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP1") + p.getName()));
                }

            }
            else if (p.hasPermission("tablistplus.vip2")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP2") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP2") + p.getName()));
                }

            }
            else if (p.hasPermission("tablistplus.vip3")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("VIP3") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-VIP3") + p.getName()));
                }
            }
            else if (!p.hasPermission("tablistplus.vip3")){
                p.setPlayerListName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("default") + p.getName()));
                if (Change) {
                    p.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("DisplayName-default") + p.getName()));
                }
            }
        }
    }
}

// Stand-in for the Bukkit server API: only what TabListPlus and the stand-in server use.
package org.bukkit.entity;

import java.util.Set;

/** A player who holds exactly the permissions given; both names start as the player's name. */
public class Player {
    private final String name;
    private final Set<String> permissions;
    private String playerListName;
    private String displayName;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        this.playerListName = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}

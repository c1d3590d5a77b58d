// Stand-in for the Bukkit server API: only what TabListPlus and the stand-in server use.
package org.bukkit;

/** Holds the running server, which the server sets when it starts. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}

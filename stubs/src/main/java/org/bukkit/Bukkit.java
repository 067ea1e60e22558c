// Bukkit API stand-in.
package org.bukkit;

import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static CraftServer server;

    public static void setServer(Server server) { Bukkit.server = (CraftServer) server; }
    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server; }
    public static BukkitScheduler getScheduler() { return server; }
    public static ConsoleCommandSender getConsoleSender() { return server; }
    public static Logger getLogger() { return server.logger; }
    /**
     * Does an exact, case-insensitive lookup here; Bukkit also matches a name prefix among online
     * players.
     */
    public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
    public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new CraftInventory(title, size); }
}

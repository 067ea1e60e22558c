// Stand-in for the Bukkit server's player; joins when first named.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final CraftInventory inventory;
    final Set<String> permissions = new HashSet<>();
    boolean op;

    CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        inventory = new CraftInventory(name + "'s inventory", 36);
    }

    public String getName() { return name; }
    public void sendMessage(String message) { server.out.println("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    public CraftInventory getInventory() { return inventory; }
    /**
     * Always returns a new empty Location here, while the server returns the player's current
     * position.
     */
    public Location getLocation() { return new Location(); }
    public void spawnParticle(Particle particle, Location location, int count) { server.out.println("[particle] " + count + " " + particle + " at " + name); }

    public InventoryView openInventory(Inventory opened) {
        ((CraftInventory) opened).print(server.out, name + " opens");
        return new InventoryView();
    }
}

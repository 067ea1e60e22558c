// Stand-in for the Bukkit server's item conversions.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) { return new net.minecraft.server.v1_12_R1.ItemStack(item.clone()); }
    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack item) { return item.item.clone(); }
}

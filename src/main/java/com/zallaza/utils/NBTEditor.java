/*
 * Reads and writes string tags on an item's NBT compound by reflection, going through
 * CraftItemStack copies in the server's versioned CraftBukkit package, so no server version is
 * compiled in. Any reflective failure comes out as an unchecked IllegalStateException.
 */
package com.zallaza.utils;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

/**
 * String tags in an item's NBT, through the server's own classes.
 */
public class NBTEditor {
    /**
     * Takes the package segment after org.bukkit.craftbukkit. For org.bukkit.craftbukkit.v1_12_R1,
     * the fourth dot-separated part is v1_12_R1. It is computed once, when the class loads.
     */
    private static final String VERSION = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];

    private static Class<?> craftItemStack() throws ClassNotFoundException {
        return Class.forName("org.bukkit.craftbukkit." + VERSION + ".inventory.CraftItemStack");
    }

    private static Object getTag(Object nmsItem) throws ReflectiveOperationException {
        return nmsItem.getClass().getMethod("getTag").invoke(nmsItem);
    }

    /**
     * Works on an NMS copy and returns a new item, so callers must keep the returned stack. The
     * value comes before the key, and a compound is created first when the item has none.
     */
    public static ItemStack set(ItemStack item, String value, String key) {
        try {
            Object nmsItem = craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
            Object tag = getTag(nmsItem);
            if (tag == null) {
                tag = Class.forName("net.minecraft.server." + VERSION + ".NBTTagCompound").newInstance();
            }
            tag.getClass().getMethod("setString", String.class, String.class).invoke(tag, key, value);
            nmsItem.getClass().getMethod("setTag", tag.getClass()).invoke(nmsItem, tag);
            return (ItemStack) craftItemStack().getMethod("asBukkitCopy", nmsItem.getClass()).invoke(null, nmsItem);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getString(ItemStack item, String key) {
        try {
            Object tag = getTag(craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item));
            // An item with no compound gives an empty string, not null.
            return tag == null ? "" : (String) tag.getClass().getMethod("getString", String.class).invoke(tag, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

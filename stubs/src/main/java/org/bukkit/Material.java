// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    POTION, GLASS_BOTTLE, STAINED_GLASS_PANE
}

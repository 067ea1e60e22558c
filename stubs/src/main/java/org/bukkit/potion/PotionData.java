// Bukkit API stand-in.
package org.bukkit.potion;

public final class PotionData {
    private final PotionType type;

    public PotionData(PotionType type) { this.type = type; }
    public String toString() { return type.name(); }
}

// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public interface PotionMeta extends ItemMeta {
    void setBasePotionData(org.bukkit.potion.PotionData data);
}

// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
    void setDisplayName(String name);
    void setLore(List<String> lore);
    void addItemFlags(ItemFlag... itemFlags);
}

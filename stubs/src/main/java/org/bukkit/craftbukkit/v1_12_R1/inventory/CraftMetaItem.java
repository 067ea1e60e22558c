// Stand-in for the Bukkit server's item meta; NBT string tags under "nbt".
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.*;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;

public class CraftMetaItem implements PotionMeta {
    public final Map<String, Object> data = new TreeMap<>();

    public void setDisplayName(String name) { data.put("name", name); }
    public void setLore(List<String> lore) { data.put("lore", new ArrayList<>(lore)); }
    public void setBasePotionData(PotionData potion) { data.put("potion", potion); }

    public void addItemFlags(ItemFlag... itemFlags) {
        Set<Object> flags = new TreeSet<>((Set<?>) data.getOrDefault("flags", new TreeSet<>()));
        flags.addAll(Arrays.asList(itemFlags));
        data.put("flags", flags);
    }

    /**
     * Shallow copy; Bukkit's clone also copies the lore list.
     */
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.data.putAll(data);
        return copy;
    }

    public String toString() { return data.isEmpty() ? "" : " " + data; }
}

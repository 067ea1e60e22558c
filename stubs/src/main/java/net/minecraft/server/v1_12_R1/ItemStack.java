// Stand-in for the Minecraft server's item; its NBT tag lives in the item meta.
package net.minecraft.server.v1_12_R1;

import java.util.*;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;

public class ItemStack {
    public final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) { this.item = item; }

    public NBTTagCompound getTag() {
        Object tags = ((CraftMetaItem) item.getItemMeta()).data.get("nbt");
        // Copy here; the server's getTag is live.
        return tags == null ? null : new NBTTagCompound(new TreeMap<>((Map<String, String>) tags));
    }

    public void setTag(NBTTagCompound tag) {
        CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
        meta.data.put("nbt", tag.map);
        item.setItemMeta(meta);
    }
}

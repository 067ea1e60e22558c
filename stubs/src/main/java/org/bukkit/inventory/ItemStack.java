// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short damage;
    private int amount;
    private CraftMetaItem meta = new CraftMetaItem();

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public ItemMeta getItemMeta() { return meta.clone(); }

    /**
     * A null meta throws NullPointerException here, whereas Bukkit clears the meta and returns
     * true.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((CraftMetaItem) itemMeta).clone();
        return true;
    }

    /**
     * Compares metas by their text form, not by Bukkit's meta equality.
     */
    public boolean isSimilar(ItemStack stack) { return stack != null && stack.type == type && stack.damage == damage && stack.meta.toString().equals(meta.toString()); }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.meta = meta.clone();
        return copy;
    }

    public String toString() { return type + (damage == 0 ? "" : ":" + damage) + " x" + amount + meta; }
}

/*
 * Declares the operations an implementation must supply: turning potions into item stacks, reading
 * and emptying a player's hand slot, and acting on a player who drank a potion.
 */
package com.zallaza.aetherpotions.support;

import com.zallaza.aetherpotions.potion.Potion;
import com.zallaza.aetherpotions.potion.PotionItem;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface Support {
    ItemStack castPotionToItemStack(Potion potion);
    ItemStack potionAsItemStack(PotionItem composite, Potion potionType);
    ItemStack getItemHand(Player player);
    void emptyHandSlot(Player player, ItemStack item, boolean itemDrop);

    void PotionDrankRunnable(Player player, Potion potion);
}

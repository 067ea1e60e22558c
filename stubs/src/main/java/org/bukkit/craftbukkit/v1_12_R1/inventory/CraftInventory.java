// Stand-in for the Bukkit server's inventory; stacks have no size limit here.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.io.PrintStream;
import java.util.*;
import org.bukkit.inventory.*;

public class CraftInventory implements PlayerInventory {
    private final String title;
    private final List<ItemStack> items;

    public CraftInventory(String title, int size) {
        this.title = title;
        items = Arrays.asList(new ItemStack[size]);
    }

    public ItemStack getItem(int index) { return items.get(index); }
    public void setItem(int index, ItemStack item) { items.set(index, item); }
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) { return move(1, stacks); }
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) { return move(-1, stacks); }

    private HashMap<Integer, ItemStack> move(int sign, ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            ItemStack rest = stacks[n].clone();
            // Adding puts the whole stack into the first similar stack, or else the first empty
            // slot; Bukkit fills partial stacks before empty slots.
            boolean toEmptySlot = sign > 0 && items.stream().noneMatch(rest::isSimilar);
            for (int i = 0; i < items.size() && rest.getAmount() > 0; i++) {
                if (toEmptySlot && items.get(i) == null) {
                    items.set(i, rest.clone());
                    rest.setAmount(0);
                } else if (rest.isSimilar(items.get(i))) {
                    int amount = Math.max(0, items.get(i).getAmount() + sign * rest.getAmount());
                    rest.setAmount(sign > 0 ? 0 : rest.getAmount() - items.get(i).getAmount());
                    items.get(i).setAmount(amount);
                    items.set(i, amount > 0 ? items.get(i) : null);
                }
            }
            if (rest.getAmount() > 0) {
                left.put(n, rest);
            }
        }
        return left;
    }

    public void print(PrintStream out, String who) {
        out.println(who + " " + title + " (" + items.size() + " slots)");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                out.println("  " + i + ": " + items.get(i));
            }
        }
    }
}

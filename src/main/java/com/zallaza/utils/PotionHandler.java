/*
 * Reads per-potion settings from config.yml under keys of the form "Potions.<id>.<setting>" and
 * builds potion items. Every getter fetches the config again through ConfigManager.get, so values
 * follow the latest reload. Missing numeric keys come back as 0 and missing booleans as false,
 * following Bukkit's getInt and getBoolean defaults.
 */
package com.zallaza.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class PotionHandler {


    public String getPotionName(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Potions." + id + ".Name");
    }

    public PotionType getType(String id) {
        // valueOf needs the exact enum constant name, such as "SPEED"; any other string throws
        // IllegalArgumentException.
        return PotionType.valueOf(Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Potions." + id + ".Type"));

    }

    public boolean emptyBottle(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getBoolean("Potions." + id + ".delete-bottle-after-drink");

    }

    public List<String> getLores(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("Potions." + id + ".Lore");
    }

    public List<String> getCommands(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getStringList("Potions." + id + ".command-on-drink");
    }

    /**
     * Builds player-specific lore: each configured line has %player% replaced by the player's name
     * and is then color-translated. A missing Lore key gives an empty list.
     */
    public List<String> refineLore(String id, Player p) {
        List<String> refined = new ArrayList<>();
        for (String key : getLores(id)) {
            refined.add(new Araclar().color(key.replace("%player%", p.getName())));
        }
        return refined;
    }

    public ItemStack getPotionItemStack(PotionType type) {
        ItemStack potion = new ItemStack(Material.POTION, 1);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // PotionData built from the type alone is neither extended nor upgraded.
        meta.setBasePotionData(new PotionData(type));
        // Hides the vanilla effect lines from the item tooltip.
        meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
        potion.setItemMeta(meta);
        return potion;
    }

    public boolean particleEnabled(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getBoolean("Potions." + id + ".particle.enabled");
    }

    public String particleType(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Potions." + id + ".particle.type");
    }

    public Integer particleTime(String id) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getInt("Potions." + id + ".particle.time");
    }

    public Integer particleAmount(String potionid) {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getInt("Potions." + potionid + ".particle.amount");
    }

    /**
     * Reads one top-level Cooldown value shared by all potions, with no id.
     */
    public Integer getCooldown() {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getInt("Cooldown");
    }
}

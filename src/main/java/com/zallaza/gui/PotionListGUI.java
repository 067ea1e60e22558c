/*
 * Lists every potion under the Potions section of config.yml in a 6 by 9 SmartInvs chest, as items
 * that can't be clicked. init fills every slot with a filler pane, then builds one item per potion
 * id through PotionHandler. Each item's lore shows the name, type, bottle rule, particle settings,
 * lore lines and drink commands, written in English or Turkish depending on
 * AetherPotions.language. update is empty, so the contents are built only when the inventory
 * opens.
 */
package com.zallaza.gui;

import com.zallaza.AetherPotions;
import com.zallaza.utils.Araclar;
import com.zallaza.utils.ConfigManager;
import com.zallaza.utils.PotionHandler;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.InventoryProvider;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PotionListGUI implements InventoryProvider {
    PotionHandler potionHandler = new PotionHandler();
    Araclar arac = new Araclar();
    /**
     * A single shared inventory built around its own provider instance; MainCommand opens it for
     * each player.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("potionList")
            .provider(new PotionListGUI())
            .size(6, 9)
            .title(ChatColor.BLUE + "Potion List")
            .build();



    @Override
    public void init(Player player, InventoryContents contents) {
        ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)15);
        ItemMeta fillermeta = filler.getItemMeta();
        // A one-space name, so hovering over a filler slot shows nothing readable.
        fillermeta.setDisplayName(" ");
        filler.setItemMeta(fillermeta);
        // Fills every slot first so that each potion set later overwrites the filler in its slot.
        contents.fill(ClickableItem.empty(filler));
        // x is the column, y is the row and i is the 1-based number shown in each item's name.
        int x = 0, y = 0, i = 1;
        // getKeys(false) returns only the top-level potion ids, not their nested settings.
        for(String potionid : Objects.requireNonNull(ConfigManager.get("config.yml")).getConfigurationSection("Potions.").getKeys(false)){
            ItemStack potion = potionHandler.getPotionItemStack(potionHandler.getType(potionid));
            ItemMeta potionMeta = potion.getItemMeta();
            // The language is compared with "en" exactly; any other value gets the Turkish text.
            potionMeta.setDisplayName(arac.color(AetherPotions.language.equals("en") ? "&7Potion &b#"+i : "&7İksir &b#"+i));
            ArrayList<String> potionLore = new ArrayList<>();
            potionLore.add(arac.color(AetherPotions.language.equals("en") ? " " : " "));
            potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Potion Name: &b" + potionHandler.getPotionName(potionid) : "&7İksir İsmi: &b" + potionHandler.getPotionName(potionid)));
            potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Potion Type: &b" + Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Potions." + potionid + ".Type") : "&7İksir Türü: &b" + Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Potions." + potionid + ".Type")));
            potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Delete Bottle After Drink?: &b" + potionHandler.emptyBottle(potionid) : "&7İçtikten Sonra Şişe Silinsin mi?: &b" + potionHandler.emptyBottle(potionid)));
            // The particle type, amount and time lines are added only when the potion has
            // particles enabled.
            if(potionHandler.particleEnabled(potionid)){
                potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Particle Type: &b" + potionHandler.particleType(potionid) : "&7Partikül türü: &b" + potionHandler.particleType(potionid)));
                potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Particle Amount: &b" + potionHandler.particleAmount(potionid) : "&7Partikül tanesi: &b" + potionHandler.particleAmount(potionid)));
                potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Particle Time: &b" + potionHandler.particleTime(potionid) + " seconds" : "&7Partikül süresi: &b" + potionHandler.particleTime(potionid) + " saniye"));
            }
            // The lore heading stays in English for both languages.
            potionLore.add(arac.color("&7Lore:"));
            for (String lores : potionHandler.getLores(potionid)){
                potionLore.add(arac.color(" &7- &b"+ lores));
            }
            potionLore.add(arac.color(AetherPotions.language.equals("en") ? "&7Commands On Drink:" : "&7İçtiğin Zaman Kullanacağı Komutlar:"));
            for (String commands : potionHandler.getCommands(potionid)){
                potionLore.add(arac.color(" &7- &b"+ commands));
            }
            potionMeta.setLore(potionLore);
            potion.setItemMeta(potionMeta);
            // SmartInvs takes the row first and then the column.
            contents.set(y,x, ClickableItem.empty(potion));
            i++;
            x++;
            // Wraps after column 7, so the last column keeps its filler; for example, the ninth
            // potion (i = 9) lands in row 1, column 0.
            if (x == 8){
                x = 0;
                y++;
            }
        }

    }

    /**
     * Left empty, so the displayed items are not refreshed while the inventory stays open.
     */
    @Override
    public void update(Player player, InventoryContents contents) {

    }
}

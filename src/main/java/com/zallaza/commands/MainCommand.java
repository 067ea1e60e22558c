/*
 * Handles the aetherpotions command for players and for the console. A player needs
 * aetherpotions.command. With one argument, that argument picks reload or the potion GUI, in
 * English or Turkish. With four arguments, give or ver builds a potion item through PotionHandler,
 * tags it with its id through NBTEditor and adds it to the target's inventory. The console follows
 * a parallel branch that takes English keywords only. Unknown or malformed input falls back to the
 * help screen.
 */
package com.zallaza.commands;

import com.zallaza.AetherPotions;
import com.zallaza.gui.PotionListGUI;
import com.zallaza.utils.Araclar;
import com.zallaza.utils.NBTEditor;
import com.zallaza.utils.PotionHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainCommand implements CommandExecutor {
    /**
     * A single helper instance, shared by every message and colour call in this executor.
     */
    Araclar arac = new Araclar();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("aetherpotions.command")){
                if (args.length == 1){
                    // Unlike the give keyword, these names are matched case-sensitively, so
                    // "Reload" shows the help screen.
                    switch (args[0]){
                        case "reload":
                        case "yenile":
                            arac.reloadCfgs(p);
                            break;
                        case "potions":
                        case "iksirler":
                            openPotions(p);
                            break;
                        default:
                            helpscreen(p);
                            break;
                    }
                }
                else if (args.length == 4){
                    // With four arguments whose first word is neither give nor ver, the command
                    // sends nothing and still returns true.
                    if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("ver")){
                        try {
                            if (p.hasPermission("aetherpotions.give")){
                                // An unknown or offline name makes target null. The
                                // NullPointerException that follows is caught below and shows the
                                // help screen, and a non-numeric amount is handled the same way.
                                Player target = Bukkit.getPlayer(args[1]);
                                String id = args[2];
                                ItemStack pot = new PotionHandler().getPotionItemStack(new PotionHandler().getType(id));
                                ItemMeta itemMeta = pot.getItemMeta();
                                itemMeta.setLore(new PotionHandler().refineLore(id, target));
                                itemMeta.setDisplayName(arac.color(new PotionHandler().getPotionName(id)));
                                itemMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                                pot.setItemMeta(itemMeta);
                                // The amount is parsed only after the meta is built, so a value
                                // such as "abc" throws NumberFormatException, which is caught
                                // below.
                                pot.setAmount(Integer.parseInt(args[3]));
                                // Reassigned because NBTEditor.set hands back the stack that
                                // carries the potionid tag.
                                pot = NBTEditor.set(pot, id, "potionid");
                                target.getInventory().addItem(pot);
                                arac.prefix(p, "Successfully gave "+target.getName()+" a &b"+id+" &7potion!");
                            }
                            else{
                                arac.noperms(p, "aetherpotions.give");
                            }
                        } catch (NullPointerException | NumberFormatException ey){
                            helpscreen(p);
                        }

                    }
                }
                else{
                    helpscreen(p);
                }
            }
            else{
                arac.noperms(p, "aetherpotions.command");
            }
        }
        else{
            // This branch checks only that one argument exists. If the player, id or amount is
            // missing, an ArrayIndexOutOfBoundsException is thrown, which this catch also handles.
            if (args.length > 0 && args[0].equalsIgnoreCase("give")){
                try {
                    Player target = Bukkit.getPlayer(args[1]);
                    String id = args[2];
                    ItemStack pot = new PotionHandler().getPotionItemStack(new PotionHandler().getType(id));
                    ItemMeta itemMeta = pot.getItemMeta();
                    itemMeta.setLore(new PotionHandler().refineLore(id, target));
                    itemMeta.setDisplayName(arac.color(new PotionHandler().getPotionName(id)));
                    itemMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                    pot.setItemMeta(itemMeta);
                    pot.setAmount(Integer.parseInt(args[3]));
                    pot = NBTEditor.set(pot, id, "potionid");
                    target.getInventory().addItem(pot);
                    arac.prefix("Successfully gave "+target.getName()+" a &b"+id+" &7potion!");
                } catch (NullPointerException | NumberFormatException | ArrayIndexOutOfBoundsException ey){
                    helpscreen();
                }



            }
            else if (args.length > 0 && args[0].equalsIgnoreCase("reload")){
                // The no-player overload reports the reload result to the console.
                arac.reloadCfgs();
            }
            else{
                helpscreen();
            }
        }
        // Always returns true, so Bukkit never prints the usage text for this command.
        return true;
    }

    /**
     * Does nothing at all, with no message, when SmartInvs was not found at startup.
     */
    private void openPotions(Player p) {
        if (AetherPotions.instance.inventory){
            PotionListGUI.INVENTORY.open(p);
        }
    }

    private void helpscreen(Player p) {
        arac.nonprefix(p, "&BAetherPotions - ExampleDev");
        arac.nonprefix(p, "&bVersion: &7"+AetherPotions.instance.pdf.getVersion());
        arac.nonprefix(p, "");
        arac.nonprefix(p, "&b/aetherpotions -> &7Displays help menu.");
        arac.nonprefix(p, "&b/aetherpotions potions -> &7Lists potions via GUI.");
        arac.nonprefix(p, "&b/aetherpotions give <player> <potionid> <amount> -> &7Gives player a custom potion.");
        arac.nonprefix(p, "&b/aetherpotions reload -> &7Reloads the plugin.");

    }
    /**
     * The console version leaves out the potions line because the GUI can only open for a player.
     */
    private void helpscreen() {
        arac.nonprefix("&BAetherPotions - ExampleDev");
        arac.nonprefix("&bVersion: &7"+AetherPotions.instance.pdf.getVersion());
        arac.nonprefix("");
        arac.nonprefix("&b/aetherpotions -> &7Displays help menu.");
        arac.nonprefix("&b/aetherpotions give <player> <potionid> <amount> -> &7Gives player a custom potion.");
        arac.nonprefix("&b/aetherpotions reload -> &7Reloads the plugin.");

    }
}

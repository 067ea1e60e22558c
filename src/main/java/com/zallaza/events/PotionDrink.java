/*
 * Throttles drinks per player name through lastDrink, then runs the tagged potion's commands as
 * the console with %player% filled in, may start a particle timer that fires once per second, and
 * schedules bottle removal for the next tick. Every setting comes from PotionHandler, keyed by the
 * potionid value.
 */
package com.zallaza.events;

import com.zallaza.AetherPotions;
import com.zallaza.utils.Araclar;
import com.zallaza.utils.ConfigManager;
import com.zallaza.utils.NBTEditor;
import com.zallaza.utils.PotionHandler;

import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs a given potion's config when it is drunk; untagged items are left alone.
 */
public class PotionDrink implements Listener {
    PotionHandler potionHandler = new PotionHandler();
    Araclar arac = new Araclar();
    /**
     * Holds the time of the last successful drink, in milliseconds, per player name. A cancelled
     * drink leaves it unchanged, so the wait counts from the last drink that went through.
     */
    private final HashMap<String, Long> lastDrink = new HashMap<>();

    @EventHandler
    public void onDrink(PlayerItemConsumeEvent e) {
        String id = NBTEditor.getString(e.getItem(), "potionid");
        Player p = e.getPlayer();
        if (id.isEmpty()) {
            return;
        }
        // The cooldown is in seconds. With 10, a drink 4000 ms after the last one gives 4000 <
        // 10000 and is cancelled, which keeps the potion. A name with no entry defaults to 0 and
        // passes.
        if (System.currentTimeMillis() - lastDrink.getOrDefault(p.getName(), 0L) < potionHandler.getCooldown() * 1000L) {
            e.setCancelled(true);
            arac.prefix(p, Objects.requireNonNull(ConfigManager.get("messages.yml")).getString("Cooldown-Message"));
            return;
        }
        lastDrink.put(p.getName(), System.currentTimeMillis());
        for (String command : potionHandler.getCommands(id)) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
        }
        if (potionHandler.particleEnabled(id)) {
            Particle particle = Particle.valueOf(potionHandler.particleType(id));
            new BukkitRunnable() {
                // Counts down from particleTime. With 3, the first three runs, one second apart,
                // spawn particles and the fourth run cancels the timer.
                int left = potionHandler.particleTime(id);

                @Override
                public void run() {
                    if (left-- > 0) {
                        p.spawnParticle(particle, p.getLocation(), potionHandler.particleAmount(id));
                    } else {
                        cancel();
                    }
                }
            }.runTaskTimer(AetherPotions.instance, 0, 20);
        }
        if (potionHandler.emptyBottle(id)) {
            // The game leaves the bottle after this event.
            Bukkit.getScheduler().runTask(AetherPotions.instance, () -> p.getInventory().removeItem(new ItemStack(Material.GLASS_BOTTLE, 1)));
        }
    }
}

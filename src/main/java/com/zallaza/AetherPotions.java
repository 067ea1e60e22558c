/*
 * Runs the plugin's startup for the Bukkit platform. onEnable first stores the static instance,
 * then brings config.yml and messages.yml up to date, loads config.yml into ConfigManager, and
 * registers the main command and the PotionDrink listener. Only after config.yml is loaded does it
 * read the language and check whether the SmartInvs plugin is present. Other classes read the
 * static instance and language, and the inventory flag, at run time.
 */
package com.zallaza;

import com.tchristofferson.configupdater.ConfigUpdater;
import com.zallaza.commands.MainCommand;
import com.zallaza.events.PotionDrink;
import com.zallaza.utils.Araclar;
import com.zallaza.utils.ConfigManager;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class AetherPotions extends JavaPlugin {
    /**
     * The config version this code writes as ConfigVersion; updateConfig compares it against the
     * version in the plugin description.
     */
    private final double versionnow = 1.0;
    /**
     * Set as the first step of onEnable, so code reached later in startup can use it.
     */
    public static AetherPotions instance;
    public static String language;
    /**
     * True only when the SmartInvs plugin is loaded; MainCommand.openPotions checks it before
     * opening the GUI.
     */
    public boolean inventory;
    Araclar arac = new Araclar();
    public PluginDescriptionFile pdf = this.getDescription();

    @Override
    public void onEnable() {
        instance = this;
        try {
            updateConfig();
        } catch (IOException e) {
            // If the config update fails, the plugin disables itself and returns, so no commands
            // or listeners get registered.
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        loadconfigs();
        registercommands();
        registerevents();
        language = Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Language");
        // Only "en" and "tr" are supported; anything else falls back to English
        if (!language.equalsIgnoreCase("en") && !language.equalsIgnoreCase("tr")){
            language = "en";
        }
        // Checked last, once the other plugins are already known to the plugin manager.
        inventory = getServer().getPluginManager().getPlugin("SmartInvs") != null;
    }

    private void loadconfigs() {
        ConfigManager.load("config.yml");
    }

    private void registerevents() {
        Bukkit.getPluginManager().registerEvents(new PotionDrink(), this);
    }

    private void registercommands() {
        getCommand("aetherpotions").setExecutor(new MainCommand());
    }

    @Override
    public void onDisable() {

    }
    /**
     * Loads messages.yml, then parses the description version as a double, with a missing version
     * counting as 0. A description version of 0.9 is below 1.0, so both files get updated; 1.0 or
     * higher skips the update.
     */
    public void updateConfig() throws IOException {
        ConfigManager.load("messages.yml");
        double ver;
        try{
            ver = Double.parseDouble(pdf.getVersion());
        }
        catch (NullPointerException et){
            ver = 0;
        }

        if (versionnow > ver){
            File configFile = new File(getDataFolder(), "config.yml");
            File mesfile = new File(getDataFolder(), "messages.yml");

            // An empty list means ConfigUpdater leaves no sections out of the merge with the
            // bundled default.
            ConfigUpdater.update(this, "config.yml", configFile, Collections.emptyList());
            ConfigUpdater.update(this, "messages.yml", mesfile, Collections.emptyList());

            // Reloads config.yml from disk after ConfigUpdater has written it, then stamps
            // ConfigVersion, saves and reloads again.
            ConfigManager.load("config.yml");
            Objects.requireNonNull(ConfigManager.get("config.yml")).set("ConfigVersion", versionnow);
            ConfigManager.save("config.yml");
            ConfigManager.reload("config.yml");
            arac.prefix("Config & Messages are updated.");
        }
    }


}

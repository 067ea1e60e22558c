/*
 * Caches one parsed FileConfiguration per file name in the data folder. Call load before get,
 * which returns null for a name never loaded, and before save.
 */
package com.zallaza.utils;

import com.zallaza.AetherPotions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The data folder's YAML files; load first writes a missing one from the jar.
 */
public class ConfigManager {
    private static final Map<String, FileConfiguration> configs = new HashMap<>();

    public static void load(String name) {
        File file = new File(AetherPotions.instance.getDataFolder(), name);
        if (!file.exists()) {
            AetherPotions.instance.saveResource(name, false);
        }
        // Reads from disk even right after copying. Because of this, reload replaces the cached
        // object, and references taken earlier keep the old values.
        configs.put(name, YamlConfiguration.loadConfiguration(file));
    }

    public static FileConfiguration get(String name) {
        return configs.get(name);
    }

    public static void save(String name) {
        try {
            configs.get(name).save(new File(AetherPotions.instance.getDataFolder(), name));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reload(String name) {
        load(name);
    }
}

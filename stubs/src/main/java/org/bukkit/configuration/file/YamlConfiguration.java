// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    YamlConfiguration(Map<Object, Object> map) { super(map); }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // Malformed YAML throws here, while Bukkit's loadConfiguration logs the error and returns
        // an empty config.
        Object root = new Yaml().load(reader);
        return new YamlConfiguration(root instanceof Map ? (Map<Object, Object>) root : new LinkedHashMap<>());
    }
}

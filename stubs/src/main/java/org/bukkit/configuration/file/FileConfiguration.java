// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration implements ConfigurationSection {
    final Map<Object, Object> map;

    FileConfiguration(Map<Object, Object> map) { this.map = map; }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object key : map.keySet()) {
            keys.add(key.toString());
            for (String subKey : deep && isConfigurationSection(key.toString()) ? getConfigurationSection(key.toString()).getKeys(true) : Collections.<String>emptySet()) {
                keys.add(key + "." + subKey);
            }
        }
        return keys;
    }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value instanceof Map ? new YamlConfiguration((Map<Object, Object>) value) : value;
    }

    public boolean contains(String path) { return get(path) != null; }
    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
    public ConfigurationSection getConfigurationSection(String path) { return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object item : get(path) instanceof List ? (List<?>) get(path) : list) {
            list.add(item.toString());
        }
        return list;
    }

    public void set(String path, Object value) {
        Map<Object, Object> section = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<Object, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored as an entry here, while Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit's save creates missing parent folders first; here the write fails with an
        // IOException when they are absent.
        Files.write(file.toPath(), new Yaml(options).dump(map).getBytes("UTF-8"));
    }
}

// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final CraftServer server = (CraftServer) Bukkit.getServer();
    private final URL pluginYml = server.loading;
    private final PluginDescriptionFile description = server.loadingDescription;

    public void onEnable() { }
    public void onDisable() { }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return new File(server.folder, "plugins/" + description.getName()); }
    public Server getServer() { return server; }
    public PluginCommand getCommand(String name) { return server.commands.get(name); }

    public InputStream getResource(String filename) {
        try {
            return new URL(pluginYml, filename).openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        try {
            file.getParentFile().mkdirs();
            if (replace || !file.exists()) {
                // A missing resource makes Files.copy throw NullPointerException, whereas Bukkit
                // throws IllegalArgumentException.
                Files.copy(getResource(resourcePath), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

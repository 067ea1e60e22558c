/*
 * Translates '&' color codes in messages and sends them to a player or the server log, optionally
 * with the Prefix from config.yml in front. It also reloads config.yml and messages.yml. Config
 * lookups go through ConfigManager.get, wrapped in requireNonNull, so a null result throws.
 * Reloading also resets the shared static AetherPotions.language, which picks the confirmation
 * text.
 */
package com.zallaza.utils;

import com.zallaza.AetherPotions;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Araclar {

    public void nonprefix(String s) {
        Bukkit.getLogger().info(color(s));
    }
    public void nonprefix(Player p, String s) {
        p.sendMessage(color(s));
    }

    public String color(String s) {
        // Only codes marked with '&', such as "&a", are converted; other text passes through
        // unchanged.
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public String getPrefix() {
        return Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Prefix");
    }

    public void prefix(Player p, String s) {
        // The prefix is joined before coloring, so codes in both the prefix and s are translated
        // in one pass.
        p.sendMessage(color(getPrefix() + s));
    }

    public void prefix(String s) {
        Bukkit.getLogger().info(color(getPrefix() + s));
    }

    public void noperms(Player p, String placeholder) {
        // Every %permission% in the configured message is replaced by placeholder before the
        // prefix is added.
        prefix(p, Objects.requireNonNull(ConfigManager.get("messages.yml")).getString("Not-Enough-Permissions").replace("%permission%", placeholder));
    }

    public void reloadCfgs(Player p) {
        ConfigManager.reload("config.yml");
        ConfigManager.reload("messages.yml");
        // Language is read only after the reload, so it reflects the new file; any value other
        // than "en" selects the Turkish message below.
        AetherPotions.language = Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Language");
        prefix(p, AetherPotions.language.equals("en")?"Successfully reloaded plugin!":"Eklenti başarıyla yenilendi!");
    }
    public void reloadCfgs() {
        ConfigManager.reload("config.yml");
        ConfigManager.reload("messages.yml");
        AetherPotions.language = Objects.requireNonNull(ConfigManager.get("config.yml")).getString("Language");
        prefix(AetherPotions.language.equals("en")?"Successfully reloaded plugin!":"Eklenti başarıyla yenilendi!");
    }
}

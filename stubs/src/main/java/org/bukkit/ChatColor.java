// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    BLUE;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + altColorChar + "([0-9a-fk-or])", "\u00a7$1");
    }

    public String toString() {
        return "\u00a79";
    }
}

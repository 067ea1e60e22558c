package com.zallaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AetherPotionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private CraftServer server;

    // Starts the stand-in server on the class path's plug-ins, or on the one plugin.yml given, and types the lines.
    private String start(URL pluginYml, String... lines) throws Exception {
        server = new CraftServer(folder.getRoot(), new ClassLoader(getClass().getClassLoader()) {
            @Override
            public Enumeration<URL> getResources(String name) throws java.io.IOException {
                return pluginYml == null ? super.getResources(name) : Collections.enumeration(Collections.singletonList(pluginYml));
            }
        }, new PrintStream(screen, true, "UTF-8"));
        return run(lines);
    }

    // All that the screen shows after the lines.
    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        return screen.toString("UTF-8");
    }

    // Copies a file of the plug-in's into its data folder, or into the folder named, with pairs of texts replaced.
    private File write(String name, String... replacements) throws Exception {
        File file = new File(folder.getRoot(), name.contains("/") ? name : "plugins/AetherPotions/" + name);
        String text = new String(Files.readAllBytes(new File("target/classes", file.getName()).toPath()), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void enableWritesFilesAndFallsBackToEnglish() throws Exception {
        write("config.yml", "Language: en", "Language: de");
        assertTrue(start(null, "aetherpotions").contains("[INFO] §b/aetherpotions -> §7Displays help menu."));
        assertTrue(new File(folder.getRoot(), "plugins/AetherPotions/messages.yml").exists() && AetherPotions.instance.inventory);
        assertEquals("en", AetherPotions.language);
    }

    @Test
    public void giveFromPlayerAndConsole() throws Exception {
        String out = start(null, "op Steve", "Alex: inv", "Steve: /aetherpotions give Alex healer 2", "aetherpotions give Alex runner 1", "Alex: inv");
        assertTrue(out.contains("[Steve] §8[§bAetherPotions§8] §7Successfully gave Alex a §bhealer §7potion!"));
        assertTrue(out.contains("0: POTION x2 {flags=[HIDE_POTION_EFFECTS], lore=[§7Brewed for Alex], name=§cHealer Potion, nbt={potionid=healer},"
                + " potion=INSTANT_HEAL}\n  1: POTION x1 {") && out.endsWith("potion=SPEED}\n"));
    }

    @Test
    public void permissionsHelpAndBadGive() throws Exception {
        String out = start(null, "Bob: /aetherpotions", "perm Bob aetherpotions.command", "Bob: /aetherpotions give Bob healer 1",
                "Bob: /aetherpotions what", "aetherpotions", "op Bob", "Bob: /aetherpotions give Nobody healer 1",
                "Bob: /aetherpotions give Bob healer two", "aetherpotions give Bob", "Bob: inv");
        assertTrue(out.contains("[Bob] §8[§bAetherPotions§8] §7§cYou need the §baetherpotions.command §cpermission!"));
        assertTrue(out.contains("§baetherpotions.give §cpermission!") && !out.contains("POTION"));
        assertTrue(out.contains("[Bob] §b/aetherpotions potions") && !out.contains("[INFO] §b/aetherpotions potions"));
        assertEquals(6, out.split("§bVersion: §71.0").length);
    }

    @Test
    public void reloadTakesTheOtherLanguage() throws Exception {
        start(null);
        write("config.yml", "Language: en", "Language: tr");
        assertEquals(3, run("op Steve", "Steve: /aetherpotions yenile", "aetherpotions reload").split("Eklenti başarıyla yenilendi!").length);
    }

    @Test
    public void potionsListsEightToARowInEitherLanguage() throws Exception {
        write("config.yml", "Potions:\n", "Potions:\n  " + String.join(": {Type: LUCK}\n  ", "a", "b", "c", "d", "e", "f", "g: {Type: LUCK}\n"));
        String out = start(null, "op Steve", "Steve: /aetherpotions potions");
        assertTrue(out.contains("Steve opens §9Potion List (54 slots)\n  0: POTION x1 {flags=[HIDE_POTION_EFFECTS], lore=[ , §7Potion Name: "));
        assertTrue(out.contains("name=§7Potion §b#1, potion=LUCK}") && out.contains("8: STAINED_GLASS_PANE:15 x1 {name= }\n  9: POTION"));
        assertTrue(out.contains("name=§7Potion §b#9, potion=SPEED}"));
        write("config.yml", "Language: en", "Language: tr");
        out = run("Steve: /aetherpotions yenile", "Steve: /aetherpotions iksirler");
        assertTrue(out.contains("§btrue, §7Partikül türü: §bHEART, §7Partikül tanesi: §b5, §7Partikül süresi: §b3 saniye, §7Lore:,"));
        assertTrue(out.contains("§bfalse, §7Lore:,  §7- §b§7Made for %player%,  §7- §b§7Run!, §7İçtiğin Zaman Kullanacağı Komutlar:,"));
    }

    @Test
    public void potionsDoesNothingWithoutSmartInvs() throws Exception {
        assertFalse(start(getClass().getResource("/plugin.yml"), "op Steve", "Steve: /aetherpotions potions").contains("opens"));
    }

    @Test
    public void drinkRunsCommandsParticlesAndBottleSetting() throws Exception {
        String out = start(null, "op Steve", "Alex: inv", "aetherpotions give Steve healer 2", "aetherpotions give Alex runner 2",
                "Steve: drink", "Alex: drink", "Steve: inv");
        assertTrue(out.endsWith("1: GLASS_BOTTLE x1\n"));
        server.tick(200);
        out = run("Steve: inv", "Alex: inv");
        assertTrue(out.contains("CONSOLE issued server command: /say Steve drank") && out.contains("issued server command: /effect Alex"));
        assertEquals(4, out.split("particle\\] 5 HEART at Steve").length);
        assertEquals(4, out.split("particle").length);
        assertTrue(out.split("GLASS_BOTTLE").length == 3 && out.endsWith("1: GLASS_BOTTLE x1\n"));
    }

    @Test
    public void secondDrinkWithinCooldownIsRefused() throws Exception {
        String out = start(null, "Steve: inv", "aetherpotions give Steve healer 3", "Steve: drink", "Steve: drink", "Steve: inv");
        assertTrue(out.contains("[Steve] §8[§bAetherPotions§8] §7§cYou must wait before drinking another potion!"));
        assertTrue(out.contains("0: POTION x2") && out.split("/say").length == 2);
        write("config.yml", "Cooldown: 10", "Cooldown: 0");
        assertEquals(3, run("aetherpotions reload", "Steve: drink").split("/say").length);
    }

    @Test
    public void untaggedPotionIsLeftAlone() throws Exception {
        start(null, "Steve: inv");
        Bukkit.getPlayer("Steve").getInventory().addItem(new ItemStack(Material.POTION, 1));
        assertTrue(run("Steve: drink", "Steve: inv").endsWith("Steve's inventory (36 slots)\n  0: GLASS_BOTTLE x1\n"));
    }

    @Test
    public void olderVersionMergesNewKeysAndKeepsEditedValues() throws Exception {
        write("old/config.yml");
        write("old/messages.yml");
        File config = write("config.yml", "Cooldown: 10\nConfigVersion: 1.0", "ConfigVersion: 0.9", "&bAether", "&aMy");
        File messages = write("messages.yml", "Cooldown-Message", "Old", "&cYou need", "&cNo");
        String out = start(write("old/plugin.yml", "version: 1.0", "version: 0.9").toURI().toURL());
        assertTrue(new String(Files.readAllBytes(config.toPath())).matches("(?s).*&aMyPotions.*Cooldown: 10\nConfigVersion: 1.0\n.*"));
        assertTrue(new String(Files.readAllBytes(messages.toPath())).matches("(?s).*&cNo.*Cooldown-Message: .*"));
        assertTrue(out.contains("[INFO] §8[§aMyPotions§8] §7Config & Messages are updated."));
    }
}

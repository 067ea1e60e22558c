/*
 * Runs the plugin inside the stub CraftServer against a temporary folder, feeding scripted console
 * and player lines through handle and asserting on one captured output text. Config files are made
 * by copying the built defaults from target/classes with text replacements. The capture is never
 * cleared, so each assertion sees everything printed since start.
 */
package com.zallaza;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;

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

    private String start(URL pluginYml, String... lines) throws Exception {
        // Null means no explicit plugin.yml, so the server scans the class path; otherwise only
        // the given file is loaded.
        URL[] only = pluginYml == null ? new URL[0] : new URL[] {pluginYml};
        server = new CraftServer(folder.getRoot(), getClass().getClassLoader(), new PrintStream(screen, true, "UTF-8"), only);
        return run(lines);
    }

    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.handle(line);
        }
        return screen.toString("UTF-8");
    }

    /**
     * Names with a slash go under the temporary root and others go into the plugin's data folder.
     * Either way the text comes from the built file with the same base name, and replacements
     * apply pairwise, find then replace.
     */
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
    public void giveFromPlayerAndConsoleAndReloadIntoTurkish() throws Exception {
        // Alex must be named once before the give commands, because stub players exist only after
        // first being named.
        String out = start(null, "op Steve", "Alex: inv", "Steve: /aetherpotions give Alex healer 2", "aetherpotions give Alex runner 1", "Alex: inv");
        assertTrue(out.contains("[Steve] §8[§bAetherPotions§8] §7Successfully gave Alex a §bhealer §7potion!"));
        assertTrue(out.contains("0: POTION x2 {flags=[HIDE_POTION_EFFECTS], lore=[§7Brewed for Alex], name=§cHealer Potion, nbt={potionid=healer},"
                + " potion=INSTANT_HEAL}\n  1: POTION x1 {") && out.endsWith("potion=SPEED}\n"));
        write("config.yml", "Language: en", "Language: tr");
        // Exactly two occurrences: both the player's and the console's command print the message
        // read after the language switch written above.
        assertTrue(run("Steve: /aetherpotions yenile", "aetherpotions reload").split("Eklenti başarıyla yenilendi!").length == 3);
    }

    @Test
    public void enableFallsBackToEnglishAndBadCommandsShowHelpOrPermissions() throws Exception {
        write("config.yml", "Language: en", "Language: de");
        String out = start(null, "Bob: /aetherpotions", "perm Bob aetherpotions.command", "Bob: /aetherpotions give Bob healer 1",
                "Bob: /aetherpotions what", "aetherpotions", "op Bob", "Bob: /aetherpotions give Nobody healer 1",
                "Bob: /aetherpotions give Bob healer two", "aetherpotions give Bob", "Bob: inv");
        assertTrue(AetherPotions.language.equals("en") && AetherPotions.instance.inventory && write("messages.yml").exists());
        assertTrue(out.contains("[Bob] §8[§bAetherPotions§8] §7§cYou need the §baetherpotions.command §cpermission!"));
        assertTrue(out.contains("§baetherpotions.give §cpermission!") && out.endsWith("(36 slots)\n"));
        // Help goes to Bob himself, never through the logger, whose lines the stub prefixes with
        // [INFO].
        assertTrue(out.contains("[Bob] §b/aetherpotions potions") && !out.contains("[INFO] §b/aetherpotions potions"));
        // Five version lines: the unknown subcommand, the bare console command, the unknown
        // player, the non-numeric amount and the console give without a potion each print the
        // help.
        assertTrue(out.split("§bVersion: §71.0").length == 6);
    }

    @Test
    public void potionsListsEightToARow() throws Exception {
        // Puts seven LUCK potions, a to g, ahead of the existing Potions entries, so the list
        // needs a second row.
        write("config.yml", "Potions:\n", "Potions:\n  " + String.join(": {Type: LUCK}\n  ", "a", "b", "c", "d", "e", "f", "g: {Type: LUCK}\n"));
        String out = start(null, "op Steve", "Steve: /aetherpotions potions");
        assertTrue(out.contains("Steve opens §9Potion List (54 slots)\n  0: POTION x1 {"));
        // Rows hold eight potions and a pane. The potions a to g fill slots 0 to 6, the next
        // configured potion takes slot 7, slot 8 is the pane, and Runner lands in slot 9.
        assertTrue(out.contains("8: STAINED_GLASS_PANE:15 x1 {name= }\n  9: POTION x1 {flags=[HIDE_POTION_EFFECTS], lore=[ , §7Potion Name: §b§bRunner"));
        assertTrue(out.contains("§btrue, §7Particle Type: §bHEART, §7Particle Amount: §b5, §7Particle Time: §b3 seconds, §7Lore:,"));
        assertTrue(out.contains("§bfalse, §7Lore:,  §7- §b§7Made for %player%,  §7- §b§7Run!, §7Commands On Drink:,"));
    }

    @Test
    public void drinkRunsCommandsParticlesAndBottleSettingOncePerCooldownAndOnlyForTaggedPotions() throws Exception {
        String out = start(null, "op Steve", "Alex: inv", "aetherpotions give Steve healer 2", "aetherpotions give Alex runner 2",
                "Steve: drink", "Alex: drink", "Steve: drink", "Steve: inv");
        assertTrue(out.contains("[Steve] §8[§bAetherPotions§8] §7§cYou must wait before drinking another potion!"));
        assertTrue(out.split("/say Steve drank").length == 2 && out.contains("/effect Alex") && out.endsWith("potion=INSTANT_HEAL}\n  1: GLASS_BOTTLE x1\n"));
        Bukkit.getPlayer("Steve").getInventory().setItem(0, new ItemStack(Material.POTION, 1));
        // Two hundred ticks let the healer's three particle runs and its bottle removal fire. The
        // untagged potion put into slot 0 is ignored by the early return before the cooldown
        // check, so no real time needs to pass.
        server.tick(200);
        out = run("Steve: drink", "Steve: inv", "Alex: inv");
        assertTrue(out.split("particle\\] 5 HEART at Steve").length == 4 && out.split("particle").length == 4);
        // These counts include the first run, so the second run added no cooldown message and no
        // command.
        assertTrue(out.split("must wait").length == 2 && out.split("issued").length == 5);
        // Steve's bottle was removed, and the untagged drink left a fresh one in the emptied slot
        // 0. Alex keeps the bottle at slot 1, so runner does not remove it.
        assertTrue(out.contains("Steve's inventory (36 slots)\n  0: GLASS_BOTTLE x1\nShowing") && out.endsWith("1: GLASS_BOTTLE x1\n"));
    }

    @Test
    public void olderVersionMergesNewKeysAndKeepsEditedValues() throws Exception {
        write("old/config.yml");
        write("old/messages.yml");
        // Drops the Cooldown key, marks the file as version 0.9 and edits the prefix, so the test
        // can check that missing keys are added and edits are kept.
        File config = write("config.yml", "Cooldown: 10\nConfigVersion: 1.0", "ConfigVersion: 0.9", "&bAether", "&aMy");
        File messages = write("messages.yml", "Cooldown-Message", "Old");
        String out = start(write("old/plugin.yml", "version: 1.0", "version: 0.9").toURI().toURL());
        // The restored Cooldown must come right before the bumped ConfigVersion.
        assertTrue(new String(Files.readAllBytes(config.toPath())).matches("(?s).*&aMyPotions.*Cooldown: 10\nConfigVersion: 1.0\n.*"));
        assertTrue(new String(Files.readAllBytes(messages.toPath())).contains("Cooldown-Message: "));
        assertTrue(out.contains("[INFO] §8[§aMyPotions§8] §7Config & Messages are updated."));
    }
}

// Stand-in for the Bukkit server, its plug-in manager, scheduler and console.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
    public final File folder;
    public final PrintStream out;
    public final Logger logger = new Logger("Minecraft", null) {
        public void log(LogRecord record) { out.println("[" + record.getLevel() + "] " + record.getMessage()); }
    };
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final Map<String, CraftPlayer> players = new HashMap<>();
    public URL loading;
    public PluginDescriptionFile loadingDescription;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    public CraftServer(File folder, ClassLoader loader, PrintStream out, URL... pluginYmls) throws Exception {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        for (URL url : pluginYmls.length > 0 ? Arrays.asList(pluginYmls) : Collections.list(loader.getResources("plugin.yml"))) {
            loading = url;
            loadingDescription = new PluginDescriptionFile(url.openStream());
            for (String command : loadingDescription.getCommands().keySet()) {
                commands.put(command, new PluginCommand());
            }
            plugins.put(loadingDescription.getName(), (JavaPlugin) loader.loadClass(loadingDescription.getMain()).newInstance());
        }
        for (JavaPlugin plugin : new ArrayList<>(plugins.values())) {
            logger.info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            plugin.onEnable();
        }
    }

    public PluginManager getPluginManager() { return this; }
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public void sendMessage(String message) { out.println(message); }
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String name) { return true; }
    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, 0); }

    public void disablePlugin(Plugin plugin) {
        // Unlike Bukkit, this stub leaves the plugin's listeners and scheduled tasks registered
        // after disabling it.
        plugins.values().remove(plugin);
        ((JavaPlugin) plugin).onDisable();
    }

    /**
     * Only public methods are found here, and one listener is kept per method, so a second
     * instance of the same class replaces the first. Bukkit also scans declared methods and keeps
     * every registration.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        long[] next = {currentTick + Math.max(1, delay)};
        tasks.put(() -> {
            if (next[0] == currentTick) {
                next[0] = period > 0 ? next[0] + period : -1;
                task.run();
            }
        }, next);
        return () -> next[0] = -1;
    }

    public synchronized void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            new ArrayList<>(tasks.keySet()).forEach(Runnable::run);
            tasks.values().removeIf(next -> next[0] < 0);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String line = commandLine.trim().replaceFirst("^/", "");
        // Every dispatch prints this line here, including console and plugin-issued ones, but
        // Bukkit's dispatchCommand logs nothing. An unknown command also returns false silently
        // here, where Bukkit sends an unknown-command reply.
        out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public synchronized void handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(":? +", 3);
        if (line.matches("\\w+: .+")) {
            CraftPlayer player = player(words[0]);
            String action = line.substring(line.indexOf(':') + 1).trim();
            if (action.equals("drink")) {
                drink(player);
            } else if (action.equals("inv")) {
                player.getInventory().print(out, "Showing");
            } else {
                dispatchCommand(player, action);
            }
        } else if (words[0].equals("op")) {
            player(words[1]).op = true;
        } else if (words[0].equals("perm")) {
            player(words[1]).permissions.add(words[2]);
        } else {
            dispatchCommand(this, line);
        }
    }

    private CraftPlayer player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new CraftPlayer(this, name));
    }

    private void drink(CraftPlayer player) throws ReflectiveOperationException {
        ItemStack hand = player.getInventory().getItem(0);
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, hand.clone());
        // Every matching handler runs in stored order here, ignoring priority and ignoreCancelled,
        // unlike Bukkit.
        for (Method method : handlers.keySet()) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(handlers.get(method), event);
            }
        }
        if (!event.isCancelled()) {
            hand.setAmount(hand.getAmount() - 1);
            player.getInventory().setItem(0, hand.getAmount() > 0 ? hand : null);
            player.getInventory().addItem(new ItemStack(Material.GLASS_BOTTLE, 1));
        }
    }

    public static void main(String[] args) throws Exception {
        List<URL> jars = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            jars.add(jar.toURI().toURL());
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        CraftServer server = new CraftServer(new File("."), new URLClassLoader(jars.toArray(new URL[0])), out);
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line);
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }
        new ArrayList<>(server.plugins.values()).forEach(server::disablePlugin);
        System.exit(0);
    }
}

// Stand-in for the CraftBukkit 1.16 server: one plugin, console lines, 20 ticks a second.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler {
    private final Map<String, User> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final User console = new User("CONSOLE", null);
    private PrintStream out;
    private JavaPlugin plugin;
    private long ticks;

    public static void main(String[] args) throws Exception {
        CraftServer server = args.length > 1 ? new org.bukkit.craftbukkit.v1_12_R1.CraftServer() : new CraftServer();
        server.load(new File("plugins"), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            try {
                while (in.ready()) {
                    String line = in.readLine();
                    server.command(line);
                    if (line.equals("stop")) System.exit(0);
                }
                server.tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            Thread.sleep(50);
        }
    }

    public void load(File plugins, ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord log) { out.println("[" + log.getLevel() + "] " + log.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(plugins, description.getName()));
        plugin.setEnabled(true);
        callEvent(new PluginEnableEvent(plugin));
    }

    public void command(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new User(words[1], Arrays.asList(words).subList(2, words.length)));
                callEvent(new PlayerJoinEvent(players.get(words[1]), null));
            }
            case "break" -> {
                Material[] type = {Material.valueOf(words[2])};
                byte data = words.length > 3 ? Byte.parseByte(words[3]) : 0;
                BlockBreakEvent event = new BlockBreakEvent(new Block() {
                    public Material getType() { return type[0]; }
                    public void setType(Material material) { type[0] = material; }
                    public byte getData() { return data; }
                }, players.get(words[1]));
                callEvent(event);
                // An uncancelled break leaves the block as the handlers set it, where Bukkit would
                // then break it to air.
                out.println(event.isCancelled() ? "Break cancelled" : "Block is now " + type[0]);
            }
            case "as" -> dispatchCommand(players.get(words[1]), line.substring(words[1].length() + 4));
            // This only disables the plugin, whereas Bukkit also cancels a disabled plugin's tasks
            // and unregisters its listeners.
            case "stop" -> plugin.setEnabled(false);
            default -> dispatchCommand(console, line);
        }
    }

    public synchronized void tick() {
        List<Runnable> due = tasks.remove(++ticks);
        if (due != null) due.forEach(Runnable::run);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
            if (entry.getKey().equals(words[0]) || ((List<?>) entry.getValue().getOrDefault("aliases", List.of())).contains(words[0])) {
                PluginCommand command = plugin.getCommand(entry.getKey());
                // No plugin.yml permission is tested before the executor, unlike Bukkit.
                if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(entry.getValue().get("usage").toString().replace("<command>", words[0]));
                }
                return true;
            }
        }
        // This echoes the whole line, which Bukkit's unknown-command reply does not.
        sender.sendMessage("Unknown command: " + commandLine);
        return false;
    }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in listener and reflection order, without Bukkit's priority
                // ordering.
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    logger.severe("Could not pass event to " + listener.getClass().getName() + ": " + e.getCause());
                }
            }
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, 0); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0); }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Runnable run = period > 0 ? () -> { runTaskTimer(plugin, task, period, period); task.run(); } : task;
        tasks.computeIfAbsent(ticks + Math.max(1, delay), due -> new ArrayList<>()).add(run);
        // Nothing can cancel this task, unlike Bukkit's BukkitTask.
        return new BukkitTask() {};
    }

    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public Logger getLogger() { return logger; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    /**
     * This is always offline, while Bukkit reports the server's online-mode setting.
     */
    public boolean getOnlineMode() { return false; }
    /**
     * This gives the package name, e.g. org.bukkit.craftbukkit.v1_16_R3, where Bukkit reports the
     * build and Minecraft version.
     */
    public String getVersion() { return getClass().getPackageName(); }
    public String getName() { return "Bukkit stand-in"; }

    /** A player with the given permissions, or the console with all (null). */
    private class User implements Player, ConsoleCommandSender {
        private final String name;
        private final List<String> permissions;

        User(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message) { out.println(permissions == null ? message : "[" + name + "] " + message); }
        public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
        public String getName() { return name; }
    }
}

// Stand-in for a Minecraft server running Bukkit: it loads plugins, holds the online players and
// takes the console's lines. No world, network or client is simulated; a player has a name, an
// operator flag, the messages they got, the inventory they have open and a position on one line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final CommandSender console = new CommandSender("CONSOLE");
    private final List<Player> players = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        // Each new Server replaces the one Bukkit hands out, so every test gets a fresh one;
        // Bukkit's own setServer refuses to replace a server once set.
        Bukkit.server = this;
    }

    /**
     * The live list comes back and can be changed through it; Bukkit gives out a view that cannot
     * be changed.
     */
    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Builds the plugin that the plugin.yml of this class loader names, then enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        if (commands != null) {
            commands.forEach((name, settings) -> plugin.commands.put(name, new Command(name, settings == null ? null : (String) settings.get("usage"))));
        }
        plugins.add(plugin);
        // Enabled as soon as it is built; Bukkit first loads every plugin, calling onLoad, and
        // only then enables them.
        plugin.onEnable();
        return plugin;
    }

    /** Runs one console line; see the README for the lines it takes. */
    public void run(String line) {
        Map<Player, String> before = new HashMap<>();
        for (Player player : players) {
            before.put(player, screen(player));
        }
        String[] words = line.trim().split("\\s+", 3);
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                players.add(new Player(this, words[1]));
                System.out.println(words[1] + " joined the game");
                break;
            case "quit":
                players.remove(player);
                System.out.println(words[1] + " left the game");
                break;
            case "op":
                player.op = true;
                System.out.println("Made " + player.getName() + " a server operator");
                break;
            case "cmd":
                dispatch(player, words[2]);
                break;
            case "click":
                click(player, Integer.parseInt(words[2]));
                break;
            case "move":
                move(player);
                break;
            default:
                dispatch(console, line);
        }
        for (Player seen : players) {
            String now = screen(seen);
            if (before.containsKey(seen) && !now.equals(before.get(seen))) {
                System.out.println(now);
            }
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    /** The player clicks a slot of the inventory they have open and, unless cancelled, takes its item. */
    private void click(Player player, int slot) {
        Inventory inventory = player.view;
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }

    /** The player tries one step; a cancelled move, or a teleport while it runs, drops the step. */
    private void move(Player player) {
        PlayerMoveEvent event = new PlayerMoveEvent(player);
        player.teleported = false;
        pluginManager.callEvent(event);
        if (event.isCancelled() || player.teleported) {
            System.out.println(player.getName() + " stays at " + player.x);
        } else {
            System.out.println(player.getName() + " moves to " + ++player.x);
        }
    }

    /** What the player sees: the open inventory's title and each slot that holds an item. */
    public String screen(Player player) {
        Inventory inventory = player.view;
        if (inventory == null) {
            return player.getName() + " has no inventory open";
        }
        StringBuilder screen = new StringBuilder(player.getName() + " sees " + ChatColor.stripColor(inventory.getTitle()));
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                screen.append("\n  ").append(slot).append(' ').append(item.getType());
                if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                    screen.append(' ').append(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
                }
            }
        }
        return screen.toString();
    }

    /** Run in a server folder: loads each jar in plugins/, then ticks 20 times a second and takes console lines. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(nextTick - System.nanoTime(), TimeUnit.NANOSECONDS);
            if (line == null) {
                server.scheduler.tick(1);
                nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            } else if (line.trim().equals("stop")) {
                break;
            } else if (!line.trim().isEmpty()) {
                try {
                    server.run(line);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("Server stopped");
    }
}

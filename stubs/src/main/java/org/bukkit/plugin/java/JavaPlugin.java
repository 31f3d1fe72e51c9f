// Stand-in for Bukkit's JavaPlugin. The server sets its name and commands from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    public String name;
    public final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** plugins/NAME/config.yml, read the first time it is asked for. */
    public FileConfiguration getConfig() {
        if (config == null) {
            // Unlike Bukkit, no defaults come from the jar's config.yml.
            config = new FileConfiguration(new File(new File("plugins", name), "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    public void onEnable() {
    }
}

// Stand-in for a Bukkit plugin command, as plugin.yml declares it.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.usage = usage == null ? "/" + name : usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage, as a server does. */
    public void execute(CommandSender sender, String label, String[] args) {
        // With no executor set this throws; Bukkit's plugin command falls back to its plugin as
        // executor.
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}

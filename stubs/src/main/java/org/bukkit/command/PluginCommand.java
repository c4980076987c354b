// Stand-in for this Bukkit type: a plugin.yml command and its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    /**
     * This stays null until set, while Bukkit defaults to the owning plugin.
     */
    public CommandExecutor getExecutor() { return executor; }
}

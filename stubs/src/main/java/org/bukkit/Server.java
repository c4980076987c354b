// Stand-in for this Bukkit type.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only a few of Bukkit's Server methods.
 */
public interface Server {
    ConsoleCommandSender getConsoleSender();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Logger getLogger();
    boolean dispatchCommand(CommandSender sender, String commandLine);
    Collection<? extends Player> getOnlinePlayers();
    boolean getOnlineMode();
    String getVersion();
    String getName();
}

// Stand-in for this Bukkit type.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}

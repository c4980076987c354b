// Stand-in for this Bukkit type.
package org.bukkit.scheduler;

/**
 * Lacks Bukkit's cancel() and getTaskId().
 */
public interface BukkitTask {}

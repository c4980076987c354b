// Stand-in for this Bukkit type.
package org.bukkit.command;

public abstract class Command {}

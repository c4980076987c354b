// Stand-in for this Bukkit type.
package org.bukkit.event;

public interface Listener {}

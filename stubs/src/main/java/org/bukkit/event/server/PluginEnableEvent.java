// Stand-in for this Bukkit type.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class PluginEnableEvent extends Event {
    public PluginEnableEvent(Plugin plugin) {}
}

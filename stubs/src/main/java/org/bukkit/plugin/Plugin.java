// Stand-in for this Bukkit type.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
    PluginDescriptionFile getDescription();
    Logger getLogger();
    boolean isEnabled();
}

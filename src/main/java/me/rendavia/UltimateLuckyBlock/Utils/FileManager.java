/*
 * Checks, on this plugin's own enable, that the stored version numbers in config.yml and
 * messages.yml equal the versions the plugin expects. Both configs and both expected versions are
 * read once in the constructor. Each file whose version differs gets its own repeating task that
 * logs a block of severe warnings for as long as that task is scheduled.
 */
package me.rendavia.UltimateLuckyBlock.Utils;

import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;
import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class FileManager implements Listener {

    private final UltimateLuckyBlockPlugin plugin;
    private final Config config;
    private final Config messages;
    private final double configversion;
    private final double messageversion;

    public FileManager(UltimateLuckyBlockPlugin plugin){
        this.plugin = plugin;
        this.config = plugin.getConfigYml();
        this.messages = plugin.getMessagesYml();
        this.configversion = plugin.getConfigVersion();
        this.messageversion = plugin.getMessageYmlVersion();

    }


    @EventHandler
    public void onLoad(PluginEnableEvent event){
        // The handler also receives every other plugin's enable event, and ignores those.
        if (event.getPlugin() != plugin) return;
        if (config.getDouble("version") != configversion){
            // First run is 40 ticks after scheduling, then every 40 ticks, which is two seconds at
            // the normal 20 ticks per second.
            new BukkitRunnable(){
                public void run(){
                    Bukkit.getLogger().severe("LB » Your config.yml is no longer supported!");
                    Bukkit.getLogger().severe("LB » I suggest you to regenerate it!");
                    Bukkit.getLogger().severe("LB » If problem persist contact discord support");
                }
            }.runTaskTimer(plugin, 40L, 40L);
        }
        if (messages.getDouble("version") != messageversion){
            new BukkitRunnable(){
                public void run(){
                    Bukkit.getLogger().severe("LB » Your messages.yml is no longer supported!");
                    Bukkit.getLogger().severe("LB » I suggest you to regenerate it!");
                    Bukkit.getLogger().severe("LB » If problem persist contact discord support");
                }
            }.runTaskTimer(plugin, 40L, 40L);
        }



    }


}

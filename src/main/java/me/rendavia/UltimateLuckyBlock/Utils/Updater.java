/*
 * Compares the first line read from the config's update_url with the plugin's own version when
 * check is called. Any difference is kept in latest and announced once on the console. onJoin,
 * once registered as a listener, repeats the notice to each joining player with lb.update, so
 * check has to run before joins matter. A failed read only logs a warning and leaves latest as it
 * was.
 */
package me.rendavia.UltimateLuckyBlock.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Updater implements Listener {

    private final UltimateLuckyBlockPlugin plugin;
    private String latest;

    public Updater(UltimateLuckyBlockPlugin plugin){
        this.plugin = plugin;
    }

    public void check(){
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(plugin.getConfigYml().getString("update_url")).openStream()))) {
            String version = reader.readLine();
            if (!plugin.getDescription().getVersion().equals(version)) {
                latest = version;
                Bukkit.getConsoleSender().sendMessage(notice());
            }
        } catch (IOException e) {
            plugin.getLogger().warning("LB » Could not check for updates: " + e.getMessage());
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        if (latest != null && event.getPlayer().hasPermission("lb.update")) event.getPlayer().sendMessage(notice());
    }

    private String notice(){
        return utils.colora(plugin.getUtilsInstance().prefix() + "Version " + latest + " is out, this server runs " + plugin.getDescription().getVersion());
    }
}

/*
 * Reads the luckyblock section of the config and appends one LuckyBlock per child key to a static
 * list that every manager instance and other class shares.
 */
package me.rendavia.UltimateLuckyBlock;

import java.util.ArrayList;
import java.util.List;

import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.Bukkit;

public class LuckyBlockManager {

    private final UltimateLuckyBlockPlugin plugin;
    public static List<LuckyBlock> luckyBlockList = new ArrayList<>();
    private final Config config;

    public LuckyBlockManager(UltimateLuckyBlockPlugin plugin) {
        this.plugin = plugin;
        this.config = plugin.getConfigYml();
    }

    /**
     * Entries are appended, so the list only starts fresh if it was cleared beforehand, as the
     * plugin's reload does. A missing luckyblock section makes getConfigurationSection return
     * null, and the loop throws.
     */
    public void LoadLuckyBlocks(){

        for(String id : config.asBukkitConfig().getConfigurationSection("luckyblock").getKeys(false)){

            String message = config.getString("luckyblock."+id+".message");
            int percent = config.getInt("luckyblock."+id+".percent");
            List<String> commands = config.getStringList("luckyblock."+id+".commands");
            luckyBlockList.add(new LuckyBlock(id,message,commands,percent));

            Bukkit.getConsoleSender().sendMessage("§6§lL§e§lB §8»§e %id% has been loaded!".replace("%id%", id));

        }
        Bukkit.getConsoleSender().sendMessage("Loaded "+ luckyBlockList.size()+ " LuckyBlocks");
    }


}

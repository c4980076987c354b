/*
 * Turns a broken block of the configured material into a lucky block draw. One entry is picked at
 * random from the shared static list and executed for the breaking player, the block becomes air,
 * and the global broken counter rises by one. On legacy servers the block's data value must also
 * match the configured one. While the list is still empty, no block counts as a lucky block.
 */
package me.rendavia.UltimateLuckyBlock.Events;

import java.util.concurrent.ThreadLocalRandom;

import me.rendavia.UltimateLuckyBlock.LuckyBlockManager;
import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;
import me.rendavia.UltimateLuckyBlock.Utils.utils;
import me.rendavia.UltimateLuckyBlock.VersionListener;
import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {


    private final LuckyBlockManager luckyBlockManager;
    private final Config config;
    private final utils utils;

    public BlockBreakListener(UltimateLuckyBlockPlugin plugin) {
        this.luckyBlockManager = plugin.luckyBlockManager();
        this.config = plugin.getConfigYml();
        this.utils = plugin.getUtilsInstance();
    }


    @EventHandler
    public void onLuckyBlockBreak(BlockBreakEvent e) {

        Block block = e.getBlock();
        Material m = block.getType();

        // The permission test runs for every block broken, not only lucky blocks. A player without
        // it gets the configured message, and the break is cancelled whatever the block was.
        if(e.getPlayer().hasPermission(config.getString("luckyblocksettings.permission"))) {
            if(!VersionListener.isLegacyServer()) {
                // Material.valueOf throws IllegalArgumentException if the configured name is not
                // an enum constant, and this happens on every permitted break.
                if (m == Material.valueOf(config.getString("luckyblocksettings.material")) && !LuckyBlockManager.luckyBlockList.isEmpty()) {
                    // nextInt(0, size) yields an index from 0 to size - 1, so each loaded entry
                    // has the same chance; with 5 entries the indexes run from 0 to 4.
                    LuckyBlockManager.luckyBlockList.get(ThreadLocalRandom.current().nextInt(0, LuckyBlockManager.luckyBlockList.size())).execute(utils, e.getPlayer());
                    e.getBlock().setType(Material.AIR);
                    utils.addbroken(1);
                }
            } else {
                // Legacy servers also distinguish the lucky block by its data value
                if (m == Material.valueOf(config.getString("luckyblocksettings.material")) && block.getData() == config.getInt("luckyblocksettings.data") && !LuckyBlockManager.luckyBlockList.isEmpty()) {
                    LuckyBlockManager.luckyBlockList.get(ThreadLocalRandom.current().nextInt(0, LuckyBlockManager.luckyBlockList.size())).execute(utils, e.getPlayer());
                    e.getBlock().setType(Material.AIR);
                    utils.addbroken(1);
                }
            }
        } else {
            e.getPlayer().sendMessage(utils.colora(utils.prefix()+config.getString("luckyblocksettings.message")));
            e.setCancelled(true);
        }

    }

    private String colora(String str){
        return ChatColor.translateAlternateColorCodes('&',str);
    }
}

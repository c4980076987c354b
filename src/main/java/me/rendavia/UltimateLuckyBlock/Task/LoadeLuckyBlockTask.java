/*
 * Scheduler task that prints an import notice to the server console, then has the plugin's
 * lucky-block manager load its blocks.
 */
package me.rendavia.UltimateLuckyBlock.Task;

import me.rendavia.UltimateLuckyBlock.LuckyBlockManager;
import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;
import me.rendavia.UltimateLuckyBlock.Utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class LoadeLuckyBlockTask extends BukkitRunnable {

    private final LuckyBlockManager manager;
    public LoadeLuckyBlockTask(UltimateLuckyBlockPlugin plugin){
        // Captured once here; run uses this reference rather than asking the plugin again.
        this.manager = plugin.luckyBlockManager();
    }

    @Override
    public void run() {
        Bukkit.getConsoleSender().sendMessage(utils.colora("&6&lL&e&lB &8»§e Starting luckyBlock import..."));
        manager.LoadLuckyBlocks();
    }
}

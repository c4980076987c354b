/*
 * Plugin entry point that creates the three Config objects and registers the break listener,
 * command executor, file manager and update checker. It then schedules lucky block loading to run
 * 60 ticks later. The lucky block list is static, so enable, reload and disable all act on it
 * directly. luckyBlockManager and getUtilsInstance build a new object on each call, so the static
 * list is the only state those instances share.
 */
package me.rendavia.UltimateLuckyBlock;

import java.util.concurrent.Callable;

import me.rendavia.UltimateLuckyBlock.Commands.LuckyBlockCommands;
import me.rendavia.UltimateLuckyBlock.Events.BlockBreakListener;
import me.rendavia.UltimateLuckyBlock.Task.LoadeLuckyBlockTask;
import me.rendavia.UltimateLuckyBlock.Utils.FileManager;
import me.rendavia.UltimateLuckyBlock.Utils.Metrics;
import me.rendavia.UltimateLuckyBlock.Utils.Updater;
import me.rendavia.UltimateLuckyBlock.Utils.utils;
import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class UltimateLuckyBlockPlugin extends JavaPlugin {

    private Config config, messages, stats;

    @Override
    public void onEnable() {
        Metrics metrics = new Metrics(this, 11576);
        // The chart callback reads the stats field each time it is called rather than capturing it
        // here.
        metrics.addCustomChart(new Metrics.SingleLineChart("luckyblock_broken", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return stats.getInt("broken");
            }
        }));
        config = new Config(this, "config");
        messages = new Config(this, "messages");
        stats = new Config(this, "stats");

        Bukkit.getPluginManager().registerEvents(new BlockBreakListener(this), this);
        // runTaskLater counts in server ticks; until the task has run, the list is empty and the
        // break listener treats no block as a lucky block.
        new LoadeLuckyBlockTask(this).runTaskLater(this, 60);

        getCommand("luckyblock").setExecutor(new LuckyBlockCommands(this));

        Bukkit.getPluginManager().registerEvents(new FileManager(this),this);

        Updater updateChecker = new Updater(this);
        updateChecker.check();
        getServer().getPluginManager().registerEvents(updateChecker, this);

    }

    @Override
    public void onDisable(){
        LuckyBlockManager.luckyBlockList.clear();
        Bukkit.getConsoleSender().sendMessage("§cLuckyBlock Disabled");
    }

    public Config getConfigYml() {
        return config;
    }

    public Config getMessagesYml() {
        return messages;
    }

    public Config getStatsYml() {
        return stats;
    }

    public double getConfigVersion(){
        return 1.0;
    }

    public double getMessageYmlVersion(){
        return 1.0;
    }

    public LuckyBlockManager luckyBlockManager() {
        return new LuckyBlockManager(this);
    }
    public utils getUtilsInstance(){
        return new utils(this);
    }


    /**
     * The list is cleared before the delayed load is scheduled, so for 60 ticks after a reload no
     * lucky block can fire. The executor is then replaced so that its captured fields are built
     * anew.
     */
    public void reload(){
        config.reload();
        messages.reload();
        stats.reload();
        LuckyBlockManager.luckyBlockList.clear();

        new LoadeLuckyBlockTask(this).runTaskLater(this, 60);

        getCommand("luckyblock").setExecutor(new LuckyBlockCommands(this));
    }

}

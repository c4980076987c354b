/*
 * Static helpers translate '&' colour codes and order lucky-block lists, while instance methods
 * read the chat prefix from the config and keep a running broken count in the stats file, saving
 * it after each change.
 */
package me.rendavia.UltimateLuckyBlock.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.rendavia.UltimateLuckyBlock.LuckyBlock;
import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;
import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.ChatColor;

public class utils {

    private final Config config;
    private final Config stats;


    public utils(UltimateLuckyBlockPlugin plugin){
        this.config = plugin.getConfigYml();
        this.stats = plugin.getStatsYml();
    }

    public String prefix(){
        return config.getString("prefix");
    }



    public static String colora(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<LuckyBlock> getlistordered(List<LuckyBlock> loaded){
        List<LuckyBlock> ordered = new ArrayList<>(loaded);
        // Sorts a copy in descending order by LuckyBlock's compareTo, so the caller's list keeps
        // its order.
        ordered.sort(Collections.reverseOrder());
        return ordered;
    }

    /**
     * Expects a list from getlistordered; an empty list throws IndexOutOfBoundsException here and
     * in getRareLuckyBlock.
     */
    public static LuckyBlock getCommonLuckyBlock(List<LuckyBlock> formattedlb){
        return formattedlb.get(0);
    }

    public static LuckyBlock getRareLuckyBlock(List<LuckyBlock> formattedlb){
        return formattedlb.get(formattedlb.size()-1);

    }

    public void addbroken(int added){
        stats.asBukkitConfig().set("broken",stats.getInt("broken") + added);
        stats.save();
    }

    public void resetbroken(){
        stats.asBukkitConfig().set("broken", 0);
        stats.save();
    }


}

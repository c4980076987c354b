/*
 * Holds one configured lucky-block outcome: a message, console commands and a percent weight.
 * execute plays it for a player, and compareTo orders outcomes by percent, lowest first.
 */
package me.rendavia.UltimateLuckyBlock;

import java.util.List;

import me.rendavia.UltimateLuckyBlock.Utils.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * One block of the luckyblock section of config.yml.
 */
public class LuckyBlock implements Comparable<LuckyBlock> {

    private final String message;
    private final List<String> commands;
    private final int percent;

    public LuckyBlock(String id, String message, List<String> commands, int percent){
        this.message = message;
        this.commands = commands;
        this.percent = percent;
    }

    public void execute(utils utils, Player player){
        player.sendMessage(utils.colora(utils.prefix()+message));
        // Each command runs as the console after every %player% is replaced by the given player's
        // name, so 'give %player% diamond' for steve becomes 'give steve diamond'.
        for(String command : commands) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()));
    }

    @Override
    public int compareTo(LuckyBlock other){
        return Integer.compare(percent, other.percent);
    }
}

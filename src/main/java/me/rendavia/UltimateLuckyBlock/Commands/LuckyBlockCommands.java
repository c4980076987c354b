/*
 * Handles the luckyblock command. The first argument picks a subcommand, each permission-gated one
 * checks its own node, and replies come from the messages file with the config prefix in front.
 * The config handles and utils instance are captured once in the constructor. After a reload the
 * plugin registers a fresh executor, so a new instance captures them again.
 */
package me.rendavia.UltimateLuckyBlock.Commands;

import me.rendavia.UltimateLuckyBlock.LuckyBlockManager;
import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;
import me.rendavia.UltimateLuckyBlock.Utils.utils;
import me.rendavia.UltimateLuckyBlock.database.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LuckyBlockCommands implements CommandExecutor {

    private final UltimateLuckyBlockPlugin plugin;
    private final LuckyBlockManager manager;
    private final Config config, messages, stats;
    private final utils utils;

    /**
     * The plugin getters must already return created configs, so this is only built after onEnable
     * has assigned them.
     */
    public LuckyBlockCommands(UltimateLuckyBlockPlugin plugin) {
        this.plugin = plugin;
        this.manager = plugin.luckyBlockManager();
        this.config = plugin.getConfigYml();
        this.messages = plugin.getMessagesYml();
        this.stats = plugin.getStatsYml();
        this.utils = plugin.getUtilsInstance();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // A missing subcommand gets the incorrect-usage message but still returns true, so Bukkit
        // does not also print the command's usage line.
        if(args.length==0){
            sender.sendMessage(utils.colora(prefix()+messages.getString("incorrect_usage")));
            return true;
        }

        // Matching is case-insensitive, so "Reset" and "RESET" both reach the reset case.
        switch (args[0].toLowerCase()) {
            case "reset":
                if(sender.hasPermission("lb.reset")) {
                    utils.resetbroken();
                    sender.sendMessage(utils.colora(prefix()+messages.getString("reset_success")));

                }
                else sender.sendMessage(utils.colora(prefix()+messages.getString("no_permission")));
                break;
            case "stats":
                if(sender.hasPermission("lb.stats")) {
                    sender.sendMessage("§8§l§n___________________________________________");
                    sender.sendMessage("");
                    sender.sendMessage("§f§lRunning §6§lUltimate§e§lLucky§f§lBlocks §r§7- V"+ plugin.getDescription().getVersion());
                    // Placeholders are replaced after colour translation: %a% becomes the stored
                    // broken counter and %b% the number of currently loaded lucky blocks, so 12
                    // breaks and 5 entries show "12" and "5".
                    for(String msg : messages.getStringList("stats")) sender.sendMessage(utils.colora(msg).replace("%a%", stats.getString("broken")).replace("%b%", String.valueOf(LuckyBlockManager.luckyBlockList.size())));
                    sender.sendMessage("§8§l§n___________________________________________");
                }
                else sender.sendMessage(utils.colora(prefix()+messages.getString("no_permission")));
                break;
            case "reload":
                if(sender.hasPermission("lb.reload")) {
                    plugin.reload();
                    // Unlike the other replies, the reload message is sent without the prefix.
                    sender.sendMessage(utils.colora(messages.getString("reload_message")));

                }
                break;
            case "help":
                sender.sendMessage("§8§l§n___________________________________________");
                sender.sendMessage("");
                sender.sendMessage("§f§lRunning §6§lUltimate§e§lLucky§f§lBlocks §r§7- V"+ plugin.getDescription().getVersion());
                for(String msg : messages.getStringList("help")) sender.sendMessage(utils.colora(msg));
                sender.sendMessage("§8§l§n___________________________________________");
                break;
            default:
                // Returning false for an unknown subcommand makes Bukkit send the usage text from
                // plugin.yml.
                return false;
        }
        return true;
    }

    public String prefix(){
        return config.getString("prefix");
    }
}

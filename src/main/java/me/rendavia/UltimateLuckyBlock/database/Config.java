/*
 * Keeps one parsed YAML file from the plugin's data folder. Construction and reload copy the
 * bundled resource of that name when the file is missing, then parse it, and the getters and
 * asBukkitConfig read that parsed copy. Edits made through asBukkitConfig reach disk only through
 * save, which logs a failure rather than throwing.
 */
package me.rendavia.UltimateLuckyBlock.database;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.rendavia.UltimateLuckyBlock.UltimateLuckyBlockPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One NAME.yml of the plugin's data folder, written from the jar's copy when it is missing.
 */
public class Config {

    private final UltimateLuckyBlockPlugin plugin;
    private final File file;
    private YamlConfiguration yml;

    public Config(UltimateLuckyBlockPlugin plugin, String name){
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), name + ".yml");
        reload();
    }

    /**
     * Reads the file again; everything holding this Config sees the edits.
     */
    public void reload(){
        if (!file.exists()) plugin.saveResource(file.getName(), false);
        // A new object replaces yml, so unsaved edits are lost, and anyone still holding an
        // earlier asBukkitConfig result keeps the old data.
        yml = YamlConfiguration.loadConfiguration(file);
    }

    public String getString(String path){
        return yml.getString(path);
    }

    public int getInt(String path){
        return yml.getInt(path);
    }

    public double getDouble(String path){
        return yml.getDouble(path);
    }

    public List<String> getStringList(String path){
        return yml.getStringList(path);
    }

    public YamlConfiguration asBukkitConfig(){
        return yml;
    }

    public void save(){
        try {
            yml.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("LB » Could not save " + file.getName() + ": " + e.getMessage());
        }
    }
}

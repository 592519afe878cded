// Stand-in for the Bukkit API of a Minecraft server: the plug-in's base class, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private FileConfiguration config;
	public void onEnable(){
	}
	public void onDisable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
	public File getDataFolder(){
		return new File("plugins", getServer().pluginName);
	}
	public FileConfiguration getConfig(){
		if(config == null)
			reloadConfig();
		return config;
	}
	/**
	 * Unlike Bukkit, this reads only the file on disk and takes no defaults from a config.yml
	 * inside the plug-in jar.
	 */
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}
	public void saveConfig(){
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public Server getServer(){
		return Bukkit.server;
	}
}

// Stand-in for the Bukkit API of a Minecraft server: an online player, printing what reaches them.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	public Player(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public boolean hasPermission(String permission){
		// Ignores the permission name: true exactly for ops.
		return Bukkit.server.ops.contains(name.toLowerCase());
	}
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	public void kickPlayer(String reason){
		System.out.println(name + " kicked: " + reason);
		Bukkit.server.online.remove(name.toLowerCase());
	}
}

// Stand-in for the Bukkit API of a Minecraft server: the running server.
package org.bukkit;

public class Bukkit {
	public static Server server;
	/**
	 * Gives the server itself, unlike Bukkit, which returns a PluginManager.
	 */
	public static Server getPluginManager(){
		return server;
	}
}

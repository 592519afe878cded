// Stand-in for the Bukkit API of a Minecraft server: chat colours as Minecraft's section-sign codes.
package org.bukkit;

public class ChatColor {
	public static final String DARK_RED = "\u00a74", BLUE = "\u00a79", GRAY = "\u00a77", GREEN = "\u00a7a", LIGHT_PURPLE = "\u00a7d";
}

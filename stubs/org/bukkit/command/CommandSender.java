// Stand-in for the Bukkit API of a Minecraft server: whoever types a command.
package org.bukkit.command;

/**
 * Empty here; Bukkit's CommandSender has sendMessage and hasPermission.
 */
public interface CommandSender {
}

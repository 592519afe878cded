// Stand-in for the Bukkit API of a Minecraft server: a class with event methods.
package org.bukkit.event;

public interface Listener {
}

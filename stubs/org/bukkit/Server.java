// Stand-in for the Bukkit API of a Minecraft server: the host, loading the plug-in and feeding it standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Set<String> ops = new HashSet<String>();
	public final Map<String, Player> online = new HashMap<String, Player>();
	public String pluginName;
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private Set<?> commands;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		server.pluginName = (String) description.get("name");
		server.commands = ((Map<?, ?>) description.get("commands")).keySet();
		server.plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;){
			line = line.trim();
			String[] words = line.split(" ", 2);
			if(words.length == 2 && words[1].startsWith("/"))
				server.dispatchCommand(server.join(words[0]), words[1].substring(1));
			else if(words.length == 2 && words[1].equals("move"))
				server.move(server.join(words[0]));
			else if(!line.isEmpty())
				server.dispatchCommand(server.console, line);
		}
		server.plugin.onDisable();
	}
	/**
	 * The plugin argument is ignored here; Bukkit records it as the listener's owner.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	public Player getPlayer(String name){
		return online.get(name.toLowerCase());
	}
	public ConsoleCommandSender getConsoleSender(){
		return console;
	}
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		if(commands.contains(words[0]))
			return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		// Commands not in plugin.yml are only printed with a [console] prefix instead of run,
		// unlike Bukkit, which executes them; op is the one built-in and is taken only from the
		// console.
		if(sender == console && words.length == 2 && words[0].equals("op"))
			return ops.add(words[1].toLowerCase());
		System.out.println("[console] " + line);
		return false;
	}
	private Player join(String name){
		return online.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
	}
	private void move(Player player) throws ReflectiveOperationException {
		PlayerMoveEvent event = new PlayerMoveEvent(player);
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] {PlayerMoveEvent.class}))
					method.invoke(listener, event);
	}
}

// Stand-in of the Bukkit API's Server and of the game's server itself, which no registry here
// serves: it loads plug-in jars by their plugin.yml and lets a console play the players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	/** Each command that a plugin.yml declares, and its plug-in. */
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	/** The server's own console, which may type commands too. */
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	/** Loads the plug-in jars named, in the current folder, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) {
			URL url = new File(jar).toURI().toURL();
			server.load(new URLClassLoader(new URL[] { url }, Server.class.getClassLoader()), new File("."));
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
			server.run(line);
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	/**
	 * Creates the main class that the loader's plugin.yml names, gives it the data folder
	 * plugins/<name>/ under root, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File root) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		File folder = new File(root, "plugins");
		folder.mkdirs();
		plugin.setDataFolder(new File(folder, (String) description.get("name")));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), plugin);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void join(Player player) {
		players.add(player);
	}

	/**
	 * One console line: join <name> [op], <name> /<command> [args...], interact <name>, or
	 * /<command> [args...] typed by the console itself.
	 */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words.length > 1 && words[0].equals("join")) {
			join(new Player(words[1], words.length > 2 && words[2].equals("op")));
			return;
		}
		if (words[0].startsWith("/")) {
			command(console, words);
			return;
		}
		boolean interact = words[0].equals("interact");
		String name = interact && words.length > 1 ? words[1] : words[0];
		Player player = null;
		for (Player online : players) {
			if (online.getName().equals(name)) {
				player = online;
			}
		}
		if (player == null) {
			System.out.println("No player " + name + " is online; lines: join <name> [op], <name> /<command> [args...], interact <name>, /<command> [args...], stop");
		} else if (interact) {
			pluginManager.callEvent(new PlayerInteractEvent(player));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player, Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println("A player's line is: " + name + " /<command> [args...]");
		}
	}

	/** Runs /<command> [args...] for the sender; as no usage is declared, false sends "/<command>". */
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1).toLowerCase();
		JavaPlugin plugin = commands.get(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + label);
		}
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}

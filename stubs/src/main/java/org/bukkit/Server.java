// Stand-in of the Bukkit API's Server: only the members that EasyReport calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server() {
		Bukkit.server = this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}

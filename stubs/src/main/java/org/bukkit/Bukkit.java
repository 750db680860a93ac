// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	/** Set by the stand-in Server when it is created. */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}

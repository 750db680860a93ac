// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {

	private final Player player;

	public PlayerInteractEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}

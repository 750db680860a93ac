/*
 * Receives player interaction events once the plugin registers it in onEnable, and checks a
 * permission only for players who are not server operators.
 */
package me.elderel.EasyReport;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class ERListener implements Listener {	

	/**
	 * This field is static, so constructing another listener replaces the instance that every
	 * listener sees.
	 */
	public static EasyReport plugin;
	
	public ERListener(EasyReport instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		if (!player.isOp()) {
			player.hasPermission("OGA.OGA");
		}
	}
}

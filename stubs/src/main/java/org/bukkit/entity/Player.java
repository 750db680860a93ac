// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	/** Every message this player was sent, in order. */
	public final List<String> messages = new ArrayList<>();

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** As for a permission that no plug-in declares: granted to ops alone. */
	public boolean hasPermission(String permission) {
		return op;
	}
}

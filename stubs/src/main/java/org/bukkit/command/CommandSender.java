// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}

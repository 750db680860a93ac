// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit.event;

public interface Listener {
}

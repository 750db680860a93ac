// Stand-in of the Bukkit API: only the members that EasyReport calls.
package org.bukkit;

/** Each colour prints as its colour code: the section sign and the code's character. */
public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}

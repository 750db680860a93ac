package me.elderel.EasyReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyReport extends JavaPlugin {
	
	private static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Created with this during construction, but it only receives events once onEnable registers
	 * it.
	 */
	private final ERListener playerListener = new ERListener(this);
	
	public static EasyReport plugin;
	
	@Override
	public void onEnable() {
		log.info("EasyReport by Alex Example and Sam Example has been enabled!");
		final PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this.playerListener, this);
	}

	@Override
	public void onDisable() {
		log.info("EasyReport by Alex Example and Sam Example has been disabled!");
	}
	
	/**
	 * Handles /report by creating one report file per player name and announcing it to everyone
	 * online.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Set to true once a report is made; the other paths return false, and Bukkit then also
		// shows the command's usage text.
		boolean command = false;
		if (cmd.getName().equalsIgnoreCase("report")) {
			if (args.length == 0) {
				command = false;
				sender.sendMessage(ChatColor.RED + "Please specify a player");
				sender.sendMessage(ChatColor.GOLD + "/report <player> [Reason]");
			} else {
				String playername = args[0];
				// The name becomes a file name inside the data folder, so no path separators
				if (playername.contains("/") || playername.contains("\\")) {
					sender.sendMessage(ChatColor.RED + "Invalid player name");
					return command;
				}
				// The data folder must exist before createNewFile can create a file in it.
				// mkdir returns false when the folder already exists, and that result is replaced
				// before it is read.
				boolean dirmake = getDataFolder().mkdir();
				File f = null;
				// createNewFile returns false when a report file for this player already exists
				try {
					f = new File(getDataFolder(), playername + ".txt");
					// Canonical paths resolve names like "../x", so a player argument cannot place
					// the report file outside the data folder.
					if (!isInsideDataFolder(f)) {
						sender.sendMessage(ChatColor.RED + "Invalid player name");
						return false;
					}
					dirmake = f.createNewFile();
				} catch (IOException e) {
					dirmake = false;
					e.printStackTrace();
				}
				// Only the first report per name is kept; later reports leave the existing file
				// unchanged.
				if (dirmake) {
					command = true;
					PrintWriter writer = null;
					try {
						writer = new PrintWriter(f);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					String reason = "";
					// Joins the args after the name, each followed by a space: "Steve spam chat"
					// gives "spam chat ", and a bare name gives an empty reason.
					for (int counter = 1; counter < args.length; counter++) {
						reason = reason + args[counter] + " ";
					}
					writer.println(reason);
					writer.close();
					sender.sendMessage(ChatColor.RED + "Your report has been made on " + ChatColor.GOLD + args[0] + ChatColor.RED + ".");
					for (Player online : Bukkit.getServer().getOnlinePlayers()) {
						if (online.isOp()) {
							
						}
						online.sendMessage(ChatColor.AQUA + "###################################################");
						online.sendMessage(" ");
						online.sendMessage(ChatColor.DARK_RED + "NEW REPORT!");
						online.sendMessage(ChatColor.DARK_GREEN + "Reporter: " + ChatColor.GOLD + sender.getName());
						online.sendMessage(ChatColor.DARK_GREEN + "Player: " + ChatColor.GOLD + args[0]);
						online.sendMessage(ChatColor.DARK_GREEN + "Reason: " + ChatColor.GOLD + reason);
						online.sendMessage(" ");
						online.sendMessage(ChatColor.AQUA + "###################################################");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "The user " + ChatColor.GOLD + args[0] + ChatColor.RED + " already has a report on their profile. Sorry about that!");
				}
			}
		}
		// Bukkit sends the command's usage text whenever this returns false.
		return command;
	}

	private boolean isInsideDataFolder(File file) throws IOException {
		File base = getDataFolder().getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling folder such as "EasyReport2"
		// does not count as inside "EasyReport".
		return file.getCanonicalFile().toPath().startsWith(base.toPath());
	}
}

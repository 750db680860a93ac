/*
 * Exercises the report command end to end: each test loads the plug-in from the class path's
 * plugin.yml into a fresh temporary folder, with Alex joined as a non-op and Steve as an op. Tests
 * type console lines through server.run, then check the report file and each player's recorded
 * messages. The join helper logs permission checks so the interact test can see which players were
 * asked.
 */
package me.elderel.EasyReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in as the stand-in server does, by its plugin.yml into a temporary folder, and
 * types console lines.
 */
public class EasyReportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Its constructor points Bukkit.server at this instance, so each test's server replaces the
	 * previous one.
	 */
	private final Server server = new Server();
	/** Each permission check, as "<player> <permission>". */
	private final List<String> checked = new ArrayList<>();
	private Player alex;
	private Player steve;
	private File bob;

	@Before
	public void start() throws Exception {
		server.load(getClass().getClassLoader(), folder.getRoot());
		alex = join("Alex", false);
		steve = join("Steve", true);
		// Only a successful report creates this file; the data folder is plugins/<name from
		// plugin.yml>.
		bob = new File(folder.getRoot(), "plugins/EasyReport/Bob.txt");
	}

	private Player join(String name, boolean op) {
		// Records each check, then keeps Player's answer of granting ops alone.
		Player player = new Player(name, op) {
			@Override
			public boolean hasPermission(String permission) {
				checked.add(name + " " + permission);
				return super.hasPermission(permission);
			}
		};
		server.join(player);
		return player;
	}

	@Test
	public void reportIsWrittenConfirmedOnceAndAnnouncedToEveryone() throws Exception {
		// The args become ["Bob", "spam", "chat"], so the saved reason is "spam chat " with its
		// trailing space.
		server.run("Alex /report Bob spam chat");
		assertEquals(Arrays.asList("spam chat "), Files.readAllLines(bob.toPath()));
		String confirmation = ChatColor.RED + "Your report has been made on " + ChatColor.GOLD + "Bob" + ChatColor.RED + ".";
		// The confirmation goes to the reporter alone, exactly once.
		assertEquals(1, Collections.frequency(alex.messages, confirmation));
		assertFalse(steve.messages.contains(confirmation));
		for (Player player : Arrays.asList(alex, steve)) {
			assertTrue(player.messages.containsAll(Arrays.asList(ChatColor.DARK_RED + "NEW REPORT!",
					ChatColor.DARK_GREEN + "Reporter: " + ChatColor.GOLD + "Alex",
					ChatColor.DARK_GREEN + "Player: " + ChatColor.GOLD + "Bob",
					ChatColor.DARK_GREEN + "Reason: " + ChatColor.GOLD + "spam chat ")));
		}
	}

	@Test
	public void secondReportOnAPlayerIsRefusedAndLeavesTheFile() throws Exception {
		server.run("Alex /report Bob spam chat");
		// Clears Steve's copy of the first announcement so only the refusal remains.
		steve.messages.clear();
		server.run("Steve /report Bob again");
		assertEquals(Arrays.asList("spam chat "), Files.readAllLines(bob.toPath()));
		// "/report" is what the server sends when onCommand returns false.
		assertEquals(Arrays.asList(ChatColor.RED + "The user " + ChatColor.GOLD + "Bob" + ChatColor.RED + " already has a report on their profile. Sorry about that!", "/report"),
				steve.messages);
	}

	@Test
	public void consoleCanReportAPlayer() throws Exception {
		// A line starting with "/" is typed by the console, whose name is "CONSOLE".
		server.run("/report Bob spam");
		assertEquals(Arrays.asList("spam "), Files.readAllLines(bob.toPath()));
		assertTrue(steve.messages.contains(ChatColor.DARK_GREEN + "Reporter: " + ChatColor.GOLD + "CONSOLE"));
	}

	@Test
	public void missingOrInvalidPlayerNamesAreRefusedAndWriteNothing() throws Exception {
		server.run("Steve /report");
		assertEquals(Arrays.asList(ChatColor.RED + "Please specify a player", ChatColor.GOLD + "/report <player> [Reason]", "/report"), steve.messages);
		for (String name : new String[] { "a/b", "a\\b" }) {
			steve.messages.clear();
			server.run("Steve /report " + name);
			assertEquals(Arrays.asList(ChatColor.RED + "Invalid player name", "/report"), steve.messages);
		}
		// Neither refused path reaches mkdir, so no data folder exists.
		assertFalse(bob.getParentFile().exists());
	}

	@Test
	public void interactChecksThePermissionOfNonOpsAlone() throws Exception {
		server.run("interact Alex");
		server.run("interact Steve");
		// Steve is an op, so only Alex's check is expected.
		assertEquals(Arrays.asList("Alex OGA.OGA"), checked);
	}
}

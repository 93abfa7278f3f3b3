/*
 * Drives the plug-in end to end: start runs org.bukkit.Server as a child JVM in a new temporary
 * folder, send feeds it console lines, and stop closes its input and reads the whole transcript.
 * Calls go start, then any sends, then one stop, since closing the input ends the server's read
 * loop. The server plays one line per tick and runs any due runTaskLater tasks at each tick's end,
 * so an empty line just passes a tick.
 */
package me;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

/** The plug-in's commands and events, played on the stand-in server's console as the start does; colour codes are dropped. */
public class PluginTest {
	/**
	 * The freeze inventory's default title as it reads once stop drops colour codes.
	 */
	static final String GUI = "You are frozen!";
	Path dir;
	Process server;
	/**
	 * Read as UTF-8, matching the print stream Server.main installs.
	 */
	BufferedReader out;

	/** Starts a server in a new folder, its config.yml holding config first when given. */
	void start(String config) throws IOException {
		dir = Files.createTempDirectory("server");
		// Must be plugins/ plus plugin.yml's name, or the plug-in reads no config.yml from it.
		Path data = Files.createDirectories(dir.resolve("plugins/eZFreeze"));
		if (config != null) {
			Files.writeString(data.resolve("config.yml"), config);
		}
		// Same Java and class path as the test, so the plug-in and org.bukkit.Server are found;
		// merged stderr puts exceptions into the transcript.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"org.bukkit.Server").directory(dir.toFile()).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
	}

	void send(String... lines) throws IOException {
		server.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(UTF_8));
		server.getOutputStream().flush();
	}

	String stop(String... lines) throws IOException {
		send(lines);
		server.getOutputStream().close();
		return out.lines().collect(Collectors.joining("\n")).replaceAll("\u00a7.", "");
	}

	/**
	 * Admin joins as op and Steve with no permissions, then Admin freezes Steve, all before the
	 * given lines.
	 */
	String freezeSteve(String config, String... lines) throws IOException {
		start(config);
		send("join Admin op", "join Steve", "Admin /freeze Steve");
		return stop(lines);
	}

	/**
	 * DisableFrozenDamage keeps its set value, while defaults such as the nested
	 * RemoveFrozenPlayerOnReconnect are added beside it.
	 */
	@Test
	public void enableWritesTheDefaultsBesideTheSetKeys() throws IOException {
		start("DisableFrozenDamage: false\n");
		String printed = stop("join Admin op", "Admin /freeze");
		assertTrue(printed.startsWith("[console] [eZFreeze] 1.0 has been successfully enabled!"));
		assertTrue(printed.contains("[Admin] /freeze <Player> (Freezes a Player)"));
		assertTrue(printed.endsWith("[console] [eZFreeze] 1.0 has been successfully disabled!"));
		String config = Files.readString(dir.resolve("plugins/eZFreeze/config.yml"));
		assertTrue(config.contains("DisableFrozenDamage: false") && config.contains("  RemoveFrozenPlayerOnReconnect: false"));
	}

	/**
	 * The second /freeze unfreezes and closes the GUI, and no reopen shows up before the console's
	 * disable line, despite the extra tick.
	 */
	@Test
	public void freezeOpensTheGuiAndFreezingAgainUnfreezes() throws IOException {
		String printed = freezeSteve(null, "Admin /freeze Steve", "");
		assertTrue(printed.contains("Steve opens " + GUI + "\n[Steve] You have been frozen! Do not log out.\n[Admin] Steve has been frozen."));
		assertTrue(printed.contains("Steve closes " + GUI + "\n[Steve] You have been unfrozen.\n[Admin] Steve has been unfrozen.\n[Admin] /freeze <player>\n[console]"));
		assertFalse(freezeSteve("FreezeGUI:\n  EnableGUI: false\n").contains("opens"));
	}

	/**
	 * Refusals appear in command order; no one was frozen, so both moves go through.
	 */
	@Test
	public void freezeRefusesConsoleStrangersSelfOfflineAndBypass() throws IOException {
		start(null);
		String printed = stop("join Admin op", "join Steve", "join Bob freeze.bypass", "/freeze Steve", "Steve /freeze Admin",
				"Admin /freeze Admin", "Admin /freeze Nobody", "Admin /freeze Bob", "move Steve", "move Bob");
		assertTrue(printed.contains("[console] Only players are allowed to perform this command!\n[Steve] You do not have permission"));
		assertTrue(printed.contains("[Admin] You cannot freeze yourself!\n[Admin] That player is not online!\n[Admin] That player cannot be frozen!"));
		assertTrue(printed.contains("Steve moved\nBob moved"));
	}

	/**
	 * Bypass gained while frozen does not stop Admin's /freeze from unfreezing.
	 */
	@Test
	public void aFrozenPlayerGivenBypassCanStillBeUnfrozen() throws IOException {
		String printed = freezeSteve(null, "quit Steve", "join Steve freeze.bypass", "Admin /freeze Steve", "move Steve");
		assertTrue(printed.contains("[Admin] Steve has been unfrozen.\n[Admin] /freeze <player>\nSteve moved"));
	}

	/**
	 * Reading up to Bob's join line means the plug-in is enabled and all three joins are played
	 * before config.yml is edited.
	 */
	@Test
	public void reloadTakesUpAnEditedConfig() throws IOException {
		start(null);
		send("join Admin op", "join Steve", "join Bob");
		while (!out.readLine().endsWith("Bob joined the game")) {
		}
		Path config = dir.resolve("plugins/eZFreeze/config.yml");
		Files.writeString(config, Files.readString(config).replace("has been frozen", "is held"));
		String printed = stop("Bob /ezfreezereload", "/ezfreezereload", "Admin /ezfreezereload", "Admin /freeze Steve");
		assertTrue(printed.contains("[Bob] You do not have permission to do that!\n[console] Only players"));
		assertTrue(printed.contains("[Admin] Steve is held."));
	}

	@Test
	public void versionShowsPluginYmlsVersionToPlayersOnly() throws IOException {
		start(null);
		assertTrue(stop("join Admin op", "Admin /vfreeze", "/vfreeze").contains("[Admin] [eZFreeze] Version 1.0\n[console] Only players"));
	}

	/**
	 * 'move Steve air' clears onGround, so that move goes through; with both on-move options off,
	 * the held move prints nothing more.
	 */
	@Test
	public void aFrozenPlayerIsHeldOnTheGroundOnly() throws IOException {
		String printed = freezeSteve(null, "move Steve", "move Steve air", "move Admin");
		assertTrue(printed.contains("Steve opens " + GUI + "\n[Steve] You have been frozen! Do not log out.\nSteve held\nSteve moved\nAdmin moved"));
		printed = freezeSteve("Player:\n  AllowFrozenMessageOnMove: false\nFreezeGUI:\n  OpenGUIOnMove: false\n", "move Steve");
		assertTrue(printed.contains("[Admin] /freeze <player>\nSteve held\n[console]"));
	}

	@Test
	public void aFrozenPlayersCommandsAreBlocked() throws IOException {
		String printed = freezeSteve(null, "Steve /vfreeze");
		assertTrue(printed.contains("[Steve] You cannot use commands while frozen!") && !printed.contains("Version"));
	}

	@Test
	public void theGuiReopensAfterCloseUnlessAllowedAndTakesNoClicks() throws IOException {
		assertTrue(freezeSteve(null, "click Steve", "close Steve", "").contains("click cancelled\nSteve closes " + GUI + "\nSteve opens"));
		assertTrue(freezeSteve("FreezeGUI:\n  AccessToCloseGUI: true\n", "close Steve", "").contains("closes " + GUI + "\n[console]"));
	}

	@Test
	public void aFrozenPlayerIsSparedDamageFromEntitiesAndTheListedCauses() throws IOException {
		assertTrue(freezeSteve(null, "damage Steve LAVA", "damage Steve FALL", "damage Steve ENTITY_ATTACK Zombie", "damage Admin LAVA")
				.contains("Steve unhurt\nSteve hurt\nSteve unhurt\nAdmin hurt"));
		assertTrue(freezeSteve("DisableFrozenDamage: false\n", "damage Steve ENTITY_ATTACK Zombie").contains("Steve hurt"));
	}

	@Test
	public void anotherPluginsCancelledDamageToAMobStaysCancelled() {
		EntityDamageByEntityEvent hurt = new EntityDamageByEntityEvent(new Entity(), DamageCause.ENTITY_ATTACK);
		hurt.setCancelled(true);
		new Main().onDamage(hurt);
		new Main().onDamage2(hurt);
		assertTrue(hurt.isCancelled());
	}

	@Test
	public void aFrozenPlayerCannotPlaceOrBreakBlocks() throws IOException {
		assertTrue(freezeSteve(null, "place Steve", "break Steve", "place Admin", "break Admin").contains("[Steve] You cannot place blocks"
				+ " while frozen!\nblock not placed\n[Steve] You cannot break blocks while frozen!\nblock not broken\nblock placed\nblock broken"));
	}

	@Test
	public void everyStaffMemberIsToldWhenAFrozenPlayerLeavesAndReturns() throws IOException {
		start("Logout:\n  FrozenPlayerLoginSilent: true\n");
		send("join Admin op", "join Mod freeze.freeze", "join Steve", "Admin /freeze Steve");
		String printed = stop("quit Steve", "join Steve", "move Steve");
		assertTrue(printed.contains("[Admin] Steve logged out while frozen!\n[Mod] Steve logged out while frozen!\n[broadcast] Steve left"));
		assertTrue(printed.contains("[Admin] Steve logged back in while frozen!\n[Mod] Steve logged back in while frozen!\nSteve opens"));
		assertTrue(printed.contains("Steve held"));
	}

	@Test
	public void theLogoutSettingsHoldWithNoStaffOnline() throws IOException {
		String printed = freezeSteve("Logout:\n  FrozenPlayerLogoutSilent: true\n  RemoveFrozenPlayerOnReconnect: true\n",
				"quit Admin", "quit Steve", "join Steve", "move Steve");
		assertTrue(!printed.contains("Steve left") && printed.contains("Steve moved"));
	}
}

/*
 * Runs YourAutoBroadcaster on the Server's tick clock and checks what each broadcast sends to the
 * players and the console. Server.tick starts at tick 0 and runs a task when its next tick equals
 * the current one. So "tick 1" covers tick 0 only, and later counts go on from there. Each test
 * loads a fresh server, and config() points into the temporary root for tests that write their own
 * file.
 */
package me.bukkit.zurg200;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** YourAutoBroadcaster as the stand-in server loads it, with the shipped config (two messages, Time 1200). */
class YourAutoBroadcasterTest {
	@TempDir
	File dir;

	/**
	 * Loading enables the plug-in; the first test shows that its first broadcast is then due at
	 * tick 0.
	 */
	private Server start() throws Exception {
		Server server = new Server(dir);
		server.load(new File("target/classes"));
		return server;
	}

	private Path config() {
		return dir.toPath().resolve("plugins/YourAutoBroadcaster/config.yml");
	}

	@Test
	void broadcastsTheNextLineEveryTimeTicksBackToTheFirst() throws Exception {
		Server server = start();
		server.run("join Steve");
		// tick 1 covers tick 0. The first message goes to Steve and then to the console, in the
		// order Server.broadcastMessage uses.
		assertEquals(asList("Steve <- §aWelcome to the server!", "console <- §aWelcome to the server!"), server.run("tick 1"));
		// Ticks 1 to 1199 pass with nothing due.
		assertEquals(asList(), server.run("tick 1199"));
		// Tick 1200 brings the second line, one period after the first.
		assertEquals(asList("Steve <- §bVisit our website.", "console <- §bVisit our website."), server.run("tick 1"));
		// This covers ticks 1201 to 2400; at 2400 the two-message list starts over.
		assertEquals(asList("Steve <- §aWelcome to the server!", "console <- §aWelcome to the server!"), server.run("tick 1200"));
	}

	@Test
	void anEmptyListBroadcastsNothing() throws Exception {
		// The file is written before start, so enable reads it rather than the shipped one.
		Files.createDirectories(config().getParent());
		Files.write(config(), "Messages: []\nTime: 5\n".getBytes(UTF_8));
		// Ticks 0 to 19 pass with no line at all, not even a task exception from Server.tick.
		assertEquals(asList(), start().run("join Steve", "tick 20"));
	}

	@Test
	void yabreloadReadsTheConfigAgainAndRestartsTheBroadcastOnlyWithThePermission() throws Exception {
		Server server = start();
		server.run("join Steve yab.reload", "join Alex", "tick 1");
		Files.write(config(), "Messages: ['&eNew']\nTime: 10\nReloadSuccessMsg: '&aNew'\nReloadNoPermissionMsg: '&cNew'\n".getBytes(UTF_8));
		// Before any reload, Alex gets the old refusal followed by a bare usage line.
		assertEquals(asList("Alex <- §cYou do not have permission to do that!", "Alex <- /yabreload"), server.run("chat Alex /yabreload"));
		// The success reply is still the old text, although this command rereads the file.
		assertEquals(asList("Steve <- §aYourAutoBroadcaster config reloaded!", "Steve <- /yabreload"), server.run("chat Steve /yabreload"));
		// The refusal now comes from the new file.
		assertEquals(asList("Alex <- §cNew", "Alex <- /yabreload"), server.run("chat Alex /yabreload"));
		List<String> line = asList("Steve <- §eNew", "Alex <- §eNew", "console <- §eNew");
		// The counter stands at 1 and the restarted task runs at once: to the players in join
		// order, then to the console.
		assertEquals(line, server.run("tick 1"));
		// Ticks 2 to 10 pass quietly, so tick 11 shows the new period of 10.
		assertEquals(asList(), server.run("tick 9"));
		assertEquals(line, server.run("tick 1"));
		// Every line is the new message, so the old 1200-tick task no longer runs.
		assertTrue(server.run("tick 1200").stream().allMatch(printed -> printed.endsWith("§eNew")));
	}
}

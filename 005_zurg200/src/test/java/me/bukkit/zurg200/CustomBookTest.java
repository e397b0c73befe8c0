/*
 * Drives CustomBook loaded from the target/CustomBook folder. A join adds an eight-page book, and
 * a quit takes back only a stack that is the book it gave. Removing the Page 8 key makes the join
 * handler fail. /ybreload and onCommandybgive answer by permission. The loaded plug-in is kept in
 * a field so onCommandybgive can be called directly, since no /ybgive command reaches it.
 */
package me.bukkit.zurg200;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CustomBook as the stand-in server loads it from the folder its jar is made of. */
class CustomBookTest {
	/**
	 * All eight pages of the shipped config, with no player name in the title or on the first
	 * page.
	 */
	private static final String BOOK = "WRITTEN_BOOK title=§6Server Book author=§bThe Staff pages=[§0Welcome to the server!, "
			+ "§0Page 2, §0Page 3, §0Page 4, §0Page 5, §0Page 6, §0Page 7, §0Page 8]";

	@TempDir
	File dir;
	Server server;
	/**
	 * Cast from Server.load's JavaPlugin result; the cast only holds while the main class named in
	 * plugin.yml is CustomBook.
	 */
	CustomBook plugin;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		plugin = (CustomBook) server.load(new File("target/CustomBook"));
	}

	/** Edits the written config.yml; the plug-in first reads it at the first join, or again on /ybreload. */
	private void edit(String from, String to) throws IOException {
		Path config = dir.toPath().resolve("plugins/CustomBook/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
	}

	@Test
	void joinAddsTheEightPageBook() {
		assertEquals(asList("Steve slot 0: " + BOOK), server.run("join Steve", "inv Steve"));
	}

	@Test
	void quitTakesOnlyTheGivenBook() {
		// Trace: join gives the book in slot 0; hold swaps it for a blank written book; quit
		// leaves the blank book; join adds the book in slot 1; quit takes that book back.
		server.run("join Steve", "hold Steve WRITTEN_BOOK", "quit Steve", "join Steve", "quit Steve");
		// The last join puts the book in slot 1 again, the first free slot, while the blank book
		// stays in slot 0.
		assertEquals(asList("Steve slot 0: WRITTEN_BOOK title=null author=null pages=[]", "Steve slot 1: " + BOOK), server.run("join Steve", "inv Steve"));
	}

	@Test
	void aConfigWithoutPage8GivesNoBook() throws Exception {
		// Deletes the Page 8 line entirely.
		edit("Page 8: '&0Page 8'", "");
		List<String> out = server.run("join Steve", "inv Steve");
		assertEquals(1, out.size());
		// The join handler's NullPointerException is reported in one line, and inv prints nothing
		// because no book was added.
		assertTrue(out.get(0).startsWith("Could not pass event PlayerJoinEvent to CustomBook: java.lang.NullPointerException"));
	}

	@Test
	void ybreloadReadsTheConfigAgainOnlyWithThePermission() throws Exception {
		server.run("join Steve", "join Alex yourbook.reload");
		edit("'&cYou do not have permission to do that!'", "'&cNew'");
		assertEquals(asList("Steve <- §cYou do not have permission to do that!", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
		assertEquals(asList("Alex <- §aYourBook config reloaded!", "Alex <- /ybreload"), server.run("chat Alex /ybreload"));
		assertEquals(asList("Steve <- §cNew", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
	}

	@Test
	void onCommandybgiveIsReachedByNoCommandAndAnswersByPermission() {
		// No ybgive command is registered, so the chat line ends at Server.dispatch's
		// unknown-command reply.
		assertEquals(asList("Steve <- Unknown command. Type \"/help\" for help."), server.run("join Steve", "chat Steve /ybgive"));
		List<String> told = new ArrayList<>();
		// A Command built by hand, only to pass to the method.
		Command ybgive = new Command("ybgive", "/ybgive", plugin);
		for (CommandSender sender : asList(new Sender("Alex", singleton("yourbook.givebook"), told), new Sender("Bob", Collections.<String>emptySet(), told))) {
			// Both calls return false, with or without yourbook.givebook.
			assertFalse(plugin.onCommandybgive(sender, ybgive, "ybgive", new String[0]));
		}
		// Alex, who has the permission, is sent the reload success text and Bob the refusal; told
		// keeps them in call order.
		assertEquals(asList("§aYourBook config reloaded!", "§cYou do not have permission to do that!"), told);
	}

	/**
	 * A CommandSender that adds each message it is sent to a shared list instead of printing it,
	 * so replies from direct calls can be compared.
	 */
	private static final class Sender extends CommandSender {
		private final List<String> told;

		Sender(String name, Set<String> permissions, List<String> told) {
			// false makes the sender a non-operator; it holds exactly the given permissions.
			super(name, false, permissions);
			this.told = told;
		}

		@Override
		public void sendMessage(String message) {
			told.add(message);
		}
	}
}

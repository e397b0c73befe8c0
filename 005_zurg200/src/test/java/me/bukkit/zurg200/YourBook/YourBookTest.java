/*
 * Checks YourBook 3.0 loaded from target/YourBook. Every join prints the greeting and adds another
 * copy of a fixed two-page book. Pages can be turned off, book drops need yourbook.dropbook and
 * /ybreload needs yourbook.reload. edit changes the config written at load before the first join
 * reads it.
 */
package me.bukkit.zurg200.YourBook;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** YourBook 3.0 as the stand-in server loads it from the folder its jar is made of. */
class YourBookTest {
	private static final String JOINED = "Steve <- §6[§bYourBook§6] §9You Are Using YourBook v3.0 By: quillsmith!";
	/**
	 * In this build the title and first page carry no player name.
	 */
	private static final String BOOK = "WRITTEN_BOOK title=§6Server Book author=§bThe Staff pages=[§0Welcome to the server!, §0Page 2]";

	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		server.load(new File("target/YourBook"));
	}

	/** Edits the written config.yml; the plug-in first reads it at the first join, or again on /ybreload. */
	private void edit(String from, String to) throws IOException {
		Path config = dir.toPath().resolve("plugins/YourBook/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
	}

	@Test
	void everyJoinAddsANewBook() {
		// The inventory survives the quit; the second join greets again and adds a second copy in
		// slot 1.
		assertEquals(asList(JOINED, JOINED, "Steve slot 0: " + BOOK, "Steve slot 1: " + BOOK),
				server.run("join Steve", "quit Steve", "join Steve", "inv Steve"));
	}

	@Test
	void aDisabledPageIsSkippedAndTheNextMovesUp() throws Exception {
		edit("Page2Enabled: true", "Page2Enabled: false");
		edit("Page3Enabled: false", "Page3Enabled: true");
		// With page 2 off, page 3 moves up to be the second page.
		assertEquals("Steve slot 0: WRITTEN_BOOK title=§6Server Book author=§bThe Staff pages=[§0Welcome to the server!, §0Page 3]",
				server.run("join Steve", "inv Steve").get(1));
	}

	@Test
	void bookEnabledOffGivesNoBook() throws Exception {
		edit("BookEnabled: true", "BookEnabled: false");
		// Only the greeting is printed, and no book is added.
		assertEquals(asList(JOINED), server.run("join Steve", "inv Steve"));
	}

	@Test
	void aBookDropIsCancelledOnlyWithoutThePermission() {
		server.run("join Steve", "join Alex yourbook.dropbook");
		// Here a refused drop prints no message; Server.drop puts the book back.
		assertEquals(asList("Steve keeps " + BOOK), server.run("drop Steve 0"));
		// With yourbook.dropbook, the same book leaves the inventory.
		assertEquals(asList("Alex drops " + BOOK), server.run("drop Alex 0"));
	}

	@Test
	void ybreloadReadsTheConfigAgainOnlyWithThePermission() throws Exception {
		server.run("join Steve", "join Alex yourbook.reload");
		edit("'&cYou do not have permission to do that!'", "'&cNew'");
		assertEquals(asList("Steve <- §cYou do not have permission to do that!", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
		// Alex, who has yourbook.reload, gets the old success text followed by a usage line.
		assertEquals(asList("Alex <- §aYourBook config reloaded!", "Alex <- /ybreload"), server.run("chat Alex /ybreload"));
		// Steve's refusal now has the edited text, so the reload read the file.
		assertEquals(asList("Steve <- §cNew", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
	}
}

/*
 * Checks another YourBook 6.0 build through Server scripts. A join puts one book in the configured
 * Slot and prints an upper-case greeting. Drops of the book need yourbook.dropbook, and /yb and
 * /ybreload answer only an operator. edit changes the config written at load before the first join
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

/** YourBook 6.0 (004) as the stand-in server loads it from its plugin.yml. */
class MainTest {
	/**
	 * The greeting printed at a join that gives the book.
	 */
	private static final String JOINED = "Steve <- §9§lYOU ARE USING §b§lYOURBOOK §9§lBY: examplecoder!";
	private static final String BOOK = "WRITTEN_BOOK title=§6Book of Steve author=§bThe Staff pages=[§0Welcome, Steve!, §0Page 2]";
	/**
	 * The refusal text from the shipped config.
	 */
	private static final String NO_PERMISSION = "§cYou do not have permission to do that!";

	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		server.load(new File("target/classes"));
	}

	/** Edits the written config.yml; the plug-in first reads it at the first join, or again on /ybreload. */
	private void edit(String from, String to) throws IOException {
		Path config = dir.toPath().resolve("plugins/YourBook/config.yml");
		// A plain text replace: if from is absent, the file is written back unchanged.
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
	}

	@Test
	void joinPutsTheRebuiltBookInTheConfiguredSlot() throws Exception {
		// Slot counts from 0 here: Slot 5 appears as slot 5.
		edit("Slot: 0", "Slot: 5");
		assertEquals(asList(JOINED, "Steve slot 5: " + BOOK), server.run("join Steve", "inv Steve"));
	}

	@Test
	void rejoinHoldingTheBookAsLastBuiltGetsNothing() {
		server.run("join Steve", "quit Steve");
		// The kept inventory already holds the book as last built, so nothing is added and no
		// greeting is printed.
		assertEquals(asList("Steve slot 0: " + BOOK), server.run("join Steve", "inv Steve"));
	}

	@Test
	void aDisabledPageIsSkippedAndTheNextMovesUp() throws Exception {
		edit("Page2Enabled: true", "Page2Enabled: false");
		edit("Page3Enabled: false", "Page3Enabled: true");
		// With page 2 off, page 3 becomes the second page.
		assertEquals("Steve slot 0: WRITTEN_BOOK title=§6Book of Steve author=§bThe Staff pages=[§0Welcome, Steve!, §0Page 3]",
				server.run("join Steve", "inv Steve").get(1));
	}

	@Test
	void dropOfTheBookIsCancelledOnlyWithoutThePermission() {
		server.run("join Steve", "join Alex yourbook.dropbook");
		// A refused drop prints a message, and the book stays in slot 0.
		assertEquals(asList("Steve <- §cYou can not drop this book!", "Steve keeps " + BOOK), server.run("drop Steve 0"));
		// Alex's dropped copy names him.
		assertEquals(asList("Alex drops WRITTEN_BOOK title=§6Book of Alex author=§bThe Staff pages=[§0Welcome, Alex!, §0Page 2]"),
				server.run("drop Alex 0"));
		// Dirt in slot 0 replaces the kept book, and any other item drops freely.
		assertEquals(asList("Steve drops DIRT"), server.run("hold Steve DIRT", "drop Steve 0"));
	}

	@Test
	void bookEnabledOffPutsNoBookInTheSlot() throws Exception {
		edit("BookEnabled: true", "BookEnabled: false");
		// Only the greeting is printed; the configured slot stays empty.
		assertEquals(asList(JOINED), server.run("join Steve", "inv Steve"));
	}

	@Test
	void ybListsTheCommandsOnlyForAnOperator() {
		// "op" as the second word makes Steve an operator; Alex joins without it.
		server.run("join Steve op", "join Alex");
		// The operator gets two lines and no usage line after them.
		assertEquals(asList("Steve <- §6[§bYourBook§6] §9Listing Commands:", "Steve <- §6[§bYourBook§6] §6/ybreload §7(§5Reloads The Config§7)"),
				server.run("chat Steve /yb"));
		// A non-operator gets only the usage line.
		assertEquals(asList("Alex <- /yb"), server.run("chat Alex /yb"));
	}

	@Test
	void ybreloadReloadsAndReplacesTheBookOnlyForAnOperator() throws Exception {
		server.run("join Alex", "join Steve op");
		// The text is replaced without quotes, so it matches whether or not the file quotes it.
		edit("&cYou do not have permission to do that!", "&cNew");
		assertEquals(asList("Alex <- " + NO_PERMISSION, "Alex <- /ybreload"), server.run("chat Alex /ybreload"));
		// The operator gets the new-book notice and no usage line.
		assertEquals(asList("Steve <- §a§lA New Book Has Been Added To Your Inventory!"), server.run("chat Steve /ybreload"));
		// Alex now sees the edited refusal, so the reload read the file.
		assertEquals(asList("Alex <- §cNew", "Alex <- /ybreload"), server.run("chat Alex /ybreload"));
	}
}

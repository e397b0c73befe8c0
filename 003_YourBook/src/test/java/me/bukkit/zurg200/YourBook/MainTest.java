/*
 * Checks YourBook 6.0 through Server scripts. It covers what a join puts in the hotbar and prints,
 * how book drops and /ybreload depend on permissions, and the /yb help text. Each test loads from
 * target/classes into a fresh temporary root. edit changes the config written at load before the
 * first join reads it. The expected book carries the joining player's name in its title and on its
 * first page.
 */
package me.bukkit.zurg200.YourBook;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** YourBook 6.0 with HelpMenu as the stand-in server loads it from its plugin.yml. */
class MainTest {
	/**
	 * The greeting printed at a join that gives the book.
	 */
	private static final String JOINED = "Steve <- §6[§bYourBook§6] §9You Are Using YourBook v6.0 By: ExampleDev!";
	/**
	 * The book built for Steve with the shipped config: two pages, with his name in the title and
	 * on the first page.
	 */
	private static final String BOOK = "WRITTEN_BOOK title=§6Book of Steve author=§bThe Staff pages=[§0Welcome, Steve!, §0Page 2]";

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
		// A plain text replace: if from is absent, the file is written back unchanged and the
		// shipped value stays.
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
	}

	@Test
	void joinWithoutABookFillsTheEnabledHotbarSlotsAndAddsTheBookAllRebuiltForThisPlayer() throws Exception {
		// Config keys count from 1 and inventory slots from 0, so Slot-1 is slot 0 and Slot-9 is
		// slot 8.
		edit("Slot-1-Enabled: false", "Slot-1-Enabled: true");
		edit("Slot-9-Enabled: false", "Slot-9-Enabled: true");
		// With those two slots enabled, Steve ends with three copies, in slots 0, 1 and 8, and no
		// other slot is used.
		assertEquals(asList(JOINED, "Steve slot 0: " + BOOK, "Steve slot 1: " + BOOK, "Steve slot 8: " + BOOK), server.run("join Steve", "inv Steve"));
		String alex = BOOK.replace("Steve", "Alex");
		// subList(1, 4) skips Alex's greeting; every copy names Alex, so the book is built again
		// for each player.
		assertEquals(asList("Alex slot 0: " + alex, "Alex slot 1: " + alex, "Alex slot 8: " + alex), server.run("join Alex", "inv Alex").subList(1, 4));
	}

	@Test
	void joinHoldingAWrittenBookDoesNothing() {
		// The Server keeps Steve's inventory across the quit and the rejoin.
		server.run("join Steve", "quit Steve");
		// The rejoin prints no greeting and adds no second book.
		assertEquals(asList("Steve slot 0: " + BOOK), server.run("join Steve", "inv Steve"));
	}

	@Test
	void dropOfABookIsCancelledWithoutThePermissionEvenWhileAnotherIsHeld() throws Exception {
		edit("Slot-1-Enabled: false", "Slot-1-Enabled: true");
		server.run("join Steve", "join Alex yourbook.dropbook");
		// Steve still has the copy in slot 1 when he drops slot 0, and the drop is refused anyway;
		// Server.drop then puts the stack back.
		assertEquals(asList("Steve <- §cYou can not drop this book!", "Steve keeps " + BOOK), server.run("drop Steve 0"));
		// With yourbook.dropbook, the first line is the drop itself.
		assertTrue(server.run("drop Alex 0").get(0).startsWith("Alex drops WRITTEN_BOOK title=§6Book of Alex"));
	}

	@Test
	void anyOtherItemDropsWithoutABookHeld() {
		// Dirt replaces the book in slot 0, so the inventory holds no book.
		server.run("join Steve", "hold Steve DIRT");
		assertEquals(asList("Steve drops DIRT"), server.run("drop Steve 0"));
	}

	@Test
	void ybreloadReadsTheConfigAgainOnlyWithThePermission() throws Exception {
		server.run("join Steve", "join Alex yourbook.reload");
		// The success text and the refusal text both change, but only the refusal is seen to take
		// the new value.
		edit("'&aYourBook config reloaded!'", "'&aNew'");
		edit("'&cYou do not have permission to do that!'", "'&cNew'");
		assertEquals(asList("Steve <- §cYou do not have permission to do that!", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
		// Alex still gets the old success text.
		assertEquals(asList("Alex <- §aYourBook config reloaded!", "Alex <- /ybreload"), server.run("chat Alex /ybreload"));
		// Steve's refusal now shows the edited text, so the reload read the file.
		assertEquals(asList("Steve <- §cNew", "Steve <- /ybreload"), server.run("chat Steve /ybreload"));
	}

	@Test
	void ybShowsTheHelpMenu() {
		// subList(1, 6) skips the join greeting: four help lines, then a bare usage line.
		assertEquals(asList("Steve <- §6[§bYourBook§6] §3§lHelp Menu §7§lMade By: ExampleDev!",
				"Steve <- §6[§bYourBook§6] §f/ybreload (Reloads The Config)", "Steve <- §6[§bYourBook§6] §f/yb (Shows This Help Menu :)",
				"Steve <- §6[§bYourBook§6] §6§lVersion 6.0 (Don't Disribute My Work)", "Steve <- /yb"),
				server.run("join Steve", "chat Steve /yb").subList(1, 6));
	}

	@Test
	void openingAChestGoesThrough() {
		// Opening a chest goes through, and inv lists it as open.
		assertTrue(server.run("join Steve", "open Steve", "inv Steve").contains("Steve open: Chest"));
	}

	@Test
	void aDisabledPageIsSkippedAndLaterPagesKeepPlayerAsTyped() throws Exception {
		edit("Page2Enabled: true", "Page2Enabled: false");
		edit("Page3Enabled: false", "Page3Enabled: true");
		// Page 3 gets a literal %player, to show which pages have the name filled in.
		edit("Page 3: '&0Page 3'", "Page 3: '&0For %player'");
		// Page 2 is dropped and page 3 becomes the second page, with %player left as written.
		assertEquals("Steve slot 0: WRITTEN_BOOK title=§6Book of Steve author=§bThe Staff pages=[§0Welcome, Steve!, §0For %player]",
				server.run("join Steve", "inv Steve").get(1));
	}

	@Test
	void bookEnabledOffGivesNoBook() throws Exception {
		// With the book off, even an enabled hotbar slot gets nothing, and only the greeting is
		// printed.
		edit("BookEnabled: true", "BookEnabled: false");
		edit("Slot-1-Enabled: false", "Slot-1-Enabled: true");
		assertEquals(asList(JOINED), server.run("join Steve", "inv Steve"));
	}
}

/*
 * Drives the Hats plug-in through Server.run scripts and checks the printed lines. A player
 * holding an emerald right-clicks to open a hat menu, with hats in slots 0 to 28 and a remove
 * button in slot 53. Clicks, /hat remove and /hreload then change the helmet or the menu title.
 * Each test gets a fresh Server from start. openMenu drops the output of its setup, so the
 * assertions see only what the later lines print.
 */
package me.bukkit.zurg200;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Hats as the stand-in server loads it from its plugin.yml. */
class HatsTest {
	/**
	 * Slot 4 of the menu as inv prints it; clickOnAHat expects it still there after the click.
	 */
	private static final String FURNACE = "FURNACE name=§9§lFurnace lore=[§6Click To Put On The Furnace Hat!]";
	/**
	 * The reply to both the menu's remove button and /hat remove, with the config's '&' codes
	 * already turned into §.
	 */
	private static final String REMOVED = "Steve <- §8[§4Hats§8] §cYou Removed Your Hat!";

	/**
	 * A new empty folder for each test, so every test starts from the config the plug-in writes at
	 * enable.
	 */
	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Constructing a Server points Bukkit's static server at it, so the plug-in's static
		// Bukkit calls reach this instance.
		server = new Server(dir);
		server.load(new File("target/classes"));
	}

	/**
	 * The join, emerald and right-click setup runs in its own run call, whose output is dropped;
	 * only what the then lines print is returned.
	 */
	private List<String> openMenu(String... then) {
		server.run("join Steve", "hold Steve EMERALD", "rightclick Steve");
		return server.run(then);
	}

	@Test
	void enableWritesTheConfigOnlyWhenNoneExists() throws Exception {
		// The load in start has already written this file.
		Path config = dir.toPath().resolve("plugins/Hats/config.yml");
		assertEquals("Hats-Inventory-Name: '&4&lHats'\nRemove-Hat-Message: '&8[&4Hats&8] &cYou Removed Your Hat!'\n",
				new String(Files.readAllBytes(config), UTF_8));
		// Overwrites the config so the second enable can be seen to keep it.
		Files.write(config, "Hats-Inventory-Name: Mine\n".getBytes(UTF_8));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// load and stop are called directly, not through Server.run, so stdout is captured here;
		// finally restores it even if load throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// A second Server over the same folder enables the plug-in again with the file
			// present, and it becomes Bukkit's server from here on.
			Server again = new Server(dir);
			again.load(new File("target/classes"));
			again.stop();
		} finally {
			System.setOut(out);
		}
		assertEquals(asList("Hats Version 3.0 By: hatsmith > Has Been Enabled!", "Hats Version 3.0 By: hatsmith > Has Been Disabled!"),
				asList(printed.toString("UTF-8").split("\r?\n")));
		assertEquals("Hats-Inventory-Name: Mine\n", new String(Files.readAllBytes(config), UTF_8));
	}

	@Test
	void rightClickWithAnEmeraldOpensTheMenu() {
		List<String> inv = openMenu("inv Steve");
		assertTrue(inv.contains("Steve open: §4§lHats"));
		// The regex accepts only slots 0 to 28, so this counts 29 hats, each with a name and a
		// lore line.
		assertEquals(29, inv.stream().filter(line -> line.matches(
				"Steve open slot ([0-9]|1[0-9]|2[0-8]): \\w+ name=§9§l[\\w ]+ lore=\\[§6Click To Put On The [\\w ]+ Hat!]")).count());
		assertTrue(inv.contains("Steve open slot 53: REDSTONE name=§c§lRemove Hat lore=[§6Click To Remove Your Hat!]"));
		// 29 hats plus the remove button: no other menu slot holds anything.
		assertEquals(30, inv.stream().filter(line -> line.startsWith("Steve open slot ")).count());
	}

	@Test
	void anythingElseInHandOpensNoMenu() {
		// With dirt in hand the right-click opens nothing, so inv prints only the held stack and
		// no open line.
		assertEquals(asList("Steve slot 0: DIRT"), server.run("join Steve", "hold Steve DIRT", "rightclick Steve", "inv Steve"));
	}

	@Test
	void clickOnAHatPutsItOn() {
		List<String> out = openMenu("click Steve 4", "inv Steve");
		// The put-on message comes before the inventory lines.
		assertEquals("Steve <- §8[§4Hats§8] §aYou Put On The §5Furnace §aHat!", out.get(0));
		assertTrue(out.contains("Steve helmet: FURNACE"));
		// the click is cancelled, so the hat stays in the menu
		assertTrue(out.contains("Steve open slot 4: " + FURNACE));
	}

	@Test
	void clicksOnAnEmptySlotOrInAnotherInventoryChangeNothing() {
		// Alex has no open inventory, so Server.click uses his own. Steve's slot 40 lies inside
		// the menu and is empty.
		openMenu("join Alex", "hold Alex FURNACE");
		// Neither click prints anything. Slot 40 gives a null item, and Server.click moves a stack
		// only out of an inventory other than the player's own, so Alex keeps his furnace.
		assertEquals(asList(), server.run("click Steve 40", "click Alex 0"));
		assertFalse(server.run("inv Steve").stream().anyMatch(line -> line.startsWith("Steve helmet")));
		assertEquals(asList("Alex slot 0: FURNACE"), server.run("inv Alex"));
	}

	@Test
	void removeHatInTheMenuEmptiesTheHelmet() {
		openMenu("click Steve 4");
		// Slot 4 has just put the furnace on; slot 53 takes it off.
		List<String> out = server.run("click Steve 53", "inv Steve");
		assertEquals(REMOVED, out.get(0));
		assertFalse(out.stream().anyMatch(line -> line.startsWith("Steve helmet")));
	}

	@Test
	void hatRemoveEmptiesTheHelmet() {
		openMenu("click Steve 4");
		// subList(0, 2) stops at the first slot line, so the menu lines after it are not checked.
		assertEquals(asList(REMOVED, "Steve slot 0: EMERALD"), server.run("chat Steve /hat remove", "inv Steve").subList(0, 2));
	}

	@Test
	void aWornHelmetGoesBackIntoTheInventoryWhenAHatOrHatRemoveReplacesIt() {
		// The worn diamond helmet moves to slot 1 when the furnace from slot 4 goes on. The
		// diamond block from slot 12 then replaces the furnace, which is not given back.
		// subList(2, 5) skips the two click messages.
		List<String> out = openMenu("wear Steve DIAMOND_HELMET", "click Steve 4", "click Steve 12", "inv Steve");
		assertEquals(asList("Steve slot 0: EMERALD", "Steve slot 1: DIAMOND_HELMET", "Steve helmet: DIAMOND_BLOCK"), out.subList(2, 5));
		// wear sets the helmet with no event, and /hat remove returns it to slot 2. The menu line
		// right after the slots shows that no helmet is left.
		assertEquals(asList("Steve slot 0: EMERALD", "Steve slot 1: DIAMOND_HELMET", "Steve slot 2: DIAMOND_HELMET", "Steve open: §4§lHats"),
				server.run("wear Steve DIAMOND_HELMET", "chat Steve /hat remove", "inv Steve").subList(1, 5));
	}

	@Test
	void hatsTellsTheCommandThatIsHandled() {
		// Three reply lines follow, with no usage line after them.
		assertEquals(asList("Steve <- §8[§4Hats§8] §6§lHats §9§lBy: §4§lhatsmith§9§l!",
				"Steve <- §8[§4Hats§8] §f/hat remove (Clears Your Current Hat!)", "Steve <- §8[§4Hats§8] §5§lHats Version: §b§l3.0"),
				server.run("join Steve", "chat Steve /hats"));
	}

	@Test
	void hreloadReadsTheConfigAgainOnlyWithThePermission() throws Exception {
		// Alex joins with hats.reload while Steve's menu is open.
		openMenu("join Alex hats.reload");
		Path config = dir.toPath().resolve("plugins/Hats/config.yml");
		Files.write(config, "Hats-Inventory-Name: '&2New'\n".getBytes(UTF_8));
		// Server.dispatch prints this reply only when the preprocess event was left uncancelled
		// and no command named hreload is registered.
		assertEquals(asList("Steve <- Unknown command. Type \"/help\" for help."), server.run("chat Steve /hreload"));
		// Without a reload, the menu keeps its old title even though the file has changed.
		assertTrue(server.run("rightclick Steve", "inv Steve").contains("Steve open: §4§lHats"));
		assertEquals("Alex <- §8[§4Hats§8] §aReloaded Hats Configuration Successfully!", server.run("chat Alex /hreload").get(0));
		// After Alex's reload, the '&2' in the new name shows as §2.
		assertTrue(server.run("rightclick Steve", "inv Steve").contains("Steve open: §2New"));
	}
}

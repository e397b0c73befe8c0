/*
 * Offers block "hats" through a 54-slot chest menu that every player shares. Each interact event
 * rebuilds the `HatsInventory` menu from item stacks prepared in the constructor, and only a
 * right-click with an emerald in hand opens it. A click inside the menu is cancelled. If it hits a
 * filled top slot, the player's helmet becomes a fresh stack of the clicked material, and redstone
 * clears the helmet instead. `keepHelmet` runs before each helmet change so that a worn item which
 * is not a hat goes back into the inventory. The `/hat remove`, `/hats` and `/hreload` chat
 * commands are caught before normal command handling, and the menu title and remove message are
 * read from the config.
 */
package me.bukkit.zurg200;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object is both the plugin and its listener, so the item fields built in the constructor are
 * the same ones the event handlers read.
 */
public class Hats extends JavaPlugin implements Listener{


	public void onEnable() {
		System.out.println("Hats Version 3.0 By: hatsmith > Has Been Enabled!");

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);

		this.saveDefaultConfig();

	}
	public void onDisable() {
		System.out.println("Hats Version 3.0 By: hatsmith > Has Been Disabled!");
	}

	/**
	 * Replaced by a new inventory on every interact event, and shared by all players at once. It
	 * stays null until the first interact event, which is why the click handler and `keepHelmet`
	 * test for null.
	 */
	public Inventory HatsInventory;

	/**
	 * Field initializers run before the constructor body, so this stack already exists when the
	 * constructor reads its meta.
	 */
	ItemStack Item1 = new ItemStack(Material.BEACON);

	/**
	 * The numbering skips 5 and 19. Each field is used only through its own slot assignment in
	 * `onPlayerInteract`, so the gaps change no slot.
	 */
	ItemStack Item2;

	ItemStack Item3;

	ItemStack Item4;

	ItemStack Item6;

	ItemStack Item7;

	ItemStack Item8;

	ItemStack Item9;

	ItemStack Item10;

	ItemStack Item11;

	ItemStack Item12;

	ItemStack Item13;

	ItemStack Item14;

	ItemStack Item15;

	ItemStack Item16;

	ItemStack Item17;

	ItemStack Item18;

	ItemStack Item20;

	ItemStack Item21;

	ItemStack Item22;

	ItemStack Item23;

	ItemStack Item24;

	ItemStack Item25;

	ItemStack Item26;

	ItemStack Item27;

	ItemStack Item28;

	ItemStack Item29;

	ItemStack Item30;

	ItemStack Item31;

	ItemStack Item32;


	/**
	 * Gives each menu stack a bold coloured display name and a single lore line, written with
	 * section-sign formatting codes. The bare braces only group statements, because the meta and
	 * lore locals are declared before them. Name and lore only decorate the menu: the click
	 * handler acts on the material alone.
	 */
	public Hats() {
		ItemMeta I1meta = Item1.getItemMeta();
		ArrayList<String> I1 = new ArrayList<String>();
		{
			I1meta.setDisplayName("§9§lBeacon");
			I1.add("§6Click To Put On The Beacon Hat!");
			I1meta.setLore(I1);
			Item1.setItemMeta(I1meta);
		}
		// The same four steps repeat for every item: make the stack, fetch its meta, set name and
		// lore, then write the meta back. Without the final `setItemMeta` the changes would stay
		// on the detached meta copy.
		Item2 = new ItemStack(Material.BEDROCK);
		ItemMeta I2meta = Item2.getItemMeta();
		ArrayList<String> I2 = new ArrayList<String>();
		{
			I2meta.setDisplayName("§9§lBedrock");
			I2.add("§6Click To Put On The Bedrock Hat!");
			I2meta.setLore(I2);
			Item2.setItemMeta(I2meta);
		}
		Item3 = new ItemStack(Material.NETHER_BRICK);
		ItemMeta I3meta = Item3.getItemMeta();
		ArrayList<String> I3 = new ArrayList<String>();
		{
			I3meta.setDisplayName("§9§lNether Brick");
			I3.add("§6Click To Put On The Nether Brick Hat!");
			I3meta.setLore(I3);
			Item3.setItemMeta(I3meta);
		}
		Item4 = new ItemStack(Material.MELON_BLOCK);
		ItemMeta I4meta = Item4.getItemMeta();
		ArrayList<String> I4 = new ArrayList<String>();
		{
			I4meta.setDisplayName("§9§lMelon Block");
			I4.add("§6Click To Put On The Melon Block Hat!");
			I4meta.setLore(I4);
			Item4.setItemMeta(I4meta);
		}
		Item6 = new ItemStack(Material.FURNACE);
		ItemMeta I6meta = Item6.getItemMeta();
		ArrayList<String> I6 = new ArrayList<String>();
		{
			I6meta.setDisplayName("§9§lFurnace");
			I6.add("§6Click To Put On The Furnace Hat!");
			I6meta.setLore(I6);
			Item6.setItemMeta(I6meta);
		}
		Item7 = new ItemStack(Material.CACTUS);
		ItemMeta I7meta = Item7.getItemMeta();
		ArrayList<String> I7 = new ArrayList<String>();
		{
			I7meta.setDisplayName("§9§lCactus");
			I7.add("§6Click To Put On The Cactus Hat!");
			I7meta.setLore(I7);
			Item7.setItemMeta(I7meta);
		}
		Item8 = new ItemStack(Material.CHEST);
		ItemMeta I8meta = Item8.getItemMeta();
		ArrayList<String> I8 = new ArrayList<String>();
		{
			I8meta.setDisplayName("§9§lChest");
			I8.add("§6Click To Put On The Chest Hat!");
			I8meta.setLore(I8);
			Item8.setItemMeta(I8meta);
		}
		Item9 = new ItemStack(Material.COAL_BLOCK);
		ItemMeta I9meta = Item9.getItemMeta();
		ArrayList<String> I9 = new ArrayList<String>();
		{
			I9meta.setDisplayName("§9§lCoal Block");
			I9.add("§6Click To Put On The Coal Block Hat!");
			I9meta.setLore(I9);
			Item9.setItemMeta(I9meta);
		}
		Item10 = new ItemStack(Material.COBBLESTONE);
		ItemMeta I10meta = Item10.getItemMeta();
		ArrayList<String> I10 = new ArrayList<String>();
		{
			I10meta.setDisplayName("§9§lCobblestone");
			I10.add("§6Click To Put On The Cobblestone Hat!");
			I10meta.setLore(I10);
			Item10.setItemMeta(I10meta);
		}
		Item11 = new ItemStack(Material.COAL_ORE);
		ItemMeta I11meta = Item11.getItemMeta();
		ArrayList<String> I11 = new ArrayList<String>();
		{
			I11meta.setDisplayName("§9§lCoal Ore");
			I11.add("§6Click To Put On The Coal Ore Hat!");
			I11meta.setLore(I11);
			Item11.setItemMeta(I11meta);
		}
		Item12 = new ItemStack(Material.SANDSTONE);
		ItemMeta I12meta = Item12.getItemMeta();
		ArrayList<String> I12 = new ArrayList<String>();
		{
			I12meta.setDisplayName("§9§lSandstone");
			I12.add("§6Click To Put On The Sandstone Hat!");
			I12meta.setLore(I12);
			Item12.setItemMeta(I12meta);
		}
		Item13 = new ItemStack(Material.ENDER_CHEST);
		ItemMeta I13meta = Item13.getItemMeta();
		ArrayList<String> I13 = new ArrayList<String>();
		{
			I13meta.setDisplayName("§9§lEnder Chest");
			I13.add("§6Click To Put On The Ender Chest Hat!");
			I13meta.setLore(I13);
			Item13.setItemMeta(I13meta);
		}
		Item14 = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta I14meta = Item14.getItemMeta();
		ArrayList<String> I14 = new ArrayList<String>();
		{
			I14meta.setDisplayName("§9§lDiamond Block");
			I14.add("§6Click To Put On The Diamond Block Hat!");
			I14meta.setLore(I14);
			Item14.setItemMeta(I14meta);
		}
		Item15 = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta I15meta = Item15.getItemMeta();
		ArrayList<String> I15 = new ArrayList<String>();
		{
			I15meta.setDisplayName("§9§lGold Block");
			I15.add("§6Click To Put On The Gold Block Hat!");
			I15meta.setLore(I15);
			Item15.setItemMeta(I15meta);
		}
		Item16 = new ItemStack(Material.IRON_BLOCK);
		ItemMeta I16meta = Item16.getItemMeta();
		ArrayList<String> I16 = new ArrayList<String>();
		{
			I16meta.setDisplayName("§9§lIron Block");
			I16.add("§6Click To Put On The Iron Block Hat!");
			I16meta.setLore(I16);
			Item16.setItemMeta(I16meta);
		}
		Item17 = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta I17meta = Item17.getItemMeta();
		ArrayList<String> I17 = new ArrayList<String>();
		{
			I17meta.setDisplayName("§9§lEmerald Block");
			I17.add("§6Click To Put On The Emerald Block Hat!");
			I17meta.setLore(I17);
			Item17.setItemMeta(I17meta);
		}
		Item18 = new ItemStack(Material.LAPIS_BLOCK);
		ItemMeta I18meta = Item18.getItemMeta();
		ArrayList<String> I18 = new ArrayList<String>();
		{
			I18meta.setDisplayName("§9§lLapis Block");
			I18.add("§6Click To Put On The Lapis Block Hat!");
			I18meta.setLore(I18);
			Item18.setItemMeta(I18meta);
		}
		Item20 = new ItemStack(Material.IRON_ORE);
		ItemMeta I20meta = Item20.getItemMeta();
		ArrayList<String> I20 = new ArrayList<String>();
		{
			I20meta.setDisplayName("§9§lIron Ore");
			I20.add("§6Click To Put On The Iron Ore Hat!");
			I20meta.setLore(I20);
			Item20.setItemMeta(I20meta);
		}
		Item21 = new ItemStack(Material.GOLD_ORE);
		ItemMeta I21meta = Item21.getItemMeta();
		ArrayList<String> I21 = new ArrayList<String>();
		{
			I21meta.setDisplayName("§9§lGold Ore");
			I21.add("§6Click To Put On The Gold Ore Hat!");
			I21meta.setLore(I21);
			Item21.setItemMeta(I21meta);
		}
		Item22 = new ItemStack(Material.LAPIS_ORE);
		ItemMeta I22meta = Item22.getItemMeta();
		ArrayList<String> I22 = new ArrayList<String>();
		{
			I22meta.setDisplayName("§9§lLapis Ore");
			I22.add("§6Click To Put On The Lapis Ore Hat!");
			I22meta.setLore(I22);
			Item22.setItemMeta(I22meta);
		}
		Item23 = new ItemStack(Material.DIAMOND_ORE);
		ItemMeta I23meta = Item23.getItemMeta();
		ArrayList<String> I23 = new ArrayList<String>();
		{
			I23meta.setDisplayName("§9§lDiamond Ore");
			I23.add("§6Click To Put On The Diamond Ore Hat!");
			I23meta.setLore(I23);
			Item23.setItemMeta(I23meta);
		}
		Item24 = new ItemStack(Material.EMERALD_ORE);
		ItemMeta I24meta = Item24.getItemMeta();
		ArrayList<String> I24 = new ArrayList<String>();
		{
			I24meta.setDisplayName("§9§lEmerald Ore");
			I24.add("§6Click To Put On The Emerald Ore Hat!");
			I24meta.setLore(I24);
			Item24.setItemMeta(I24meta);
		}
		Item25 = new ItemStack(Material.DIRT);
		ItemMeta I25meta = Item25.getItemMeta();
		ArrayList<String> I25 = new ArrayList<String>();
		{
			I25meta.setDisplayName("§9§lDirt");
			I25.add("§6Click To Put On The Dirt Hat!");
			I25meta.setLore(I25);
			Item25.setItemMeta(I25meta);
		}
		Item26 = new ItemStack(Material.WORKBENCH);
		ItemMeta I26meta = Item26.getItemMeta();
		ArrayList<String> I26 = new ArrayList<String>();
		{
			I26meta.setDisplayName("§9§lCrafting Table");
			I26.add("§6Click To Put On The Crafting Table Hat!");
			I26meta.setLore(I26);
			Item26.setItemMeta(I26meta);
		}
		Item27 = new ItemStack(Material.DISPENSER);
		ItemMeta I27meta = Item27.getItemMeta();
		ArrayList<String> I27 = new ArrayList<String>();
		{
			I27meta.setDisplayName("§9§lDispenser");
			I27.add("§6Click To Put On The Dispenser Hat!");
			I27meta.setLore(I27);
			Item27.setItemMeta(I27meta);
		}
		Item28 = new ItemStack(Material.REDSTONE);
		ItemMeta I28meta = Item28.getItemMeta();
		ArrayList<String> I28 = new ArrayList<String>();
		{
			// The only entry that is not a hat: its red name and lore mark it as the remove
			// button, and the click handler treats the redstone material as "clear helmet".
			I28meta.setDisplayName("§c§lRemove Hat");
			I28.add("§6Click To Remove Your Hat!");
			I28meta.setLore(I28);
			Item28.setItemMeta(I28meta);
		}
		Item29 = new ItemStack(Material.MOB_SPAWNER);
		ItemMeta I29meta = Item29.getItemMeta();
		ArrayList<String> I29 = new ArrayList<String>();
		{
			I29meta.setDisplayName("§9§lMob Spawner");
			I29.add("§6Click To Put On The Mob Spawner Hat!");
			I29meta.setLore(I29);
			Item29.setItemMeta(I29meta);
		}
		Item30 = new ItemStack(Material.TNT);
		ItemMeta I30meta = Item30.getItemMeta();
		ArrayList<String> I30 = new ArrayList<String>();
		{
			I30meta.setDisplayName("§9§lTNT");
			I30.add("§6Click To Put On The TNT Hat!");
			I30meta.setLore(I30);
			Item30.setItemMeta(I30meta);
		}
		Item31 = new ItemStack(Material.WOOL);
		ItemMeta I31meta = Item31.getItemMeta();
		ArrayList<String> I31 = new ArrayList<String>();
		{
			I31meta.setDisplayName("§9§lWool");
			I31.add("§6Click To Put On The Wool Hat!");
			I31meta.setLore(I31);
			Item31.setItemMeta(I31meta);
		}
		Item32 = new ItemStack(Material.GRASS);
		ItemMeta I32meta = Item32.getItemMeta();
		ArrayList<String> I32 = new ArrayList<String>();
		{
			I32meta.setDisplayName("§9§lGrass");
			I32.add("§6Click To Put On The Grass Hat!");
			I32meta.setLore(I32);
			Item32.setItemMeta(I32meta);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Runs for any interaction, such as left-clicks or clicks with an empty hand, and rebuilds
		// the menu each time even when it will not be opened.
		Player player = event.getPlayer();

		// A null holder gives a plain inventory with 54 slots, six rows of nine. The configured
		// title has `&` codes turned into section-sign colour codes, and this title is later used
		// to recognise the menu in the click handler.
		HatsInventory = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Hats-Inventory-Name")));

		// Layout: the 29 hats fill slots 0 to 28 in field order (Item1 to Item27 take 0 to 24
		// because 5 and 19 are absent, then Item29 to Item32 take 25 to 28). This ordering matters
		// because `keepHelmet` checks worn items against exactly these contents.
		HatsInventory.setItem(0,  Item1);
		HatsInventory.setItem(1,  Item2);
		HatsInventory.setItem(2,  Item3);
		HatsInventory.setItem(3,  Item4);
		HatsInventory.setItem(4,  Item6);
		HatsInventory.setItem(5,  Item7);
		HatsInventory.setItem(6,  Item8);
		HatsInventory.setItem(7,  Item9);
		HatsInventory.setItem(8,  Item10);
		HatsInventory.setItem(9,  Item11);
		HatsInventory.setItem(10, Item12);
		HatsInventory.setItem(11, Item13);
		HatsInventory.setItem(12, Item14);
		HatsInventory.setItem(13, Item15);
		HatsInventory.setItem(14, Item16);
		HatsInventory.setItem(15, Item17);
		HatsInventory.setItem(16, Item18);
		HatsInventory.setItem(17, Item20);
		HatsInventory.setItem(18, Item21);
		HatsInventory.setItem(19, Item22);
		HatsInventory.setItem(20, Item23);
		HatsInventory.setItem(21, Item24);
		HatsInventory.setItem(22, Item25);
		HatsInventory.setItem(23, Item26);
		HatsInventory.setItem(24, Item27);
		// Slot 53 is the last slot of a 54-slot inventory (0-based), so the remove button sits in
		// the bottom-right corner apart from the hats.
		HatsInventory.setItem(53, Item28);
		HatsInventory.setItem(25, Item29);
		HatsInventory.setItem(26, Item30);
		HatsInventory.setItem(27, Item31);
		HatsInventory.setItem(28, Item32);


		// Right-clicking with an emerald in hand opens the hats menu
		if((player.getInventory().getItemInHand().getType() == Material.EMERALD) && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)){
			// Every player who opens the menu sees this same object. Because clicks in it are
			// cancelled, no player can change its contents.
			player.openInventory(HatsInventory);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player)event.getWhoClicked();
		// The menu is recognised by comparing titles with the current `HatsInventory`, so any open
		// inventory bearing the same title is handled here. A null field means no menu has been
		// built since the plugin loaded.
		if (HatsInventory == null || !(event.getInventory().getName().equals(HatsInventory.getName()))) {
			return;
		}
		// Cancelling comes before the slot checks, so while the menu is open no click, even in the
		// player's own inventory area, can move items.
		event.setCancelled(true);

		// Raw slots 0 to 53 belong to the menu and 54 upward to the player's own inventory shown
		// beneath it. For example, clicking a cobblestone stack in the hotbar gives a raw slot of
		// at least 54, so it returns here without touching the helmet.
		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || event.getRawSlot() >= HatsInventory.getSize()) {
			return;
		}
		// This must run before any `setHelmet` below, because those calls overwrite the helmet
		// slot. It runs for every filled menu slot, whatever its material.
		keepHelmet(player);

		// Each branch compares only the material and equips a new one-item stack without the
		// menu's name or lore. The branches are separate `if`s, but each tests a different
		// material, so at most one of them fires per click.
		if (event.getCurrentItem().getType() == Material.BEACON) {
			player.getInventory().setHelmet(new ItemStack(Material.BEACON));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Beacon §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.BEDROCK) {
			player.getInventory().setHelmet(new ItemStack(Material.BEDROCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Bedrock §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.NETHER_BRICK) {
			player.getInventory().setHelmet(new ItemStack(Material.NETHER_BRICK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Nether Brick §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.MELON_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.MELON_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Melon Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.FURNACE) {
			player.getInventory().setHelmet(new ItemStack(Material.FURNACE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Furnace §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.CACTUS) {
			player.getInventory().setHelmet(new ItemStack(Material.CACTUS));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Cactus §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.CHEST) {
			player.getInventory().setHelmet(new ItemStack(Material.CHEST));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Chest §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.COAL_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.COAL_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Coal Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.COBBLESTONE) {
			player.getInventory().setHelmet(new ItemStack(Material.COBBLESTONE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Cobblestone §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.COAL_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.COAL_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Coal Ore §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.SANDSTONE) {
			player.getInventory().setHelmet(new ItemStack(Material.SANDSTONE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Sandstone §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.ENDER_CHEST) {
			player.getInventory().setHelmet(new ItemStack(Material.ENDER_CHEST));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Ender Chest §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.DIAMOND_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Diamond Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.GOLD_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.GOLD_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Gold Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.IRON_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.IRON_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Iron Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.EMERALD_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Emerald Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.LAPIS_BLOCK) {
			player.getInventory().setHelmet(new ItemStack(Material.LAPIS_BLOCK));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Lapis Block §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.IRON_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.IRON_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Iron Ore §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.GOLD_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.GOLD_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Gold Ore §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.LAPIS_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.LAPIS_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Lapis Ore §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.DIAMOND_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Diamond Ore §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.DIRT) {
			player.getInventory().setHelmet(new ItemStack(Material.DIRT));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Dirt §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.EMERALD_ORE) {
			player.getInventory().setHelmet(new ItemStack(Material.EMERALD_ORE));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Emerald Ore §aHat!");
		}
		// The chat message for this entry says "Workbench", while the menu item is named "Crafting
		// Table".
		if (event.getCurrentItem().getType() == Material.WORKBENCH) {
			player.getInventory().setHelmet(new ItemStack(Material.WORKBENCH));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Workbench §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.DISPENSER) {
			player.getInventory().setHelmet(new ItemStack(Material.DISPENSER));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Dispenser §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.REDSTONE) {
			// Setting the helmet to an air stack empties the slot. `keepHelmet` has already
			// returned any worn non-hat item, and the message text comes from the config.
			player.getInventory().setHelmet(new ItemStack(Material.AIR));
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Remove-Hat-Message")));
		}
		if (event.getCurrentItem().getType() == Material.MOB_SPAWNER) {
			player.getInventory().setHelmet(new ItemStack(Material.MOB_SPAWNER));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Mob Spawner §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.TNT) {
			player.getInventory().setHelmet(new ItemStack(Material.TNT));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5TNT §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.WOOL) {
			player.getInventory().setHelmet(new ItemStack(Material.WOOL));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Wool §aHat!");
		}
		if (event.getCurrentItem().getType() == Material.GRASS) {
			player.getInventory().setHelmet(new ItemStack(Material.GRASS));
			player.sendMessage("§8[§4Hats§8] §aYou Put On The §5Grass §aHat!");
		}
	}

	// A worn item that is none of the hats, such as a real helmet, goes back into the inventory
	public void keepHelmet(Player player) {
		// A worn item counts as a hat when its material appears anywhere in the menu, the redstone
		// button included. For example, a diamond helmet is not in the menu, so it is added back
		// to the inventory, while a worn cobblestone hat is in the menu and is not, so hats never
		// pile up. When no menu exists yet, every worn item is returned. This method does not
		// clear the helmet: the caller overwrites it right after.
		ItemStack helmet = player.getInventory().getHelmet();
		if (helmet != null && helmet.getType() != Material.AIR && (HatsInventory == null || !HatsInventory.contains(helmet.getType()))) {
			player.getInventory().addItem(helmet);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
		if (event.getMessage().toLowerCase().startsWith("/hat remove")) {
			// Cancelling stops the server from dispatching the text as a real command once this
			// handler has dealt with it.
			event.setCancelled(true);
			event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Remove-Hat-Message")));
			// The worn item must be returned before the helmet is set to air. In the reverse order
			// the item would already be gone when `keepHelmet` read it.
			keepHelmet(event.getPlayer());
			event.getPlayer().getInventory().setHelmet(new ItemStack(Material.AIR));
		}

		// Any message starting with `/hats` matches, including longer words such as `/hatsabc`.
		// `/hat remove` never reaches this branch's output, because it does not start with
		// `/hats`.
		if (event.getMessage().toLowerCase().startsWith("/hats")) {
			event.setCancelled(true);
			event.getPlayer().sendMessage("§8[§4Hats§8] §6§lHats §9§lBy: §4§lhatsmith§9§l!");
			event.getPlayer().sendMessage("§8[§4Hats§8] §f/hat remove (Clears Your Current Hat!)");
			event.getPlayer().sendMessage("§8[§4Hats§8] §5§lHats Version: §b§l3.0");
		}
		// This branch does not cancel the event, so the server still goes on to handle the message
		// as an ordinary command.
		if (event.getMessage().toLowerCase().startsWith("/hreload")) {
			// Players without the permission get no reply from this handler and the config is left
			// as it was.
			if (event.getPlayer().hasPermission("hats.reload")){
				// Re-reads config.yml, so the next rebuilt menu title and later remove messages
				// use the new values. The current menu object keeps its old title until the next
				// interact event replaces it.
				this.reloadConfig();
				event.getPlayer().sendMessage("§8[§4Hats§8] §aReloaded Hats Configuration Successfully!");
			}

		}
	}


}

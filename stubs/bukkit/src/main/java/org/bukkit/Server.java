// Stand-in for a Bukkit server, which no registry serves: loads plug-ins from jars or class folders and
// acts out one line at a time (see README.md), printing what each player and the console receive.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	/** Every inventory a player left with, kept as the host keeps player data. */
	private final Map<String, PlayerInventory> inventories = new HashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private final CommandSender console = new CommandSender("console", true, Collections.<String>emptySet());
	private long tick;

	private static final class Task {
		final JavaPlugin plugin;
		final Runnable task;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable task, long next, long period) {
			this.plugin = plugin;
			this.task = task;
			this.next = next;
			this.period = period;
		}
	}

	/** A server whose plug-ins keep their data under root/plugins. */
	public Server(File root) {
		this.root = root;
		Bukkit.server = this;
	}

	/** Starts a server in the current folder with the given plug-in jars and acts out standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		for (String path : args) {
			server.load(new File(path));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.handle(line);
		}
		server.stop();
	}

	/** Loads a plug-in from a jar or a folder that holds its classes, plugin.yml and config.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(root, "plugins/" + name), loader);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				String command = entry.getKey().toLowerCase();
				Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
				Command declaredCommand = new Command(command, usage == null ? "/" + command : usage.toString(), plugin);
				// The first plug-in keeps the plain name; each is also reached as plugin:command.
				commands.putIfAbsent(command, declaredCommand);
				commands.put(name.toLowerCase() + ":" + command, declaredCommand);
			}
		}
		plugins.add(plugin);
		// Only onEnable is called here; Bukkit calls onLoad on each plug-in before enabling it.
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		// Plug-ins are disabled here in load order; Bukkit disables them in reverse order.
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Returns nothing in this stub; Bukkit's broadcastMessage returns the number of recipients.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public BukkitScheduler getScheduler() {
		return new BukkitScheduler(this);
	}

	public void schedule(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, tick + delay, period));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Handles each line and returns what was printed meanwhile. */
	public List<String> run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			for (String line : lines) {
				handle(line);
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} finally {
			System.setOut(out);
		}
		String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\r?\n"));
	}

	/** Acts out one line; a line that cannot be done is answered and the server goes on. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "join":
				join(words);
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
				players.remove(words[1]);
				break;
			case "chat":
				chat(player(words[1]), line.trim().split(" +", 3)[2]);
				break;
			case "console":
				dispatch(console, line.trim().split(" +", 2)[1].replaceFirst("^/", ""));
				break;
			case "hold":
				player(words[1]).getInventory().setItem(0, new ItemStack(Material.valueOf(words[2])));
				break;
			case "wear":
				player(words[1]).getInventory().setHelmet(new ItemStack(Material.valueOf(words[2])));
				break;
			case "rightclick":
				pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_AIR));
				break;
			case "click":
				click(player(words[1]), Integer.parseInt(words[2]));
				break;
			case "open":
				player(words[1]).openInventory(new Inventory(27, "Chest"));
				break;
			case "drop":
				drop(player(words[1]), Integer.parseInt(words[2]));
				break;
			case "inv":
				inv(player(words[1]));
				break;
			case "tick":
				tick(Long.parseLong(words[1]));
				break;
			case "":
				break;
			default:
				System.out.println("Unknown action: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot do '" + line + "': " + e);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** join NAME [op] [PERMISSION...]: a player who joins again has the inventory they left with. */
	private void join(String[] words) {
		boolean op = words.length > 2 && words[2].equals("op");
		PlayerInventory inventory = inventories.computeIfAbsent(words[1], name -> new PlayerInventory());
		Player player = new Player(words[1], op, new HashSet<>(Arrays.asList(words).subList(op ? 3 : 2, words.length)), inventory, this);
		players.put(words[1], player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/** A line starting with / is a command: PlayerCommandPreprocessEvent first, then, unless cancelled, the command. */
	private void chat(Player player, String text) {
		if (!text.startsWith("/")) {
			broadcastMessage("<" + player.getName() + "> " + text);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			// The typed text is dispatched, so a listener that changes the event's message has no
			// effect here; Bukkit dispatches the event's message.
			dispatch(player, text.substring(1));
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] words = text.trim().split(" +");
		Command command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			System.out.println("Unhandled exception executing command '" + text + "': " + e);
		}
	}

	/**
	 * A click in the open inventory, or the player's own one, whose slots also follow an open inventory's last;
	 * unless cancelled, a chest's stack moves to the player.
	 */
	private void click(Player player, int slot) {
		Inventory open = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory();
		Inventory inventory = slot < open.getSize() ? open : player.getInventory();
		ItemStack item = inventory.getItem(inventory == open ? slot : slot - open.getSize());
		InventoryClickEvent event = new InventoryClickEvent(player, open, item, slot);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && item != null && inventory != player.getInventory()) {
			inventory.setItem(slot, null);
			player.getInventory().addItem(item);
		}
	}

	/** The stack leaves the slot, PlayerDropItemEvent fires, and a cancelled drop puts it back. */
	private void drop(Player player, int slot) {
		ItemStack item = player.getInventory().getItem(slot);
		if (item == null) {
			System.out.println(player.getName() + " has nothing in slot " + slot);
			return;
		}
		player.getInventory().setItem(slot, null);
		PlayerDropItemEvent event = new PlayerDropItemEvent(player, new Item(item));
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			player.getInventory().setItem(slot, item);
		}
		System.out.println(player.getName() + (event.isCancelled() ? " keeps " : " drops ") + item);
	}

	private void inv(Player player) {
		print(player.getName() + " slot ", player.getInventory());
		ItemStack helmet = player.getInventory().getHelmet();
		if (helmet != null && helmet.getType() != Material.AIR) {
			System.out.println(player.getName() + " helmet: " + helmet);
		}
		Inventory open = player.getOpenInventory();
		if (open != null) {
			System.out.println(player.getName() + " open: " + open.getName());
			print(player.getName() + " open slot ", open);
		}
	}

	private static void print(String prefix, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				System.out.println(prefix + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	/** Lets n ticks pass, running each task that is due; a task's exception is printed. */
	private void tick(long n) {
		for (long end = tick + n; tick < end; tick++) {
			for (Task task : tasks) {
				if (task.next == tick) {
					task.next += task.period;
					try {
						task.task.run();
					} catch (RuntimeException e) {
						System.out.println("A task raised " + e);
					}
				}
			}
		}
	}
}

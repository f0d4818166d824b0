// Stand-in for a Minecraft server: loads the plug-in, then turns input lines into events.
package org.bukkit;

import java.io.File;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this is a class whose main loads the plug-in and
 * replays input lines as player events.
 */
public class Server {
	public static void main(String[] args) throws Exception {
		Bukkit.players.clear();
		PluginManager events = Bukkit.pluginManager = new PluginManager();
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins", yml.get("name"));
		plugin.onEnable();

		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().trim().split(" +", 2);
			if (line.length < 2) continue;
			Player p = Bukkit.players.computeIfAbsent(line[0], Player::new);
			String[] a = line[1].split(" +");
			switch (a[0]) {
			case "click": events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(a[1])))); break;
			case "air":
				p.hand = item(a, 1);
				events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
				break;
			case "ender": p.getEnderChest().setItem(Integer.parseInt(a[1]), item(a, 2)); break;
			case "put": p.open.setItem(Integer.parseInt(a[1]), item(a, 2)); break;
			case "close": p.closeInventory(); break;
			case "sneak": p.sneaking = !p.sneaking; break;
			case "op": p.op = true; break;
			case "quit": events.callEvent(new PlayerQuitEvent(p)); Bukkit.players.remove(line[0]); break;
			default:
				PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(p, line[1]);
				if (a[0].startsWith("/")) events.callEvent(command);
				// A line without a leading slash gets Unknown command here, where Bukkit treats it
				// as chat.
				if (!command.isCancelled()) p.sendMessage("Unknown command");
			}
		}
	}

	static ItemStack item(String[] a, int i) {
		return new ItemStack(Material.valueOf(a[i]), a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
	}
}

// Bukkit API stand-in.
package org.bukkit;

import java.util.HashMap;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static HashMap<String, Player> players = new HashMap<>();
	static PluginManager pluginManager;

	public static int getPort() { return 25565; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static Player getPlayer(String name) { return players.get(name); }
	/**
	 * Drops the owner, which Bukkit keeps as the inventory holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}

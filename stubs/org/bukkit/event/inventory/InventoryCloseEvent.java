// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends PlayerEvent {
	private final Inventory inventory;

	/**
	 * Built from a player and an inventory; Bukkit's event takes an InventoryView.
	 */
	public InventoryCloseEvent(Player player, Inventory inventory) { super(player); this.inventory = inventory; }
	public Inventory getInventory() { return inventory; }
}

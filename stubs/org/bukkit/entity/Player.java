// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity {
	private final String name;
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	public Inventory open;
	public ItemStack hand = new ItemStack(Material.AIR, 0);
	public boolean op, sneaking;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Derived from the name, where Bukkit returns the account's id.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public boolean isOp() { return op; }
	// as with no permissions plug-in: ops only
	public boolean hasPermission(String node) { return op; }
	public boolean isSneaking() { return sneaking; }
	public ItemStack getItemInHand() { return hand; }
	public Inventory getEnderChest() { return enderChest; }
	public Location getLocation() { return new Location(); }
	/**
	 * Always an AIR block, ignoring both arguments; Bukkit traces the line of sight.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int distance) { return new Block(Material.AIR); }
	public void sendMessage(String text) { System.out.println(name + " reads " + text); }
	public void playSound(Location at, Sound sound, float volume, float pitch) { System.out.println(name + " hears " + sound); }

	public void openInventory(Inventory inv) {
		closeInventory();
		(open = inv).viewers.add(this);
		System.out.println(name + " sees " + inv);
	}

	public void closeInventory() {
		if (open == null) return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
		open.viewers.remove(this);
		open = null;
	}
}

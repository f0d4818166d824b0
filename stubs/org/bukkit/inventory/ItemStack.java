// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	public Material type; // public fields and a bare constructor: SnakeYAML writes and reads it as a bean
	public int amount;

	public ItemStack() {}
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public String toString() { return type + " x" + amount; }
}

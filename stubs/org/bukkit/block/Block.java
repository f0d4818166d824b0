// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Material type;

	public Block(Material type) { this.type = type; }
	public Material getType() { return type; }
	/**
	 * An empty Location, not the block's position as in Bukkit.
	 */
	public Location getLocation() { return new Location(); }
}

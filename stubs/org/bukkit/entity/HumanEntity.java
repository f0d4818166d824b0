// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

public abstract class HumanEntity {
	public abstract UUID getUniqueId();
	public abstract void closeInventory();
}

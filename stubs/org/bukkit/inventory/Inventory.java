// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.entity.HumanEntity;

public class Inventory {
	private final String title;
	private ItemStack[] items;
	public final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
	public String getName() { return title; }
	public ItemStack[] getContents() { return items.clone(); }
	/**
	 * Arrays that are too long are cut here, where Bukkit throws IllegalArgumentException.
	 */
	public void setContents(ItemStack[] contents) { items = Arrays.copyOf(contents, items.length); }
	public void clear() { Arrays.fill(items, null); }
	// a copy: viewers may close while it is walked
	public List<HumanEntity> getViewers() { return new ArrayList<>(viewers); }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public String toString() { return title + Arrays.stream(items).filter(i -> i != null).collect(Collectors.toList()); }
}

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, ENDER_CHEST, DIAMOND, STONE }

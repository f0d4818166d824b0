// Bukkit API stand-in.
package org.bukkit;

public enum Material { AIR, ENDER_CHEST, DIAMOND, STONE }

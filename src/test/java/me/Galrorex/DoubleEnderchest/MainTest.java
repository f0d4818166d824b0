/*
 * Drives the plug-in end to end through the stub Server. run feeds lines of the form "player
 * action args" on standard input and captures what players see, read and hear. The tests check
 * that text and the files written under a temporary folder. Each run reloads the plug-in and
 * clears the players, but the folder persists within a test, so a later run or a quit and reopen
 * checks saving and loading.
 */
package me.Galrorex.DoubleEnderchest;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(seen));
		try { Server.main(new String[] { tmp.getRoot().getPath() }); } finally { System.setOut(out); }
		return seen.toString();
	}

	void has(String out, String... parts) { for (String part : parts) assertTrue(out, out.contains(part)); }

	File file(String name) { return new File(tmp.getRoot(), "DoubleEnderchest/" + name); }

	@Test public void enableWritesConfig() throws Exception {
		run("");
		has(new String(Files.readAllBytes(file("config.yml").toPath())), "config_version: 2");
	}

	@Test public void commandOpensChestWithEnderChestItems() throws Exception {
		has(run("a ender 0 DIAMOND 5\na /dec"), "a sees Double Enderchest[DIAMOND x5]");
		// Slot 0 of the ender chest is empty after opening, so its items were moved into the
		// double chest rather than copied.
		assertNull(Bukkit.getPlayer("a").getEnderChest().getContents()[0]);
		// The test writes a config that turns permissions on; stub players hold permissions only
		// as ops, and b is not one.
		Files.write(file("config.yml").toPath(), "commands: [dec]\nuse_permissions: true".getBytes());
		has(run("b /dec"), "You do not have permission");
	}

	@Test public void clickOnEnderChestOpensUnlessSneaking() throws Exception {
		// Trace: the stone click and the click while sneaking open nothing, and only the click
		// after sneaking is toggled off prints, so the output is one line.
		assertEquals("a sees Double Enderchest[]\n", run("a click STONE\na sneak\na click ENDER_CHEST\na sneak\na click ENDER_CHEST"));
	}

	@Test public void airClickHoldingEnderChestsOpens() throws Exception {
		assertEquals("a sees Double Enderchest[]\n", run("a air DIAMOND 1\na air ENDER_CHEST 16"));
	}

	@Test public void closedChestIsSavedAndLoaded() throws Exception {
		// quit drops player a, so the second /dec builds a fresh Player, and DIAMOND x2 must come
		// from the plug-in's saved state.
		has(run("a /dec\na put 3 DIAMOND 2\na close\na quit\na /dec"), "a hears CHEST_OPEN\na sees Double Enderchest[DIAMOND x2]");
		assertTrue(file("Inventories/" + Bukkit.getPlayer("a").getUniqueId() + ".yml").exists());
	}

	@Test public void nameFileIsRenamedToUuid() throws Exception {
		file("Inventories").mkdirs();
		Files.write(file("Inventories/a.yml").toPath(), "inventory.content: [!!org.bukkit.inventory.ItemStack {type: STONE, amount: 4}]".getBytes());
		has(run("a /dec"), "a sees Double Enderchest[STONE x4]");
		assertFalse(file("Inventories/a.yml").exists());
	}

	@Test public void opViewsAndEditsOtherChest() throws Exception {
		// c sneak only creates player c, who never opened a chest; x never appears, so it is not
		// found.
		has(run("a /dec\na put 0 DIAMOND 3\na close\nc sneak\nb /dec a\nb op\nb /dec x\nb /dec c\nb /dec a\nb put 1 STONE 7\nb close\na quit\na /dec"),
				"You do not have permission", "Player not found", "not have a double enderchest", "b sees Double Enderchest[DIAMOND x3]", "a sees Double Enderchest[DIAMOND x3, STONE x7]");
	}

	@Test public void usageAndOtherCommands() throws Exception {
		has(run("a /dec x y\na /spawn"), "Usage: /dec [player]", "a reads Unknown command");
	}
}

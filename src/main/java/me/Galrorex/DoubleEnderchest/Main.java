/*
 * Replaces the ender chest with a 54-slot inventory that is kept per player in YAML files named by
 * UUID under the plugin's Inventories folder. Commands from the configured list, right-clicking an
 * ender chest block, or right-clicking air while holding one all lead to openchest. openchest
 * builds the inventory from the file, or on first use from the vanilla ender chest, and caches it
 * in the static invs map. Closing the inventory writes it back through save, and quitting closes
 * its viewers and drops the cache entry. Staff can open another player's stored chest with
 * openotherchest, which shares the same cache.
 */
package me.Galrorex.DoubleEnderchest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Sends one stats request that carries the server port, ignoring any failure, then registers
	 * the handlers and stamps config_version 2 into the saved config.
	 */
	public void onEnable(){
		//plugin metrics
		  try
		  {
		    URL url = new URL("http://stats.example/stats.php?port=" + Bukkit.getPort() + "&plugin=dec1.0.1");
		    URLConnection conn = url.openConnection();
		    
		    conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:25.0) Gecko/20100101 Firefox/25.0");
		    
	        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		    String inputLine;
		    String content = "";
		    // Joins the response lines with no separator; the request, network and read steps all
		    // sit inside the catch, so a failure never stops enabling.
		    while ((inputLine = br.readLine()) != null) {
		        content += inputLine;
		    }
		    br.close();
		  }
		  catch (Exception ex)
		  {
			//ignore
		  }
		
		Bukkit.getPluginManager().registerEvents(this, this);
		// saveDefaultConfig writes the bundled config only when none exists, so user edits survive
		// and only config_version is overwritten.
		saveDefaultConfig();
		getConfig().set("config_version", 2);
		saveConfig();
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		if (invs.containsKey(e.getPlayer())){
			// closeInventory fires InventoryCloseEvent at once, so onCloseInv saves the chest
			// while it is still in invs; the entry is removed only afterwards.
			for (HumanEntity p : invs.get(e.getPlayer()).getViewers()){
				p.closeInventory();
			}
			invs.remove(e.getPlayer());
		} else return;
	}
	
	/**
	 * Precondition: invs must hold p, because get returns null otherwise and getContents throws.
	 * The file is overwritten and inv.open is reset to false.
	 */
	public void save(Player p) throws IOException{
		YamlConfiguration yaml = new YamlConfiguration();
		yaml.set("inventory.content", invs.get(p).getContents());
		yaml.set("inv.open", false);
		File uuidFile = new File(this.getDataFolder() + "/Inventories/", p.getUniqueId().toString() + ".yml");
		uuidFile.getParentFile().mkdirs();
		uuidFile.createNewFile();
		yaml.save(uuidFile);
	}
	
	public void openchest(Player p) throws IOException{	
		if (invs.containsKey(p)){
			p.openInventory(invs.get(p));
		}
		else{
			File nameFile = new File(this.getDataFolder() + "/Inventories/", p.getName() + ".yml");
			File uuidFile = new File(this.getDataFolder() + "/Inventories/", p.getUniqueId().toString() + ".yml");
			// Moves a file named after the player's name to the UUID name, so older saves are
			// found by UUID from then on.
			if (nameFile.exists()){
				nameFile.renameTo(uuidFile);
			}
			
			int size = 54;
			ItemStack[] content = null;
			// With no file, the vanilla ender chest contents are moved in and the vanilla chest is
			// cleared, so the items exist only once. For example, its 27 slots land in the first
			// slots of the 54-slot chest.
			if (!(uuidFile.exists())){
				content = p.getEnderChest().getContents();
				p.getEnderChest().clear();
			}
			else{
				YamlConfiguration yaml = YamlConfiguration.loadConfiguration(uuidFile);
				content = ((List<ItemStack>) yaml.get("inventory.content")).toArray(new ItemStack[0]);
				// inv.open marks an open session: the open sound plays only when the flag is
				// false, and save clears the flag again.
				if (!(yaml.getBoolean("inv.open"))) p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1f, 1f);
				yaml.set("inv.open", true);
				yaml.save(new File(this.getDataFolder() + "/Inventories/", p.getUniqueId().toString() + ".yml"));
			}
			
			// onCloseInv matches on this exact title, so both places must use the same text.
			Inventory inv = Bukkit.createInventory(null, size, "Double Enderchest");
			inv.setContents(content);
			p.openInventory(inv);
			// Later opens by this player, and staff views, reuse this same Inventory object, so
			// every viewer sees the same edits.
			invs.put(p, inv);
		}
	}
	
	@EventHandler
	public void onCloseInv(InventoryCloseEvent e){
		// Matches by title alone; the inventory is saved under the player it is kept for in invs
		// (its owner), whoever closes it, including staff who opened it via openotherchest.
		if (e.getInventory().getName().equals("Double Enderchest")){
			// The sound check reads the file of whoever closes the inventory, and the sound plays
			// at the block they are looking at, up to 10 blocks away.
			YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new File(this.getDataFolder() + "/Inventories/", e.getPlayer().getUniqueId().toString() + ".yml"));
			if (yaml.getBoolean("inv.open")) ((Player) e.getPlayer()).playSound(((Player) e.getPlayer()).getTargetBlock(null, 10).getLocation(), Sound.CHEST_CLOSE, 1f, 1f);
			try {
				// The owner is found by matching the same object with ==, so a staff member's
				// close saves under the owner's UUID.
				for (Player owner : invs.keySet()) if (invs.get(owner) == e.getInventory()) save(owner);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	@EventHandler
	public void commandProcessor(PlayerCommandPreprocessEvent e) throws IOException{
		// A message like "/ec name" becomes ["ec", "name"]; only the first slash is removed, and
		// args[0] must be in the configured commands list.
		String[] args = e.getMessage().replaceFirst("/", "").split(" ");
		if (getConfig().getStringList("commands").contains(args[0])){
			e.setCancelled(true);
			if (args.length == 1){
				if ((!(getConfig().getBoolean("use_permissions"))) || e.getPlayer().hasPermission("doubleenderchest.command") || e.getPlayer().isOp()){
					openchest(e.getPlayer());
				}
				else{
					e.getPlayer().sendMessage("§cYou do not have permission to run this command.");
				}
			}
			else if (args.length == 2){
				if (e.getPlayer().hasPermission("doubleenderchest.viewother") || e.getPlayer().isOp()){
					try{
						// For an offline player getPlayer returns null, target.getName then
						// throws, and that exception is reported as "Player not found".
						openotherchest(e.getPlayer(), Bukkit.getPlayer(args[1]));
					}
					catch (Exception ex){
						e.getPlayer().sendMessage("§4Player not found");
					}
				}
				else{
					e.getPlayer().sendMessage("§cYou do not have permission to run this command.");
				}
			}
			else{
				e.getPlayer().sendMessage("§cUsage: /" + getConfig().getStringList("commands").get(0) + " [player]");
			}
		}
	}
	
	//open the double enderchest when a player right-clicks an ender chest block, or right-clicks air holding an ender chest
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		// Sneaking players keep the vanilla behaviour.
		if (e.getPlayer().isSneaking()) return;
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if (e.getClickedBlock().getType().equals(Material.ENDER_CHEST)){
				if (!(getConfig().getBoolean("use_permissions")) || e.getPlayer().hasPermission("doubleenderchest.chest") || e.getPlayer().isOp()){
					// Cancelling stops the vanilla ender chest from opening as well.
					e.setCancelled(true);
					try {
						openchest(e.getPlayer());
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			else{
				return;
			}
		}
		else if (e.getAction().equals(Action.RIGHT_CLICK_AIR)){
			if(e.getPlayer().getItemInHand().getType().equals(Material.ENDER_CHEST)){
				if (!(getConfig().getBoolean("use_permissions")) || e.getPlayer().hasPermission("doubleenderchest.item") || e.getPlayer().isOp()){
					e.setCancelled(true);
					try {
						openchest(e.getPlayer());
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
			else return;
		}
	}
	
	/**
	 * Maps each owner to their live chest; an entry stays until that owner quits.
	 */
	static HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();
	
	/**
	 * Unlike openchest, this needs an existing file and never takes the vanilla ender chest
	 * contents. It also leaves the sound flag unchanged.
	 */
	public void openotherchest(Player p, Player target) throws IOException{	
		if (invs.containsKey(target)){
			p.openInventory(invs.get(target));
		}
		else{
			File nameFile = new File(this.getDataFolder() + "/Inventories/", target.getName() + ".yml");
			File uuidFile = new File(this.getDataFolder() + "/Inventories/", target.getUniqueId().toString() + ".yml");
			if (nameFile.exists()){
				nameFile.renameTo(uuidFile);
			}
			
			int size = 54;
			if (!(uuidFile.exists())){
				p.sendMessage("§4This player does not have a double enderchest");
				return;
			}
			else{
				YamlConfiguration yaml = YamlConfiguration.loadConfiguration(uuidFile);
				ItemStack[] content = ((List<ItemStack>) yaml.get("inventory.content")).toArray(new ItemStack[0]);

				Inventory inv = Bukkit.createInventory(null, size, "Double Enderchest");
				inv.setContents(content);
				// The chest is cached under the target, so the target's own opens share it and
				// closing it saves under the target.
				invs.put(target, inv);
				p.openInventory(inv);
			}
		}
	}
}

// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	public File dataFolder; // set by the server
	private YamlConfiguration config;

	public void onEnable() {}
	public File getDataFolder() { return dataFolder; }
	private File configFile() { return new File(dataFolder, "config.yml"); }

	public YamlConfiguration getConfig() {
		// Reads only the file; Bukkit also sets the jar's config.yml as defaults.
		if (config == null) config = YamlConfiguration.loadConfiguration(configFile());
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		if (!configFile().exists()) try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), configFile().toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

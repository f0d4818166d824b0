// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private static final LoaderOptions options = new LoaderOptions();
	static { options.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName())); }
	private Map<String, Object> data = new HashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.data = new Yaml(options).load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		} catch (IOException e) {
		}
		return config;
	}

	/**
	 * Dotted paths stay one flat key here, where Bukkit nests them into sections.
	 */
	public void set(String path, Object value) { data.put(path, value); }
	public Object get(String path) { return data.get(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public List<String> getStringList(String path) { return (List<String>) data.getOrDefault(path, new ArrayList<>()); }
	public void save(File file) throws IOException { Files.write(file.toPath(), new Yaml().dump(data).getBytes("UTF-8")); }
}

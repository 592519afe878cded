// Stand-in for the Bukkit API of a Minecraft server: reads a YAML file into a configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()){
			try(Reader in = Files.newBufferedReader(file.toPath())){
				// Malformed YAML throws here; Bukkit logs it and returns empty.
				Map<String, Object> root = new Yaml().load(in);
				if(root != null)
					config.root = root;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}

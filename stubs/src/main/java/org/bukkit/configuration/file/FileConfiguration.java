// Stand-in: no reachable registry serves the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	final File file;
	Map<String, Object> values, defaults;
	boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		values = read(() -> new FileInputStream(file));
		this.defaults = read(defaults::openStream);
	}

	/**
	 * An unparsable file also gives an empty map silently; YamlConfiguration logs it.
	 */
	static Map<String, Object> read(Callable<InputStream> source) {
		try (InputStream in = source.call()) {
			return Objects.requireNonNullElse(new Yaml().load(in), new LinkedHashMap<>());
		} catch (Exception e) {
			return new LinkedHashMap<>();
		}
	}

	Object get(String path) {
		for (Object value : List.of(values, defaults)) {
			for (String key : path.split("\\."))
				value = value instanceof Map<?, ?> section ? section.get(key) : null;
			if (value != null)
				return value;
		}
		return null;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }

	public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value stays as a key set to null; Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean value) { copyDefaults = value; }

	public void save() {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

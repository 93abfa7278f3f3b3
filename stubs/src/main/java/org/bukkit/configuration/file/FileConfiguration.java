// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values;
	final Map<String, Object> defaults;
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.defaults = new Yaml().load(defaults);
		Map<String, Object> read = null;
		// A failed read or malformed YAML throws here; Bukkit's reloadConfig logs it and goes on
		// with an empty config plus the defaults.
		try (InputStream in = new FileInputStream(file)) {
			read = new Yaml().load(in);
		} catch (FileNotFoundException e) {
			// no file yet: the defaults stand
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		values = read != null ? read : new LinkedHashMap<>();
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes the defaults that the file lacks. */
	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		// A set value that is not a boolean gives false here; Bukkit falls back to the default's
		// boolean.
		return Boolean.TRUE.equals(get(path));
	}

	Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	public void save(File file) {
		if (copyDefaults) {
			merge(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	static void merge(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			Object old = to.putIfAbsent(key, value);
			if (old instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) value, (Map<String, Object>) old);
			}
		});
	}
}

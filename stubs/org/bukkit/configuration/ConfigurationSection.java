// Stand-in for Bukkit's ConfigurationSection: a map SnakeYAML read, with no defaults to copy.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
    private final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map == null ? Map.of() : map; }

    /**
     * The deep flag is ignored and only top-level keys come back, whereas Bukkit with true also
     * lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    private Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(part) : null;
        return value;
    }
    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public List<String> getStringList(String path) {
        return get(path) instanceof List ? (List<String>) get(path) : List.of();
    }
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
    }
    public ConfigurationSection options() { return this; }
    public ConfigurationSection copyDefaults(boolean copy) { return this; }
}

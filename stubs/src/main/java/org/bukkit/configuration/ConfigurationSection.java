// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    /** A null value removes the path. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            Object child = map.get(path.substring(0, dot));
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                map.put(path.substring(0, dot), child);
            }
            new ConfigurationSection((Map<String, Object>) child).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Location location) {
            Map<String, Object> parts = new LinkedHashMap<>();
            parts.put("world", location.getWorld().getName());
            parts.put("x", location.getX());
            parts.put("y", location.getY());
            parts.put("z", location.getZ());
            parts.put("yaw", (double) location.getYaw());
            parts.put("pitch", (double) location.getPitch());
            map.put(path, parts);
        } else {
            map.put(path, value);
        }
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /** Only the direct keys: deeper ones are asked for by no caller. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public Location getLocation(String path) {
        ConfigurationSection parts = getConfigurationSection(path);
        if (parts == null) {
            return null;
        }
        // Any map with these keys reads back as a Location here, and a missing number throws
        // NullPointerException.
        return new Location(Bukkit.getWorld(parts.getString("world")), parts.number("x"), parts.number("y"),
                parts.number("z"), (float) parts.number("yaw"), (float) parts.number("pitch"));
    }

    private double number(String path) {
        return ((Number) get(path)).doubleValue();
    }
}

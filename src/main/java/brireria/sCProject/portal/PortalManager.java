/*
 * Keeps portals in memory keyed by name, along with which player UUID owns which portal names, and
 * mirrors both into portals.yml in the plugin's data folder. The constructor opens or creates that
 * file and then rebuilds both maps from it. Setting a point, assigning an owner and removing a
 * portal each call savePortals, which rewrites the whole portals section from memory. Location
 * lookups treat each point as the centre of a flat 3x3 block area.
 */
package brireria.sCProject.portal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PortalManager {
    /**
     * Portal name to portal; the name is also the key under portals in the YAML file, so a name is
     * unique across all players.
     */
    private final Map<String, Portal> portals = new HashMap<>();
    /**
     * Owner UUID to the portal names that owner holds; sets can be left empty after a removal.
     */
    private final Map<UUID, Set<String>> playerPortals = new HashMap<>();
    private final int maxPortalsPerPlayer = 5;
    private final JavaPlugin plugin;
    private File dataFile;
    private FileConfiguration dataConfig;

    public PortalManager(JavaPlugin plugin) {
        this.plugin = plugin;
        // dataConfig must be set before the two loaders read from it.
        createConfigFile();
        loadPortals();
        loadPlayerPortals();
    }

    private void createConfigFile() {
        this.dataFile = new File(plugin.getDataFolder(), "portals.yml");
        if (!dataFile.exists()) {
            dataFile.getParentFile().mkdirs();
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().severe("Не удалось создать файл portals.yml: " + e.getMessage());
            }
        }
        this.dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public void savePortals() {
        // Dropping the whole section first means portals no longer in memory disappear from the
        // file instead of lingering.
        dataConfig.set("portals", null);

        for (Map.Entry<String, Portal> entry : portals.entrySet()) {
            String portalName = entry.getKey();
            Portal portal = entry.getValue();
            // A portal with only one point set is not written, and neither is its owner, so it
            // does not survive a restart.
            if (portal.getPoint1() != null && portal.getPoint2() != null) {
                dataConfig.set("portals." + portalName + ".point1", portal.getPoint1());
                dataConfig.set("portals." + portalName + ".point2", portal.getPoint2());

                UUID owner = getPortalOwner(portalName);
                if (owner != null) {
                    dataConfig.set("portals." + portalName + ".owner", owner.toString());
                }
            }
        }

        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Не удалось сохранить порталы в portals.yml: " + e.getMessage());
        }
    }

    private void loadPortals() {
        if (dataConfig.getConfigurationSection("portals") != null) {
            Set<String> portalNames = dataConfig.getConfigurationSection("portals").getKeys(false);
            for (String name : portalNames) {
                Location point1 = dataConfig.getLocation("portals." + name + ".point1");
                Location point2 = dataConfig.getLocation("portals." + name + ".point2");
                if (point1 != null && point2 != null) {
                    Portal portal = new Portal(name);
                    portal.setPoint1(point1);
                    portal.setPoint2(point2);
                    portals.put(name, portal);
                    plugin.getLogger().info("Загружен портал: " + name);
                }
            }
        }
    }

    private void loadPlayerPortals() {
        if (dataConfig.getConfigurationSection("portals") != null) {
            Set<String> portalNames = dataConfig.getConfigurationSection("portals").getKeys(false);
            for (String name : portalNames) {
                String ownerStr = dataConfig.getString("portals." + name + ".owner");
                if (ownerStr != null) {
                    // A malformed owner string makes UUID.fromString throw
                    // IllegalArgumentException, which propagates out of the constructor.
                    UUID owner = UUID.fromString(ownerStr);
                    this.playerPortals.computeIfAbsent(owner, k -> new HashSet<>()).add(name);
                }
            }
        }
    }

    public void setPortalPoint(String portalName, int pointNumber, Location location) {
        // Creates the portal on first use of a name; any pointNumber other than 1 or 2 changes
        // nothing but still triggers a save.
        Portal portal = this.portals.computeIfAbsent(portalName, Portal::new);
        if (pointNumber == 1) {
            portal.setPoint1(location);
        } else if (pointNumber == 2) {
            portal.setPoint2(location);
        }
        savePortals();
    }

    public Portal getPortal(String portalName) {
        return this.portals.get(portalName);
    }

    public Portal findPortalByLocation(Location location) {
        for (Portal portal : portals.values()) {
            // Point1 is checked before point2, and portals are visited in HashMap order, so
            // overlapping areas resolve to whichever portal comes first.
            if (portal.getPoint1() != null && isStructureBlock(portal.getPoint1(), location)) {
                return portal;
            }
            if (portal.getPoint2() != null && isStructureBlock(portal.getPoint2(), location)) {
                return portal;
            }
        }
        return null;
    }

    public Portal findPortalByStructureLocation(Location structureLocation) {
        for (Portal portal : portals.values()) {
            // Unlike findPortalByLocation, this needs Location.equals to match the block-aligned
            // location of a point, world included, so a location with fractional coordinates or
            // non-zero yaw or pitch never matches.
            if (portal.getPoint1() != null && portal.getPoint1().getBlock().getLocation().equals(structureLocation)) {
                return portal;
            }
            if (portal.getPoint2() != null && portal.getPoint2().getBlock().getLocation().equals(structureLocation)) {
                return portal;
            }
        }
        return null;
    }

    public void removePortal(String portalName) {
        Portal removedPortal = this.portals.remove(portalName);
        if (removedPortal != null) {
            for (Map.Entry<UUID, Set<String>> entry : this.playerPortals.entrySet()) {
                // The name is dropped from every owner's set; an owner left with an empty set
                // keeps its entry, which counts as zero portals in canCreateMorePortals.
                entry.getValue().remove(portalName);
            }
            savePortals();
        }
    }

    public boolean isPlayerInPortalStructure(Location playerLocation, Location structureCenter) {
        return isStructureBlock(structureCenter, playerLocation);
    }

    // The structure is the 3x3 block area on the same height as its center
    private boolean isStructureBlock(Location structureCenter, Location blockLocation) {
        // The getBlock coordinate accessors floor the values, so a point at x -4.3 lies in block
        // -5.
        int centerX = structureCenter.getBlockX();
        int centerY = structureCenter.getBlockY();
        int centerZ = structureCenter.getBlockZ();
        int blockX = blockLocation.getBlockX();
        int blockY = blockLocation.getBlockY();
        int blockZ = blockLocation.getBlockZ();
        // Example: centre (10, 64, -5) matches x 9 to 11 and z -6 to -4 at y 64 only, in the
        // centre's world.
        return (structureCenter.getWorld().equals(blockLocation.getWorld()) && blockY == centerY && Math.abs(blockX - centerX) <= 1 && Math.abs(blockZ - centerZ) <= 1);
    }

    public boolean canCreateMorePortals(Player player) {
        // A player with no entry may create one; otherwise the count must be below 5, so a player
        // holding 5 names is refused.
        return !this.playerPortals.containsKey(player.getUniqueId()) || this.playerPortals.get(player.getUniqueId()).size() < this.maxPortalsPerPlayer;
    }

    public void assignPortalToPlayer(String portalName, Player player) {
        // The limit is not checked here, and the name is not taken out of any other owner's set.
        this.playerPortals.computeIfAbsent(player.getUniqueId(), k -> new HashSet<>()).add(portalName);
        savePortals();
    }

    public UUID getPortalOwner(String portalName) {
        for (Map.Entry<UUID, Set<String>> entry : this.playerPortals.entrySet()) {
            // Returns the first owner found in HashMap order, or null when no set holds the name.
            if (entry.getValue().contains(portalName)) return entry.getKey();
        }
        return null;
    }

    public Set<String> getPlayerPortals(UUID playerId) {
        // Returns null for a player with no entry, not an empty set.
        return this.playerPortals.get(playerId);
    }
}

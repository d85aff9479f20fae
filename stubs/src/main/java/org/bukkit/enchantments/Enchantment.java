// Stand-in for the Bukkit API.
package org.bukkit.enchantments;

import org.bukkit.Material;

/**
 * An enum in this stub, while Bukkit's Enchantment is not.
 */
public enum Enchantment {
    ARROW_FIRE(1, Material.BOW);

    private final int maxLevel;
    private final Material item;

    Enchantment(int maxLevel, Material item) {
        this.maxLevel = maxLevel;
        this.item = item;
    }

    public boolean fits(Material type, int level) {
        return type == item && level >= 1 && level <= maxLevel;
    }
}

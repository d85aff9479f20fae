// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, BOW, GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS
}

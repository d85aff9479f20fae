// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Unlike Bukkit, where EntityEquipment is an interface with a getter for each slot, this stub only
 * stores the five items and shows them through toString.
 */
public class EntityEquipment {
    /** Helmet, chestplate, leggings, boots, main hand. */
    private final ItemStack[] items = new ItemStack[5];

    public void setHelmet(ItemStack item) {
        items[0] = item;
    }

    public void setChestplate(ItemStack item) {
        items[1] = item;
    }

    public void setLeggings(ItemStack item) {
        items[2] = item;
    }

    public void setBoots(ItemStack item) {
        items[3] = item;
    }

    public void setItemInMainHand(ItemStack item) {
        items[4] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}

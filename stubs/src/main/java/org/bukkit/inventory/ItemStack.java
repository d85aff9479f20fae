// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this.type = type;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        if (!enchantment.fits(type, level)) {
            throw new IllegalArgumentException(enchantment + " " + level + " does not fit " + type);
        }
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        // Bukkit's ItemStack prints differently, with the amount and any item meta beside the
        // type.
        return enchantments.isEmpty() ? type.toString() : type + " " + enchantments;
    }
}

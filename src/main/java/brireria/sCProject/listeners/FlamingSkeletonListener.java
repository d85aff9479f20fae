/*
 * Each time a skeleton starts burning, a random roll may turn it into a named, fire-resistant
 * skeleton in gold armour holding a Flame bow; other burning entities are left unchanged.
 */
package brireria.sCProject.listeners;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlamingSkeletonListener implements Listener {
    private final Random random = new Random();


    private final double chance = 0.25;

    @EventHandler
    public void onEntityCombust(EntityCombustEvent event) {
        Entity entity = event.getEntity();


        // The roll passes when nextDouble() is at most 0.25, about one burn in four, and every
        // combust event rolls again, so a skeleton that missed once can still be converted on a
        // later burn.
        if (!(entity instanceof LivingEntity) || entity.getType() != EntityType.SKELETON || random.nextDouble() > chance) {
            return;
        }


        Skeleton skeleton = (Skeleton) entity;
        skeleton.setCustomName(ChatColor.GOLD + "Огненный скелет");
        skeleton.setCustomNameVisible(true);


        skeleton.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 0));


        EntityEquipment equipment = skeleton.getEquipment();
        if (equipment != null) {

            // Clearing first removes whatever the skeleton already carried, such as its usual bow,
            // before the new gear is put on.
            equipment.clear();


            equipment.setHelmet(new ItemStack(Material.GOLDEN_HELMET));
            equipment.setChestplate(new ItemStack(Material.GOLDEN_CHESTPLATE));
            equipment.setLeggings(new ItemStack(Material.GOLDEN_LEGGINGS));
            equipment.setBoots(new ItemStack(Material.GOLDEN_BOOTS));


            ItemStack bow = new ItemStack(Material.BOW);
            bow.addEnchantment(Enchantment.ARROW_FIRE, 1);
            equipment.setItemInMainHand(bow);
        }
    }
}

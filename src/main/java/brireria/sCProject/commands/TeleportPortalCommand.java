/*
 * Handles /tpa. With no arguments it lists the player's portal names from PortalManager. With one
 * name, it moves a player standing at either end of that portal to the other end, using a
 * per-player timestamp map to enforce a ten-second pause between teleports. Any other argument
 * count gets a usage message.
 */
package brireria.sCProject.commands;

import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import brireria.sCProject.portal.Portal;
import brireria.sCProject.portal.PortalManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Команда /tpa [Название портала].
 * Телепортирует игрока через указанный портал.
 */
public class TeleportPortalCommand implements CommandExecutor {

    private final PortalManager portalManager;
    /**
     * Keyed by player UUID and holding the time of that player's last teleport. It lives only in
     * memory in this executor and is shared by all portals, so using one portal also delays every
     * other.
     */
    private final HashMap<UUID, Long> cooldowns = new HashMap<>();
    private final long teleportCooldown = 10000; // 10 секунд в миллисекундах

    public TeleportPortalCommand(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда может быть использована только игроками!");
            return true;
        }

        Player player = (Player) sender;
        UUID playerId = player.getUniqueId();

        if (args.length == 0) {
            Set<String> playerPortals = portalManager.getPlayerPortals(playerId);
            // A null set from PortalManager is handled the same as an empty one.
            if (playerPortals != null && !playerPortals.isEmpty()) {
                player.sendMessage(ChatColor.GREEN + "Доступные порталы для телепортации:");
                for (String portalName : playerPortals) {
                    player.sendMessage(ChatColor.GRAY + "- " + portalName);
                }
                player.sendMessage(ChatColor.YELLOW + "Используйте: /tpa <Название портала> для телепортации.");
            } else {
                player.sendMessage(ChatColor.YELLOW + "У вас нет созданных порталов для телепортации.");
            }
            return true;
        }

        if (args.length == 1) {
            String portalName = args[0];
            Portal portal = portalManager.getPortal(portalName);

            if (portal == null) {
                player.sendMessage(ChatColor.RED + "Портал с названием '" + portalName + "' не найден.");
                return true;
            }

            if (!portal.isWorking() || portal.getPoint1() == null || portal.getPoint2() == null) {
                player.sendMessage(ChatColor.RED + "Портал '" + portalName + "' не работает или не полностью настроен.");
                return true;
            }

            Location playerLocation = player.getLocation();
            Location point1Base = portal.getPoint1().getBlock().getLocation();
            Location point2Base = portal.getPoint2().getBlock().getLocation();
            Location teleportLocation = null;
            boolean isInStructure1 = false;
            boolean isInStructure2 = false;

            // Tests the block at the player's feet (offset 0) and then the block below (offset
            // -1), so a player standing on top of the base block also counts.
            for (int yOffset = 0; yOffset >= -1; yOffset--) {
                Location checkLocation = playerLocation.clone().add(0, yOffset, 0).getBlock().getLocation();
                if (checkLocation.equals(point1Base) || portalManager.isPlayerInPortalStructure(checkLocation, point1Base)) {
                    isInStructure1 = true;
                    break;
                }
            }

            for (int yOffset = 0; yOffset >= -1; yOffset--) {
                Location checkLocation = playerLocation.clone().add(0, yOffset, 0).getBlock().getLocation();
                if (checkLocation.equals(point2Base) || portalManager.isPlayerInPortalStructure(checkLocation, point2Base)) {
                    isInStructure2 = true;
                    break;
                }
            }

            // Point 1 is tested first, so a player who matches both ends is sent to point 2.
            if (isInStructure1) {
                // Block locations sit at the block corner. Adding 0.5 to X and Z centers the
                // player, and adding 1.1 to Y lifts the feet just above the base, so a base at
                // (10, 64, -3) gives (10.5, 65.1, -2.5).
                teleportLocation = point2Base.clone().add(0.5, 1.1, 0.5);
            } else if (isInStructure2) {
                teleportLocation = point1Base.clone().add(0.5, 1.1, 0.5);
            }

            if (teleportLocation != null) {
                // The cooldown is checked only once a destination is found, so a misplaced attempt
                // neither consumes nor resets it. For example, with a last teleport at 1,000 ms, a
                // try at 9,000 ms gives 8,000 < 10,000 and is refused, while a try at 11,000 ms
                // passes.
                long currentTime = System.currentTimeMillis();
                if (cooldowns.containsKey(playerId)) {
                    long timeElapsed = currentTime - cooldowns.get(playerId);
                    if (timeElapsed < teleportCooldown) {
                        player.sendMessage(ChatColor.YELLOW + "Портал перезаряжается...");
                        return true;
                    }
                }

                // Copying pitch and yaw keeps the player facing the same way after the teleport.
                teleportLocation.setPitch(player.getLocation().getPitch());
                teleportLocation.setYaw(player.getLocation().getYaw());

                player.teleport(teleportLocation);
                // The timestamp is stored after teleport is called, so the pause counts from this
                // use.
                cooldowns.put(playerId, currentTime);
                player.sendMessage(ChatColor.GREEN + "Вы телепортировались через портал '" + portalName + "'.");
            } else {
                player.sendMessage(ChatColor.RED + "Вы должны находиться в структуре портала '" + portalName + "' чтобы использовать эту команду.");
            }
            return true;
        }

        player.sendMessage(ChatColor.RED + "Используйте: /tpa <Название портала>");
        return true;
    }
}

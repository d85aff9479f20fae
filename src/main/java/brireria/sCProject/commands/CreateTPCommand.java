/*
 * Handles /createtp, a player-only command that takes exactly one portal name. It checks the
 * player's portal allowance, then checks that the named portal already exists with both points
 * set, and then has PortalManager assign that portal to the player. Each failed check sends a red
 * message and stops. Every path returns true, so Bukkit never prints the command's usage text
 * itself.
 */
package brireria.sCProject.commands;

import brireria.sCProject.portal.Portal;
import brireria.sCProject.portal.PortalManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Команда /createtp <Название портала>.
 * Создаёт портал на основе двух ранее установленных точек.
 */
public class CreateTPCommand implements CommandExecutor {

    private final PortalManager portalManager;

    public CreateTPCommand(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда может быть использована только игроками!");
            return true;
        }

        Player player = (Player) sender;

        if (args.length != 1) {
            player.sendMessage(ChatColor.RED + "Используйте: /createtp <Название портала>");
            return true;
        }

        String portalName = args[0];

        // The allowance is checked before the name is looked up, so a player at the limit gets
        // this message even for an unknown name. The 5 in the text is fixed and is not read from
        // PortalManager.
        if (!portalManager.canCreateMorePortals(player)) {
            player.sendMessage(ChatColor.RED + "Вы достигли максимального количества порталов (5).");
            return true;
        }

        Portal portal = portalManager.getPortal(portalName);
        if (portal == null) {
            player.sendMessage(ChatColor.RED + "Портал с названием '" + portalName + "' не найден. Сначала установите точки.");
            return true;
        }

        if (portal.getPoint1() == null || portal.getPoint2() == null) {
            player.sendMessage(ChatColor.RED + "Для портала '" + portalName + "' не установлены обе точки.");
            return true;
        }

        portalManager.assignPortalToPlayer(portalName, player);
        player.sendMessage(ChatColor.GREEN + "Портал '" + portalName + "' успешно создан!");
        return true;
    }
}

/*
 * Handles /tplist. A sender that is not a player gets a red refusal. For a player, the code asks
 * PortalManager for the portal names it keeps under the player's UUID and sends each one as a gray
 * line under a green header, or a yellow notice when there are none. Every path returns true, so
 * Bukkit never adds the command's usage message.
 */
package brireria.sCProject.commands;

import java.util.Set;

import brireria.sCProject.portal.PortalManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Команда /tplist.
 * Показывает список порталов, созданных игроком.
 */
public class ListPortalsCommand implements CommandExecutor {

    private final PortalManager portalManager;

    public ListPortalsCommand(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда может быть использована только игроками!");
            return true;
        }

        Player player = (Player) sender;
        // A null set counts as having none.
        Set<String> playerPortals = portalManager.getPlayerPortals(player.getUniqueId());
        if (playerPortals == null || playerPortals.isEmpty()) {
            player.sendMessage(ChatColor.YELLOW + "У вас нет созданных порталов.");
            return true;
        }

        player.sendMessage(ChatColor.GREEN + "Ваши порталы:");
        // Names arrive in the iteration order of whatever set PortalManager returns.
        for (String portalName : playerPortals) {
            player.sendMessage(ChatColor.GRAY + "- " + portalName);
        }
        return true;
    }
}

/*
 * Supplies tab completions for /tpa. While a player types the first argument, it returns the
 * player's portal names from PortalManager that start with the typed text. The match is
 * case-sensitive. Any other sender, any other argument position, or a null set gives an empty
 * list.
 */
package brireria.sCProject.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import brireria.sCProject.portal.PortalManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Дополнение команды /tpa: названия порталов игрока, начинающиеся с набранного текста.
 */
public class TeleportPortalTabCompleter implements TabCompleter {

    private final PortalManager portalManager;

    public TeleportPortalTabCompleter(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if (sender instanceof Player && args.length == 1) {
            Set<String> playerPortals = portalManager.getPlayerPortals(((Player) sender).getUniqueId());
            if (playerPortals != null) {
                for (String portalName : playerPortals) {
                    // An empty prefix matches every name, so "/tpa " with a trailing space offers
                    // all of the player's portals.
                    if (portalName.startsWith(args[0])) {
                        completions.add(portalName);
                    }
                }
            }
        }
        return completions;
    }
}

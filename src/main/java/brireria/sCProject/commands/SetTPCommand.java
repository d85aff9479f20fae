/*
 * Handles /settp <name> <1|2>, which records the stone block under a player as point 1 or 2 of the
 * named portal through PortalManager.setPortalPoint. The checks run in order: the sender must be a
 * player, there must be exactly two arguments with the second literally "1" or "2", and the block
 * below must be STONE. Each failed check sends a red message and stops.
 */
package brireria.sCProject.commands;

import brireria.sCProject.portal.PortalManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Команда /settp <Название портала> <1|2>.
 * Устанавливает точку портала на центральный каменный блок структуры, на котором стоит игрок.
 */
public class SetTPCommand implements CommandExecutor {

    private final PortalManager portalManager;

    public SetTPCommand(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда может быть использована только игроками!");
            return true;
        }

        Player player = (Player) sender;

        // Checking the literal strings first means the parseInt below cannot throw, and forms such
        // as "01" are refused here.
        if (args.length != 2 || !(args[1].equals("1") || args[1].equals("2"))) {
            player.sendMessage(ChatColor.RED + "Используйте: /settp <Название портала> <1|2>");
            return true;
        }

        String portalName = args[0];
        int pointNumber = Integer.parseInt(args[1]);

        // The block under the player's feet; for example, feet at y=64.0 stand on block 63.
        Block block = player.getLocation().clone().add(0, -1, 0).getBlock();
        if (block.getType() != Material.STONE) {
            player.sendMessage(ChatColor.RED + "Встаньте на центральный каменный блок структуры портала.");
            return true;
        }

        // This stores the block's whole-number corner, not the player's position; for example,
        // feet at 20.5 64 0.5 save 20 63 0.
        portalManager.setPortalPoint(portalName, pointNumber, block.getLocation());
        player.sendMessage(ChatColor.GREEN + "Точка " + pointNumber + " портала '" + portalName + "' установлена.");
        return true;
    }
}

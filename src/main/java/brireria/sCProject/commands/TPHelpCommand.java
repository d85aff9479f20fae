/*
 * Handles /tphelp by sending a player a fixed, colored list of the portal commands and their
 * arguments; it keeps no state and ignores any arguments.
 */
package brireria.sCProject.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPHelpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда может быть использована только игроками!");
            return true;
        }

        Player player = (Player) sender;
        player.sendMessage(ChatColor.GREEN + "--- " + ChatColor.YELLOW + "Помощь по командам порталов" + ChatColor.GREEN + " ---");
        // This text only describes usage, and the real argument checks live in each command's own
        // executor, so a change to any of those commands needs a matching edit here.
        player.sendMessage(ChatColor.YELLOW + "/settp <Название портала> <1|2>" + ChatColor.GRAY + " - Устанавливает первую или вторую точку портала, находясь на центральном каменном блоке структуры.");
        player.sendMessage(ChatColor.YELLOW + "/createtp <Название портала>" + ChatColor.GRAY + " - Создает портал, используя две установленные точки.");
        player.sendMessage(ChatColor.YELLOW + "/tpa [Название портала]" + ChatColor.GRAY + " - Телепортирует через указанный портал.");
        player.sendMessage(ChatColor.YELLOW + "/tplist" + ChatColor.GRAY + " - Показывает список созданных вами порталов.");
        player.sendMessage(ChatColor.YELLOW + "/tphelp" + ChatColor.GRAY + " - Показывает эту справку.");

        // Returning true stops Bukkit from also printing the usage line from plugin.yml.
        return true;
    }
}

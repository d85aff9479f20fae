// Stand-in for a Bukkit server's console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityCombustEvent;

public class Console {
    static final String ACTIONS = """
            Actions, one a line:
              join <player>                    a player joins world "world" at 0.5 64 0.5
              tp <player> <x> <y> <z>          moves the player (feet position, decimals allowed)
              setblock <x> <y> <z> <MATERIAL>  places a block
              <player> /<command> [args]       the player types a command; the name `console` sends it from the server console
              tab <player> /<command> [args]   prints the plugin's completions for the last word (a trailing space: an empty last word)
              break <player> <x> <y> <z>       the player breaks that block
              ignite <ENTITY_TYPE>             spawns SKELETON or ZOMBIE, sets it on fire and prints it
              stop                             disables the plugin and exits; the end of input does the same""";

    private final Server server;
    private final World world;
    private final PrintStream out;

    public Console(File plugin, File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        server = new Server(pluginsFolder, out);
        world = server.getWorld("world");
        server.loadPlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Console console = new Console(new File(args[0]), new File("plugins"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!console.act(line)) {
                return;
            }
        }
        console.act("stop");
    }

    /** Does one action; false after stop. */
    public boolean act(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "stop" -> {
                    server.stop();
                    return false;
                }
                case "join" -> server.join(words[1]);
                case "tp" -> player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "setblock" -> block(words, 1).setType(Material.valueOf(words[4]));
                case "break" -> {
                    player(words[1]);
                    server.breakBlock(block(words, 2));
                }
                case "tab" -> out.println(server.tabComplete(player(words[1]), line.substring(line.indexOf('/') + 1)));
                case "ignite" -> ignite(EntityType.valueOf(words[1]));
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        throw new IllegalArgumentException("no such action: " + line);
                    }
                    // A Bukkit server console takes commands without a slash, but here each
                    // command must follow the sender's name and start with one.
                    server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : player(words[0]),
                            line.substring(line.indexOf('/') + 1));
                }
            }
        } catch (RuntimeException e) {
            out.println(e + "\n" + ACTIONS);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private Block block(String[] words, int first) {
        return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private void ignite(EntityType type) {
        LivingEntity entity = type == EntityType.SKELETON ? new Skeleton() : new LivingEntity(type);
        // This only fires the event, and nothing sets the entity burning afterwards, which a
        // Bukkit server does when the event is not cancelled.
        server.getPluginManager().callEvent(new EntityCombustEvent(entity));
        out.println(type + ": name " + ChatColor.stripColor(String.valueOf(entity.getCustomName()))
                + ", name shown " + entity.isCustomNameVisible() + ", effects " + entity.getActivePotionEffects()
                + ", equipment " + entity.getEquipment());
    }
}

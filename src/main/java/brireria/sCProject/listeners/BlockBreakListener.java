/*
 * Breaking any block in the flat 3x3 area around either point of a registered portal disables that
 * portal, warns the players in the worlds of its points, and then deletes it through the
 * PortalManager, which also rewrites the saved portal file.
 */
package brireria.sCProject.listeners;

import java.util.Objects;
import java.util.stream.Stream;

import brireria.sCProject.portal.Portal;
import brireria.sCProject.portal.PortalManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
    private final PortalManager portalManager;

    public BlockBreakListener(PortalManager portalManager) {
        this.portalManager = portalManager;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block brokenBlock = event.getBlock();
        Location brokenLocation = brokenBlock.getLocation();

        // The match covers the whole 3x3 area at each point's height, not only the exact point
        // block, so breaking a neighbouring block also counts; the first matching portal wins.
        Portal affectedPortal = portalManager.findPortalByLocation(brokenLocation);
        if (affectedPortal != null) {
            affectedPortal.setWorking(false);


            // Every player in each point's world is told once, not only the owner.
            Stream.of(affectedPortal.getPoint1(), affectedPortal.getPoint2()).filter(Objects::nonNull).map(Location::getWorld).distinct()
                    .forEach(world -> world.getPlayers().forEach(player ->
                            player.sendMessage(ChatColor.RED + "Один из блоков портала '" + affectedPortal.getName() + "' был разрушен. Портал больше не работает.")));

            portalManager.removePortal(affectedPortal.getName());
        }
    }
}

/*
 * Bukkit plugin entry point that builds one PortalManager and hands that same instance to the
 * portal commands, the tab completer and the block-break listener, so they all read and change one
 * shared set of portals. The server calls onEnable, which wires up commands and listeners, and
 * later onDisable, which asks the manager to save the portals.
 */
package brireria.sCProject;

import brireria.sCProject.commands.CreateTPCommand;
import brireria.sCProject.commands.ListPortalsCommand;
import brireria.sCProject.commands.SetTPCommand;
import brireria.sCProject.commands.TPHelpCommand;
import brireria.sCProject.commands.TeleportPortalCommand;
import brireria.sCProject.commands.TeleportPortalTabCompleter;
import brireria.sCProject.listeners.BlockBreakListener;
import brireria.sCProject.listeners.FlamingSkeletonListener;
import brireria.sCProject.portal.PortalManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Главный класс плагина SCProject.
 * Управляет порталами, командами и событиями.
 */
public class SCProject extends JavaPlugin {

    /**
     * Set in onEnable and read by onDisable and getPortalManager; it stays null until onEnable has
     * run.
     */
    private PortalManager portalManager;

    @Override
    public void onEnable() {
        // Инициализация менеджера порталов
        portalManager = new PortalManager(this);

        // Регистрация команд
        getCommand("settp").setExecutor(new SetTPCommand(portalManager));
        // Each name passed to getCommand must be declared in plugin.yml, because getCommand
        // returns null for an undeclared command.
        getCommand("createtp").setExecutor(new CreateTPCommand(portalManager));
        getCommand("tpa").setExecutor(new TeleportPortalCommand(portalManager));
        getCommand("tplist").setExecutor(new ListPortalsCommand(portalManager));
        getCommand("tphelp").setExecutor(new TPHelpCommand());
        getCommand("tpa").setTabCompleter(new TeleportPortalTabCompleter(portalManager));

        // Регистрация событий
        getServer().getPluginManager().registerEvents(new BlockBreakListener(portalManager), this);
        getServer().getPluginManager().registerEvents(new FlamingSkeletonListener(), this);

        getLogger().info("SCProject v" + getDescription().getVersion() + " включен!");
    }

    @Override
    public void onDisable() {
        portalManager.savePortals(); // Сохраняем порталы при отключении плагина
        getLogger().info("SCProject выключен!");
    }

    public PortalManager getPortalManager() {
        return portalManager;
    }
}

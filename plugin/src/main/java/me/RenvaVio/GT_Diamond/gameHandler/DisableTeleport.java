package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Stops teleports of in-game players. The plug-in's own teleports clear inGame around the
 * teleport, so they are not stopped here.
 */
public class DisableTeleport implements Listener {

	private Main plugin;


	public DisableTeleport(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}


	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {

		Player p = e.getPlayer();

		if(plugin.tmpData.inGame(p)) {
			e.setCancelled(true);
		}

	}


}

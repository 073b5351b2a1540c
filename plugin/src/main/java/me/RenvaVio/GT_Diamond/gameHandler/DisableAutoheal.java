/*
 * Each regain event first reads the config flag, then asks plugin.tmpData whether the player is in
 * game. The regain is cancelled only when both hold, whatever its cause.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

/**
 * Stops health regain for in-game players while Config.disableAutoheal is true. The setting is
 * read on each event.
 */
public class DisableAutoheal implements Listener {

	private Main plugin;


	public DisableAutoheal(Main plugin) {
		this.plugin = plugin;
		// Registering here means each new instance adds one more listener.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}


	@EventHandler
	public void onEntityRegainHealth(EntityRegainHealthEvent e) {

		boolean enabled = plugin.getConfig().getBoolean("Config.disableAutoheal");
		Entity entity = e.getEntity();

		if(entity instanceof Player) {
			Player p = (Player) entity;

			if (enabled == true) {
				if(plugin.tmpData.inGame(p)) {
					e.setCancelled(true);
				}
			}
		}

	}


}

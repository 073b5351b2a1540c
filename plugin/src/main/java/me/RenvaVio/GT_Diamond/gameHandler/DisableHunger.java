/*
 * Cancels food-level changes for players who are in a game, while the disableFoodLevelChange
 * option is true. The constructor registers the listener, and the option is read anew on each
 * event.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class DisableHunger implements Listener {

	SetupTmpData tmpData = SetupTmpData.getInstance();

	private Main plugin;


	public DisableHunger(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	


	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {

		boolean enabled = plugin.getConfig().getBoolean("Config.disableFoodLevelChange");		
		HumanEntity entity = e.getEntity();

		// Only player entities are checked, since inGame is looked up per player.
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

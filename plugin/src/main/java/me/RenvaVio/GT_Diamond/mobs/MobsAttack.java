/*
 * Makes any living entity throw a snowball whenever it picks a player as its target, without
 * cancelling or changing the targeting itself.
 */
package me.RenvaVio.GT_Diamond.mobs;

import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class MobsAttack implements Listener{
	
	private Main plugin;
	public MobsAttack(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerAttack(EntityTargetEvent e){
		Entity ent = e.getEntity();
		if (e.getTarget() instanceof Player){
			if (ent instanceof LivingEntity){
				Player p = (Player) e.getTarget();
				LivingEntity livingEnt = (LivingEntity) ent;
				// Runs once per target event, so a mob that targets the same player again throws
				// again.
				livingEnt.throwSnowball();

				p.getNearbyEntities(10, 10, 10);
				
			}
		}
	}
}

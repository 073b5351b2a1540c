/*
 * Turns a stone axe into a flamethrower: right-clicking an entity sets it on fire, nudges it along
 * the player's view and plays configured effects and sounds, while right-clicking a block plays
 * only the effects and sounds. Both handlers share one gate (in-game flag or bypass permission, a
 * use permission, a stone axe in hand) and one fuel model in which the axe's durability counts the
 * shots used. When fuel is on and the axe is spent, a no-fuel message is sent instead, throttled
 * by a flag that both handlers and every player share.
 */
package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class FlameThrower implements Listener{
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	/**
	 * Read once when the listener is built, so later edits to the message file do not reach this
	 * instance.
	 */
	public String noFuel = msgFile.getMessage().getString("Messages.noFuel");
	
	public int burnTime;
	public int itemID;
	/**
	 * When false, both the empty-tank check and the per-shot durability increase are skipped, so
	 * shots are unlimited.
	 */
	public boolean useFuel;
	int notFullLevel;
	public int flamethrowerLevel;
	/**
	 * Each of these, and the two sound names below, must match an Effect or Sound constant name
	 * exactly, since Effect.valueOf and Sound.valueOf throw on any other string, null included.
	 */
	public String effect1, effect2, effect3, effect4;

	public String sound1, sound2;
	String name;
	
	/**
	 * One flag per listener instance, not per player: once any player triggers the no-fuel
	 * message, nobody gets it again until the 30-tick reset runs.
	 */
	public boolean cdNoFuel;
	
	private Main plugin;
	
	public FlameThrower(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.name = plugin.getConfig().getString("Config.FlameThrower.name");
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		int damage = p.getInventory().getItemInHand().getDurability();
		Entity ent = e.getRightClicked();
		
		
		if((tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*"))
				&& (p.hasPermission("gta.use.flammthrower") || p.hasPermission("gta.*") || p.hasPermission("gta.use.*")) &&
				p.getInventory().getItemInHand().getType() == Material.STONE_AXE){
			
			// Durability is the fuel gauge: each shot adds 1, so a fresh axe at 0 fires at 0
			// through 130, 131 shots in all, and is refused from 131 on.
			if(damage >= 131 && useFuel){
				if(!cdNoFuel){
					p.sendMessage(prefix + noFuel);
					cdNoFuel = true;
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							cdNoFuel = false;
						}
					}, 30L);
						}
				}else{
					// burnTime is in ticks at 20 per second, so a value of 100 burns for five
					// seconds.
					ent.setFireTicks(burnTime);
					if(ent.getLastDamageCause() != null){
						ent.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK);
					}
					// Pushes the entity along the player's look direction at 0.3 times a unit
					// vector, away from the player when they are aiming at it.
					ent.setVelocity(p.getLocation().getDirection().multiply(0.3));
					
					p.playEffect(ent.getLocation(), Effect.valueOf(effect1), 0);
					p.playEffect(ent.getLocation(), Effect.valueOf(effect2), 0);
					p.playEffect(ent.getLocation(), Effect.valueOf(effect3), 0);
					p.playEffect(ent.getLocation(), Effect.valueOf(effect4), 0);
					p.playSound(p.getLocation(), Sound.valueOf(sound1), 1.0f, 10);
					p.playSound(p.getLocation(), Sound.valueOf(sound2), 1.0f, 10);
					
					if(useFuel){
						p.getInventory().getItemInHand().setDurability((short) (damage + 1));
						p.updateInventory();
					}
				}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		int damage = p.getInventory().getItemInHand().getDurability();
		Block cb = e.getClickedBlock();
		
		
		// Only RIGHT_CLICK_BLOCK passes, which guarantees a clicked block for the effect location
		// below; right-clicking air does nothing.
		if((tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*"))
				&& e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && p.getInventory().getItemInHand().getType() == Material.STONE_AXE 
				&& (p.hasPermission("gta.use.flammthrower") || p.hasPermission("gta.*") || p.hasPermission("gta.use.*"))){
			
			if(damage >= 131 && useFuel){
				if(!cdNoFuel){
					p.sendMessage(prefix + noFuel);
					cdNoFuel = true;

					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							cdNoFuel = false;
						}
					}, 30L);
						}
				}else{
					
					p.playEffect(cb.getLocation(), Effect.valueOf(effect1), 0);
					p.playEffect(cb.getLocation(), Effect.valueOf(effect2), 0);
					p.playEffect(cb.getLocation(), Effect.valueOf(effect3), 0);
					p.playEffect(cb.getLocation(), Effect.valueOf(effect4), 0);
					p.playSound(p.getLocation(), Sound.valueOf(sound1), 1.0f, 10);
					p.playSound(p.getLocation(), Sound.valueOf(sound2), 1.0f, 10);
					
					if(useFuel){
						p.getInventory().getItemInHand().setDurability((short) (damage + 1));
						p.updateInventory();
					}
				}
		}
	}
	
}

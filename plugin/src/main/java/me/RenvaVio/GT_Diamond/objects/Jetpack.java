package me.RenvaVio.GT_Diamond.objects;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Right-clicking with the jetpack control item while wearing the jetpack (the chainmail chestplate
 * GiveJetpack gives) pushes the player up by power. With useFuel, the chestplate's durability counts
 * spent fuel, as the axe's does for the flamethrower. The public fields are set from outside
 * (GetConfig).
 */
public class Jetpack implements Listener {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	/**
	 * Read once when the listener is built, so later message-file changes are not picked up here.
	 */
	public String noFuel = msgFile.getMessage().getString("Messages.noFuel");
	
	/**
	 * Numeric item id of the control item the player must hold.
	 */
	public int jetpackControle;
	public boolean useFuel;
	public double power;
	public int maxFlightHeight;
	public String maxFlightHeightReached;
	public int handItem;
	
	/**
	 * One flag per listener, so the no-fuel message cooldown is shared by all players.
	 */
	public boolean cdNoFuel;
	
	private Main plugin;
	
	public Jetpack(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		ItemStack jetpack = p.getInventory().getChestplate();
		
		// The same gate as the other objects: in game or holding the outside-game permission.
		if((tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") || p.hasPermission("gta.useObjectsOutsideGame") || p.hasPermission("gta.*"))
				&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& p.getItemInHand().getTypeId() == jetpackControle
				&& jetpack != null && jetpack.getTypeId() == 303){
			
			int damage = jetpack.getDurability();
			
			// A chainmail chestplate is worn out at durability 240, so that means empty. Without
			// useFuel this branch is never taken.
			if(damage >= 240 && useFuel){
				if(!cdNoFuel){
					p.sendMessage(prefix + noFuel);
					cdNoFuel = true;
					// After 30 ticks, about 1.5 s at 20 ticks per second, the message can show
					// again.
					plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
						public void run(){
							cdNoFuel = false;
						}
					}, 30L);
				}
			}else if(p.getLocation().getBlockY() >= maxFlightHeight){
				p.sendMessage(prefix + maxFlightHeightReached);
			}else{
				p.setVelocity(new Vector(0, power, 0));
				
				if(useFuel){
					// Each push spends one fuel, so a new jetpack gives 240 pushes.
					jetpack.setDurability((short) (damage + 1));
					p.updateInventory();
				}
			}
		}
	}
}

/*
 * Sends in-game players back to the arena spawn after they respawn and runs GiveStartItem for
 * them. The spawn comes from the data file and the inGame flag from the temporary store. Players
 * without the flag respawn normally.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class OnRespawn implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	public String died = msgFile.getMessage().getString("Messages.died");
	
	private Main plugin;
	
    public OnRespawn(Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
    @EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")){
		Location loc = p.getLocation();
		// The spawn is read as whole numbers; pitch and yaw keep their fractions. The world stays
		// the player's current one.
		loc.setX(data.getData().getInt("arena.spawn.posx"));
		loc.setY(data.getData().getInt("arena.spawn.posy"));
		loc.setZ(data.getData().getInt("arena.spawn.posz"));
		loc.setPitch((float) data.getData().getDouble("arena.spawn.pitch"));
		loc.setYaw((float) data.getData().getDouble("arena.spawn.yaw"));
			// The teleport runs as a synchronous task 10 ticks later, so it happens after the
			// respawn this event reports has finished. inGame is off only during the teleport
			// itself.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
			    tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
				p.teleport(loc);
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
			}
			
		}, 10);
			// The start items are given at once, before the delayed teleport runs.
			new GiveStartItem(plugin, p).giveItem();
	}
		
	}

}

/*
 * Sends a player who quits the server while flagged inGame through the normal arena leave, so
 * their pre-join inventory, armour, location and experience are restored and the in-game count
 * drops. The constructor registers the listener itself, so building one instance is all the setup
 * it needs.
 */
package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.missions.PlayMissionVigilante;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitServerEvent implements Listener
{
	String prefix = Main.prefix;
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	private Main plugin;
	
	public PlayerQuitServerEvent(Main plugin) 
	{
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		// playerLeave refuses while inMission is true, so a player who quits during a mission
		// leaves the mission first.
		if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true)
		{
			if(plugin.tmpData.inMission(p))
			{
				new PlayMissionVigilante(this.plugin, p).leaveMission(p);
			}
			// The two-argument constructor sets the player, so playerLeave() can be called without
			// one.
			PlayerLeaveArena leaveArena = new PlayerLeaveArena(this.plugin, p);
			
			leaveArena.playerLeave();
		}
	}
}

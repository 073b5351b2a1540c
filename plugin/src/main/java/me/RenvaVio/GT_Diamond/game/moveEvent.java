/*
 * Keeps in-game players inside the arena rectangle on every move. Corner coordinates come from the
 * data file and the inGame flag from the temporary store. A player who crosses an edge is
 * teleported back and sent the arenaEnd message. X is checked first, and Z is corrected only when
 * X is within bounds.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class moveEvent implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	String arenaEnd = msgFile.getMessage().getString("Messages.arenaEnd");
	
	private Main plugin;
	
    public moveEvent(Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
	
    @EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		boolean inGame = tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame");
		Location loc = p.getLocation();
		int pPosX = p.getLocation().getBlockX();
		int pPosZ = p.getLocation().getBlockZ();
		int arenaPos1x = data.getData().getInt("arena.pos1.X");
		int arenaPos1z = data.getData().getInt("arena.pos1.Z");
		int arenaPos2x = data.getData().getInt("arena.pos2.X");
		int arenaPos2z = data.getData().getInt("arena.pos2.Z");
		
		if(inGame){
			// Being inside on X means pos2.X <= X <= pos1.X, so pos1 must hold the larger corner.
			if(!(pPosX > arenaPos1x || pPosX < arenaPos2x)){
				if(pPosZ > arenaPos1z || pPosZ < arenaPos2z){
					p.sendMessage(prefix + arenaEnd);
					if(pPosZ > arenaPos1z){
						loc.setZ(pPosZ - 1);
						// inGame is cleared around the teleport and then set back, so code that
						// reads the flag while the teleport is handled sees the player as out of a
						// game.
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
						p.teleport(loc);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
					}else{
						loc.setZ(pPosZ +2);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
						p.teleport(loc);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
					}
				}
			}else{
				// With pos1.X 100 and pos2.X 50, a player at block X 101 is moved to 100, and one
				// at 49 is moved to 51.
				if(pPosX > arenaPos1x){
					loc.setX(pPosX -1);
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
					p.teleport(loc);
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
				}else{
					loc.setX(pPosX +2);
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
					p.teleport(loc);
					tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
				}
				p.sendMessage(prefix + arenaEnd);
			}
		}
	}

}

/*
 * Keeps in-game players inside the arena rectangle and cancels a pending join when the player
 * moves. On each move of an in-game player, the block X and Z are compared with the stored
 * corners, pos1 being the maximum and pos2 the minimum. A player beyond an edge is teleported back
 * inside and told they reached the arena's end. Then, for any player marked isJoining, the join is
 * disabled. The temporary data is saved and reloaded on every move event, for every player.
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
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();		

	private Main plugin;
	String prefix = Main.prefix;
	/**
	 * Both messages are read once, when the listener is built.
	 */
	String arenaEnd = msgFile.getMessage().getString("Messages.arenaEnd");
	String movedWhileJoin = msgFile.getMessage().getString("Messages.movedWhileJoin");

	public MoveEvent(Main plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}	

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (plugin.tmpData.inGame(p)) {			
			Location loc = p.getLocation();			
			int pPosX = p.getLocation().getBlockX();
			int pPosZ = p.getLocation().getBlockZ();

			// The corners are read from the data file on every move, so edits to the arena take
			// effect at once.
			int arenaPos1x = data.getData().getInt("arena.pos1.X"); //Max X
			int arenaPos1z = data.getData().getInt("arena.pos1.Z"); //Max Z
			int arenaPos2x = data.getData().getInt("arena.pos2.X"); //Min X
			int arenaPos2z = data.getData().getInt("arena.pos2.Z"); //Min Z

			// The edges are exclusive, so standing on block pos1x or pos2x still counts as inside.
			if ((pPosX > arenaPos1x) || (pPosX < arenaPos2x) || (pPosZ > arenaPos1z) || (pPosZ < arenaPos2z)) {
				
				// When X and Z are both out of range, only X is corrected here; Z is corrected on
				// a later move.
				if ((pPosX > arenaPos1x) || (pPosX < arenaPos2x)) {
					if (pPosX > arenaPos1x) {
						// With pos1x at 100, a player at block 101 is set to X 100.0, the last
						// block still allowed.
						loc.setX(pPosX-1);
						// inGame is false only while the teleport runs, so any handler that checks
						// inGame during the teleport sees the player as out of the game.
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", false);						
						p.teleport(loc);
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", true);
					} else {
						// With pos2x at 0, a player at block -1 is set to X 1.0, one block inside
						// the edge.
						loc.setX(pPosX+2);
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", false);						
					p.teleport(loc);
					tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", true);
					}

				} else {
					if (pPosZ > arenaPos1z) {
						// Same as on the X axis: block 101 past a maximum of 100 becomes Z 100.0.
						loc.setZ(pPosZ-1);
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", false);						
						p.teleport(loc);
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", true);
					} else {
						// Block -1 past a minimum of 0 becomes Z 1.0.
						loc.setZ(pPosZ+2);
						tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", false);						
					p.teleport(loc);
					tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".inGame", true);
					}
				}				
				
				p.sendMessage(prefix + arenaEnd);
				
			}			
		}
		
		// Checked for every moving player, in a game or not: any movement during a join sets
		// disableJoin and clears isJoining.
		if(tmpData.getTmpData().getBoolean("players."+p.getName().toLowerCase()+".isJoining")) {
			tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".disableJoin", true);
			tmpData.getTmpData().set("players."+p.getName().toLowerCase()+".isJoining", false);				
			p.sendMessage(prefix + movedWhileJoin);			
		}
		
		// Writing and reloading right away keeps the in-memory flags matched to the file after
		// each move.
		tmpData.saveTmpData();
		tmpData.reloadTmpData();
		
	}		

	
}

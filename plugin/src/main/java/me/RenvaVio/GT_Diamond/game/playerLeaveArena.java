/*
 * Reverses an arena join for a player whom the temporary store flags as in game. It tells every
 * in-game player, writes the player's current inventory into the data file as their arena
 * inventory, and clears them. It then teleports them back to the world, block position and angles
 * that the join stashed. Exp and level are restored, health and food refilled, the stashed items
 * re-added, playerIngameCount lowered and the join signs refreshed; finally both stores are saved
 * and reloaded. A player who is not in game only gets a message.
 */
package me.RenvaVio.GT_Diamond.game;

import me.RenvaVio.GT_Diamond.config.setupDataFile;
import me.RenvaVio.GT_Diamond.config.setupMessageFile;
import me.RenvaVio.GT_Diamond.config.setupTmpData;
import me.RenvaVio.GT_Diamond.main;
import me.RenvaVio.GT_Diamond.signs.updateJoinSigns;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class playerLeaveArena {
	
	setupDataFile data = setupDataFile.getInstance();
	setupTmpData tmpData = setupTmpData.getInstance();
	setupMessageFile msgFile = setupMessageFile.getInstance();
	
	
	String prefix = main.prefix;

	public String leftGame = msgFile.getMessage().getString("Messages.leftGame");
	public String otherLeave = msgFile.getMessage().getString("Messages.otherLeave");	
	public String notIngame = msgFile.getMessage().getString("Messages.notIngame");
	
	
	
	Player p;
	
	/**
	 * konstruktor Methode, wird mit den zuzübernemmenden Parameter aufgerufen
	 * @param p der Spieler der das Spiel esin der Arena verlassen will
	 */
	public playerLeaveArena(Player p) {
						
			this.p = p;
			
}
	
	/**
	 * Metode welche dem Spieler seinen InGame Status nimmt, sein GTA Inventar speichert,
	 * ihn zurück teleportiert und sein altes Inventar, Exp und Level wiederherstellt
	 */
	public void playerLeave(){
		
		
		// A missing key reads as false, so a player who never joined is treated as not in game.
		boolean inGame = tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame");
				
		if(inGame == true){
			
			// The flag is still true here, so the leaving player also receives otherLeave.
			for(Player player : Bukkit.getOnlinePlayers()) {
                if(tmpData.getTmpData().getBoolean("players." + player.getName().toLowerCase() + ".inGame") == true) {
                	
                	player.sendMessage(prefix + otherLeave.replaceAll("%p", p.getName()));
                	
                }

			}

			// Keys are slot indexes, so each slot overwrites the entry of the same index from an
			// earlier session.
			for(int i = 0; i < p.getInventory().getContents().length; i++) {                                                                     	// Speichert still das Inv weg, ohne größe of Verlust
				data.getData().set("players." + p.getName().toLowerCase() + ".gtaInventory." + Integer.toString(i), p.getInventory().getContents()[i]);
			}
			
			p.getInventory().clear();
		    p.getInventory().setHelmet(new ItemStack(Material.AIR));
		    p.getInventory().setChestplate(new ItemStack(Material.AIR));
		    p.getInventory().setLeggings(new ItemStack(Material.AIR));
		    p.getInventory().setBoots(new ItemStack(Material.AIR));	
			
		    // LEAVE ARENA
		    
			String oldWorldString = tmpData.getTmpData().getString("players." + p.getName().toLowerCase() + ".oldWorld");
			// The world name comes from the join; getWorld returns null if that world is not
			// loaded.
			World oldWorldWorld = Bukkit.getServer().getWorld(oldWorldString);
			Location loc = p.getLocation(); // Initalisation for Later
			
			loc.setWorld(oldWorldWorld);														// Welche Welwt 
			// The stored coordinates are whole block values, so the player lands on the block
			// corner, e.g. 10 becomes x 10.0.
			loc.setX(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocX"));							// LocX
			loc.setY(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocY"));							// LocY
			loc.setZ(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocZ"));							// LocZ
			loc.setPitch(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocPitch")); 								// Kopf auf/ab
			loc.setYaw(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocYaw"));		
			
			// The in-game flag is cleared before the teleport and set false again further down.
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
			
			p.teleport(loc);
			
			// Exp was stored as a float, is read back as a double and cast to float.
			float oldExp = (float) tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".oldExp");
			int oldLevel = tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLevel");
			p.setExp(oldExp);
			p.setLevel(oldLevel);
			// 20 is full health (ten hearts) and a full food bar.
			p.setHealth(20);
			p.setFoodLevel(20);
					
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
			p.sendMessage(prefix + leftGame);
			p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
			p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));
			
			// Fehlt bei leerem Inventar
			ConfigurationSection oldInventory = tmpData.getTmpData().getConfigurationSection("players." + p.getName().toLowerCase() + ".oldInventory");
			if(oldInventory != null){
			for(String invS : oldInventory.getKeys(false)) {	
			    	// addItem fills the first free slots, so restored items come back packed
			    	// together rather than in their original slots.
			    	p.getInventory().addItem(tmpData.getTmpData().getItemStack("players." + p.getName().toLowerCase() + ".oldInventory." + invS));
			    }
			}
			
			// The counter is lowered only when it exists and has no lower bound, e.g. 1 becomes 0.
			if(tmpData.getTmpData().get("playerIngameCount") != null){
                int ingameCount = tmpData.getTmpData().getInt("playerIngameCount");
                tmpData.getTmpData().set("playerIngameCount", ingameCount - 1);                  // Anzahl der Spieler die im Spiel sind runter setzen
            }
			
			// The signs are refreshed after the counter has changed.
			new updateJoinSigns(null).updateJoinSigns();
			
	        // Both stores are saved after all their changes and then reloaded from disk.
	        data.saveData();
	        data.reloadData();
	        
	        tmpData.saveTmpData();
	        tmpData.reloadTmpData();
			
	        p.updateInventory();
	        
}else{
		
	// A player who is not in game gets only this message.
	p.sendMessage(prefix + notIngame);

}	
	}
}

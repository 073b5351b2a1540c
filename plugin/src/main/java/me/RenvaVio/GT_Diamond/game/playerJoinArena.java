/*
 * Moves one player into the arena, but only when the temporary store does not already flag them as
 * in game. It first tells every in-game player, then stashes the player's inventory, block
 * position, view angles, exp and level under players.<lowercase name> in the temporary store. It
 * teleports them to the arena spawn from the data file and gives them their saved arena level and
 * inventory. It then flags them in game, raises playerIngameCount, refreshes the join signs, gives
 * start items on a first run, and saves and reloads both stores. The leave path reads these
 * stashed keys back to restore the player.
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
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class playerJoinArena {
	
	/**
	 * The data file holds arena settings and per-player arena state (gtaLevel, gtaInventory,
	 * hasStarted); the temporary store holds session state such as inGame and the stashed pre-join
	 * values.
	 */
	setupDataFile data  = setupDataFile.getInstance();
	setupTmpData tmpData  = setupTmpData.getInstance();	
	setupMessageFile msgFile = setupMessageFile.getInstance();
	
	
	String prefix = main.prefix;
																						
	
	/**
	 * Message texts are read once, when the object is built; otherJoined has its %p replaced by
	 * the joining player's name.
	 */
	public String joinGame = msgFile.getMessage().getString("Messages.joinGame");
	public String otherJoin = msgFile.getMessage().getString("Messages.otherJoin");
	public String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	public String otherJoined = msgFile.getMessage().getString("Messages.otherJoined");

	main plugin;
	
	Player p;
	
	/**
	 * konstruktor Methode, wird mit den zuzübernemmenden Parameter aufgerufen
	 * @param plugin die main Klasse
	 * @param p der Spieler der dem arena beitreten will
	 */
	public playerJoinArena(main plugin, Player p){
		this.plugin = plugin;
		this.p = p;		
	}	
	
	/**
	 * Metode zum jointen der arena
	 */
	public void playerJoin(){
			
		// getBoolean yields false for a missing key, so a player never seen before counts as not
		// in game.
		boolean inGame = tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame");
		
		if(inGame == false){
			
			// The broadcast runs before this player is flagged in game, so the joining player does
			// not receive otherJoined.
			for(Player player : Bukkit.getOnlinePlayers()) {
                    if(tmpData.getTmpData().getBoolean("players." + player.getName().toLowerCase() + ".inGame") == true) {
                    	
                    	player.sendMessage(prefix + otherJoined.replaceAll("%p", p.getName()));
                    }
			}
	    								
		    // Each slot index becomes its own key, e.g. slot 5 is stored at oldInventory.5.
		    for(int i = 0; i < p.getInventory().getContents().length; i++) {
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldInventory." + Integer.toString(i), p.getInventory().getContents()[i]);
			}
		    p.getInventory().clear();
		    p.getInventory().setHelmet(new ItemStack(Material.AIR));
		    p.getInventory().setChestplate(new ItemStack(Material.AIR));
		    p.getInventory().setLeggings(new ItemStack(Material.AIR));
		    p.getInventory().setBoots(new ItemStack(Material.AIR));
		    
        // LOCATION
        String oldWorld = p.getLocation().getWorld().getName();
        // getBlockX floors the coordinate, so the fraction is dropped: x 10.7 is stored as 10, and
        // -0.5 as -1.
        int oldLocX = p.getLocation().getBlockX();
        int oldLocY = p.getLocation().getBlockY();
        int oldLocZ = p.getLocation().getBlockZ();
        float oldLocPitch = p.getLocation().getPitch();
        float oldLocYaw = p.getLocation().getYaw();
        
        // EXP & LEVEL
        float oldExp = p.getExp();
        int oldLevel = p.getLevel();
        
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldWorld", oldWorld);						// Welche Welt?
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocX", oldLocX);								// Wo X
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocY", oldLocY);								// Wo Y
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocZ", oldLocZ);								// Wo Z
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocPitch", oldLocPitch);						// Kopf auf/ab
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocYaw", oldLocYaw);							// Kopf links/rechts
				
        //////////////////////////////////////////////////////////////////////////////////
        
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldExp", oldExp);													// EXP speichern
        tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLevel", oldLevel);												// Lvl speichern
        	        
        //////////////////////////////////////////////////////////////////////////////////
		
        Location loc = p.getLocation(); // Initalisation for Later
        
        // The spawn angles are read as doubles and cast to the float type that Location expects.
        float pitch = (float) data.getData().getDouble("arena.spawn.pitch");
        float yaw = (float) data.getData().getDouble("arena.spawn.yaw");
        
        String arenaWorldString = data.getData().getString("arena.world");
        // getWorld returns null when no world with that name is loaded.
        World arenaWorldWorld = Bukkit.getServer().getWorld(arenaWorldString);
				
		loc.setWorld(arenaWorldWorld);														// Welche Welwt 
		// The spawn coordinates are read as ints, so posx 100 places the player at x 100.0.
		loc.setX(data.getData().getInt("arena.spawn.posx"));								// LocX
		loc.setY(data.getData().getInt("arena.spawn.posy"));								// LocY
		loc.setZ(data.getData().getInt("arena.spawn.posz"));								// LocZ
		loc.setPitch(pitch); 									// Kopf auf/ab
		loc.setYaw(yaw);										// Kopf links/rechts
		p.teleport(loc);	    							// teleportiert den jenigen Spieler hin
        
		///////////////////////////////////////////////////////////////////////////////////////		
		
		// GTA LEVEL & INVENTORY
				
		int gtaLevel = data.getData().getInt("players." + p.getName().toLowerCase() + ".gtaLevel");
		// The arena level replaces the real level and the exp bar is reset to 0; the real values
		// were stashed above.
		p.setLevel(gtaLevel);
		p.setExp(0);
		
		
	
	// When the player has no gtaInventory section, getConfigurationSection returns null and
	// getKeys throws; the catch only messages the player, and the join carries on.
	try{

		for(String invS : data.getData().getConfigurationSection("players." + p.getName().toLowerCase() + ".gtaInventory").getKeys(false)) {	
		    	// addItem fills the first free slots, so items are not placed back at their saved
		    	// indexes.
		    	p.getInventory().addItem(data.getData().getItemStack("players." + p.getName().toLowerCase() + ".gtaInventory." + invS));
		    	
		}
	}catch(NullPointerException e){
		p.sendMessage("NullPointerException");
	}
		    
		    // The quit listener and the leave path both check this flag.
		    tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
		    
              // If the counter is absent it is created as 1; otherwise it is raised by one, e.g. 2
              // becomes 3.
              if(tmpData.getTmpData().get("playerIngameCount") != null){
            	  
                  int ingameCount = tmpData.getTmpData().getInt("playerIngameCount");
                  tmpData.getTmpData().set("playerIngameCount", ingameCount + 1);                   // Anzahl der Spieler die im Spiel sind rauf setzen
                  
              }else{
            	  tmpData.getTmpData().set("playerIngameCount", 1);                                    // Anzahl der Spieler die im Spiel sind auf 1 setzen
              }
			
              // The signs are refreshed after the counter changes, so they read the new count.
              new updateJoinSigns(null).updateJoinSigns();    
		
		p.sendMessage(prefix + joinGame);	    
		// Durations are in ticks: 120 ticks is 6 seconds of nausea and 40 ticks is 2 seconds of
		// blindness; amplifier 1 means level II.
		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));
		 
		// Start items are given only when hasStarted exists and is false; with no entry at all,
		// nothing is given and the flag is not created here.
		if(data.getData().get("players." + p.getName().toLowerCase() + ".hasStarted") != null ){										// Wenn der Eintrag vorhanden ist
			
			if(data.getData().getBoolean("players." + p.getName().toLowerCase() + ".hasStarted") == false){								// Wenn das Spiel noch nicht gestartet war
					
				new giveStartItem(plugin, p).giveItem(); 											// GIVE ITEMS
				
				data.getData().set("players." + p.getName().toLowerCase() + ".hasStarted", true);
				
				}
			}
		
		// Both stores are saved to disk and then reloaded after all their values have been set.
		data.saveData();
        data.reloadData();
        
        tmpData.saveTmpData();
        tmpData.reloadTmpData();
		
        p.updateInventory();
        
		}else{
				
				// A player already in game gets only this message; nothing else changes.
				p.sendMessage(prefix + alredyIngame);
			}
		}
	}

package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Reverses PlayerJoinArena. The arena inventory goes to the persistent data file for the next
 * join, and the pre-join inventory, position and XP come back from tmp data.
 */
public class PlayerLeaveArena 
{
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();

	String prefix = Main.prefix;
	
	public String leftGame = msgFile.getMessage().getString("Messages.leftGame");
	public String otherLeave = msgFile.getMessage().getString("Messages.otherLeave");
	public String notIngame = msgFile.getMessage().getString("Messages.notIngame");
	public String leaveMissionFirst = msgFile.getMessage().getString("Messages.leaveMissionFirst");
	private Main plugin;
	Player p;
	
	public PlayerLeaveArena(Main plugin, Player p)
	{
		this.plugin = plugin;
		this.p = p;
	}
	
	public PlayerLeaveArena(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * The same leave as playerLeave(), for callers that build the object without a player.
	 */
	public void playerLeave(Player p)
	{
		this.p = p;
		playerLeave();
	}
	
	public void playerLeave()
	{
		// A player in a mission cannot leave. A missing inMission key reads as false, so leaving
		// is allowed.
		if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inMission") == false)
		{
			if(tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == true)
			{
				//SAVE ALL PLAYERS ITEMS FOR THE NEXT JOIN
				for(int i = 0; i < p.getInventory().getContents().length; i++)
				{
					// Every slot index is written. Setting null removes the key, so entries left
					// over from an earlier save are dropped for slots that are now empty.
					data.getData().set("players." + p.getName().toLowerCase() + ".gtaInventory." + Integer.toString(i), p.getInventory().getContents()[i]);
				}
				
				//NOW CLEAR THE INVENTORY BEFORE GIVING THE OLD ITEMS BACK
				p.getInventory().clear();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));
				
				//NOW TELEPORT THE PLAYER BACK HOME!
				String oldWorldString = tmpData.getTmpData().getString("players." + p.getName().toLowerCase() + ".oldWorld");
				World oldWorldWorld = Bukkit.getWorld(oldWorldString);
				Location loc = p.getLocation();
				
				loc.setWorld(oldWorldWorld);
				// The stored position is whole blocks, so the player returns to the block corner,
				// for example x = 12 rather than 12.5.
				loc.setX(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocX"));
				loc.setY(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocY"));
				loc.setZ(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocZ"));
				// Pitch and yaw are read back as int, so a stored 37.8 is restored as 37.
				loc.setPitch(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocPitch"));
				loc.setYaw(tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLocYaw"));
				
				//SET THE PLAYER "inGame"-STATUS TO FALSE - SO THE "EntityDamageEvent" HANDLER WILL IGNORE THE PLAYER!
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
				
				p.teleport(loc);
				
				//GO AND SET THE PLAYERS OLD XP
				float oldExp = (float)tmpData.getTmpData().getDouble("players." + p.getName().toLowerCase() + ".oldExp");
				int oldLevel = tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".oldLevel");
				
				p.setExp(oldExp);
				p.setLevel(oldLevel);
				p.setHealth(20);
				p.setFoodLevel(20);
				
				//SET THE PLAYER "inGame"-STATUS TO FALSE - SO THE "EntityDamageEvent" HANDLER WILL IGNORE THE PLAYER!
				tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", false);
				
				//NOW SEND THE "LEFT"MESSAGE TO PLAYER
				p.sendMessage(prefix + leftGame);
				
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));
				
				//AND NOW GIVE THE PLAYER ALL ITEMS BACK
				// Items go into the first free slots in key order. A player who joined with an empty
				// inventory has no oldInventory entries and gets nothing back.
				p.getInventory().addItem(plugin.tmpData.getOldInventory(p));
				// The armour worn before the join goes back on.
				ItemStack[] oldArmor = p.getInventory().getArmorContents();
				for(int i = 0; i < oldArmor.length; i++)
				{
					oldArmor[i] = tmpData.getTmpData().getItemStack("players." + p.getName().toLowerCase() + ".oldArmor." + Integer.toString(i));
				}
				p.getInventory().setArmorContents(oldArmor);
				
				//GO AND SUBTRACT THE INGAME PLAYERS NUMBER
				int ingameCount = tmpData.getTmpData().getInt("playerIngameCount");
				
				// Nothing clamps the counter. A missing value reads as 0 and would be stored as
				// -1.
				tmpData.getTmpData().set("playerIngameCount", ingameCount - 1);
				
				tmpData.saveTmpData();
				tmpData.reloadTmpData();
				
				//NOW SEND THE "LEAVE"MESSAGE TO ALL INGAME PLAYERS
				for(Player player : Bukkit.getOnlinePlayers())
				{
					// The leaving player is already marked not inGame, so they do not receive this
					// broadcast.
					if(tmpData.getTmpData().getBoolean("players." + player.getName().toLowerCase() + ".inGame") == true)
					{
						player.sendMessage(prefix + otherLeave.replaceAll("%p", p.getName()));
					}
				}
				
				new UpdateJoinSigns(this.plugin).updateJoinSigns();
				
				data.saveData();
				data.reloadData();
				tmpData.saveTmpData();
				tmpData.reloadTmpData();
				
				p.updateInventory();
			}
			else
			{
				p.sendMessage(prefix + notIngame);
			}
		}
		else
		{
			p.sendMessage(prefix + leaveMissionFirst);
		}
	}
}

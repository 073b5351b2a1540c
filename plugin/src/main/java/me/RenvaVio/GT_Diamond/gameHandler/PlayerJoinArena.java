/*
 * Moves a player into the configured arena. It first checks that the arena world, both corner X
 * and Z values and the full spawn point are present in the data file. It then saves the player's
 * inventory, armour, block location and experience into the temporary store, empties and teleports
 * them, and hands back their arena level and saved arena items. The temporary store also keeps the
 * per-player inGame flag and the shared in-game count that the leave path reads. If any arena
 * setting is missing, nobody joins and operators are asked to set up the map.
 */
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

public class PlayerJoinArena 
{
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	
	String prefix = Main.prefix;
	
	/**
	 * Messages are read once, when an instance is built, so each object carries the text that was
	 * current at its creation.
	 */
	public String joinGame = msgFile.getMessage().getString("Messages.joinGame");
	public String otherJoin = msgFile.getMessage().getString("Messages.otherJoin");
	public String otherJoined = msgFile.getMessage().getString("Messages.otherJoined");
	String youNeedSetupMap = msgFile.getMessage().getString("Messages.youNeedSetupMap");
	String adminNeedSetupMap = msgFile.getMessage().getString("Messages.adminNeedSetupMap");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	private Main plugin;
	/**
	 * Left null by the one-argument constructor. playerJoin() reads it in every branch, so it must
	 * be set first, for example through playerJoin(Player).
	 */
	Player p;
	
	public PlayerJoinArena(Main plugin, Player p) 
	{
		this.plugin = plugin;
		this.p = p;
	}
	
	public PlayerJoinArena(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * The same join as playerJoin(), for callers that build the object without a player.
	 */
	public void playerJoin(Player p)
	{
		this.p = p;
		playerJoin();
	}
	
	public void playerJoin()
	{
		//CHECK IF THE ARENA IS FULLY SET UP!
		if(data.getData().get("arena.world") != null)
		{
			if(data.getData().get("arena.pos1.X") != null)
			{
				if(data.getData().get("arena.pos1.Z") != null)
				{
					if(data.getData().get("arena.pos2.X") != null)
					{
						if(data.getData().get("arena.pos2.Z") != null)
						{
							if(data.getData().get("arena.spawn.posx") != null)
							{
								if(data.getData().get("arena.spawn.posy") != null)
								{
									if(data.getData().get("arena.spawn.posz") != null)
									{
										if(data.getData().get("arena.spawn.yaw") != null)
										{
											if(data.getData().get("arena.spawn.pitch") != null)
											{
												//GO AND SEND THE MESSAGE TO ALL INGAME PLAYERS
												for(Player player : Bukkit.getOnlinePlayers())
												{
													// Player keys are lowercased names, and getBoolean
													// gives false for a missing flag. The joiner is not
													// flagged yet at this point.
													if(tmpData.getTmpData().getBoolean("players." + player.getName().toLowerCase() + ".inGame") == true)
													{
														player.sendMessage(prefix + otherJoined.replaceAll("%p", p.getName()));
													}
												}
												
												//GO AND SAVE ALL AVAILABLE ITEMS OF THE PLAYER
												for(int i = 0; i < p.getInventory().getContents().length; i++)
												{
													// Keys are slot numbers, so slot 5 is stored under
													// oldInventory.5. Empty slots hold null, and setting
													// null removes the key, so only filled slots leave
													// entries.
													tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldInventory." + Integer.toString(i), p.getInventory().getContents()[i]);
												}
												// The worn armour is not among the contents, so it is kept apart.
												for(int i = 0; i < p.getInventory().getArmorContents().length; i++)
												{
													// Bukkit orders armour as boots, leggings,
													// chestplate, helmet, so index 0 is the boots. The
													// leave path writes the pieces back by the same
													// index.
													tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldArmor." + Integer.toString(i), p.getInventory().getArmorContents()[i]);
												}
												
												//CLEAR THE INVENTORY BEFORE TELEPORTING
												p.getInventory().clear();
												// Each armour slot is set to AIR explicitly so the
												// worn pieces, already saved under oldArmor, are
												// removed too.
												p.getInventory().setHelmet(new ItemStack(Material.AIR));
												p.getInventory().setChestplate(new ItemStack(Material.AIR));
												p.getInventory().setLeggings(new ItemStack(Material.AIR));
												p.getInventory().setBoots(new ItemStack(Material.AIR));
												
												//GO AND SAVE PLAYERS OLD INFORMATIONS
												String oldWorld = p.getLocation().getWorld().getName();
												// Block coordinates are floored, so X 12.7 is stored
												// as 12 and the return trip lands on the block
												// corner.
												int oldLocX = p.getLocation().getBlockX();
												int oldLocY = p.getLocation().getBlockY();
												int oldLocZ = p.getLocation().getBlockZ();
												float oldLocPitch = p.getLocation().getPitch();
												float oldLocYaw = p.getLocation().getYaw();
												float oldExp = p.getExp();
												int oldLevel = p.getLevel();
												
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldWorld", oldWorld);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocX", oldLocX);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocY", oldLocY);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocZ", oldLocZ);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocPitch", oldLocPitch);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLocYaw", oldLocYaw);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldExp", oldExp);
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".oldLevel", oldLevel);
												
												//NOW TELEPORT THE PLAYER
												Location loc = p.getLocation();
												float pitch = (float)data.getData().getDouble("arena.spawn.pitch");
												float yaw = (float)data.getData().getDouble("arena.spawn.yaw");
												String arenaWorldString = data.getData().getString("arena.world");
												World arenaWorldWorld = Bukkit.getWorld(arenaWorldString);
												
												loc.setWorld(arenaWorldWorld);
												// getInt turns a stored 10.5 into 10, so the spawn
												// is whole-block, unlike pitch and yaw, which keep
												// their fractions.
												loc.setX(data.getData().getInt("arena.spawn.posx"));
												loc.setY(data.getData().getInt("arena.spawn.posy"));
												loc.setZ(data.getData().getInt("arena.spawn.posz"));
												loc.setPitch(pitch);
												loc.setYaw(yaw);
												
												p.teleport(loc);
												
												//NOW GET THE "GTA"EXPERIENCE LEVEL TO SET THE NEW XP OF PLAYER
												int gtaLevel = data.getData().getInt("players." + p.getName().toLowerCase() + ".gtaLevel");
												
												//NOW SET THE PLAYER XP
												p.setLevel(gtaLevel);
												p.setExp(0);
												
												//GO AND GIVE ALL "GTA" ITEMS BACK TO THE PLAYER
												try
												{
													// The leave path fills this section. On a first join
													// it is missing, getConfigurationSection returns
													// null and the catch skips the loop. addItem fills
													// the first free slots, so items need not land in
													// their old slot numbers.
													for(String invS : data.getData().getConfigurationSection("players." + p.getName().toLowerCase() + ".gtaInventory").getKeys(false))
													{
														p.getInventory().addItem(data.getData().getItemStack("players." + p.getName().toLowerCase() + ".gtaInventory." + invS));
													}
												}
												catch(NullPointerException e)
												{
													//DO NOTHING IF THE SECTION DOES NOT EXIST
												}
												
												//NOW SET THE "inGame" STATUS TO TRUE
												tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".inGame", true);
												
												//AND INCREASE THE INGAME PLAYERS NUMBER
												if(tmpData.getTmpData().get("playerIngameCount") != null)
												{
													// The count is shared by all players, so with 2
													// already in, this join stores 3.
													int ingameCount = tmpData.getTmpData().getInt("playerIngameCount");
													
													tmpData.getTmpData().set("playerIngameCount", ingameCount + 1);
													
													tmpData.saveTmpData();
													tmpData.reloadTmpData();
												}
												else
												{
													tmpData.getTmpData().set("playerIngameCount", 1);
													
													tmpData.saveTmpData();
													tmpData.reloadTmpData();
												}
												
												//NOW SEND THE "JOIN"MESSAGE TO PLAYER
												p.sendMessage(prefix + joinGame);
												
												// Durations are in ticks, so nausea lasts 6 seconds
												// and blindness 2 seconds, both at amplifier 1,
												// which is level II.
												p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,120,1));
												p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));
												
												//NOW GO TO CHECK IF THE PLAYER HAVE ALLREADY STARTED THE GTAC - FALSE= GIVE PLAYER THE "START_ITEM" NOW!
												if(data.getData().getBoolean("players." + p.getName().toLowerCase() + ".hasStarted") == false || data.getData().get("players." + p.getName().toLowerCase() + ".hasStarted") == null)
												{
													// A missing hasStarted reads as false, so a first
													// join takes this branch. The flag then goes into
													// the lasting data file, so the start item comes
													// once per player.
													new GiveStartItem(this.plugin, p).giveItem();
													
													data.getData().set("players." + p.getName().toLowerCase() + ".hasStarted", true);
												}
												
												// Saving the data file keeps hasStarted, and saving
												// the temporary store again puts the inGame flag on
												// disk.
												data.saveData();
												data.reloadData();
												tmpData.saveTmpData();
												tmpData.reloadTmpData();
												
												p.updateInventory();
												
												new UpdateJoinSigns(this.plugin).updateJoinSigns();
												// Returning here keeps the setup-missing messages
												// below from running after a good join.
												return;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		//THE ARENA IS NOT SET UP
		if(!p.hasPermission("gta.*") && !p.isOp())
		{
			// Operators and gta.* holders skip this line because the loop below sends them the
			// setup request instead.
			p.sendMessage(prefix + "§cYour serveradmin need to setup the map!");
		}
		
		for(Player player : Bukkit.getOnlinePlayers())
		{
			// Every online operator or gta.* holder is told, including the joining player if they
			// qualify.
			if((player.isOp()) || (player.hasPermission("gta.*")))
			{
				player.sendMessage(prefix + "§cYou need to setup the GTD-Map!");
			}
		}
	}
}

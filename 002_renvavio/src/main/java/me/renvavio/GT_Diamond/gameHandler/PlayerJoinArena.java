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

public class PlayerJoinArena {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	String prefix = Main.prefix;

	String joinGame = msgFile.getMessage().getString("Messages.joinGame");
	String otherJoin = msgFile.getMessage().getString("Messages.otherJoin");
	String otherJoined = msgFile.getMessage().getString("Messages.otherJoined");
	String youNeedSetupMap = msgFile.getMessage().getString("Messages.youNeedSetupMap");
	String adminNeedSetupMap = msgFile.getMessage().getString("Messages.adminNeedSetupMap");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	
	private Main plugin;
	public PlayerJoinArena(Main plugin){
		this.plugin = plugin;
	}
	
	public void playerJoin(Player p){
		if(plugin.tmpData.inGame(p)==false){
			// Joining needs the world, both corner X/Z values and the full spawn position with yaw
			// and pitch. If any key is missing, only a setup message is sent.
			if(data.getData().get("arena.world") != null && data.getData().get("arena.pos1.X") != null && data.getData().get("arena.pos1.Z") != null && data.getData().get("arena.pos2.X") != null && data.getData().get("arena.pos2.Z") != null && data.getData().get("arena.spawn.posx") != null && data.getData().get("arena.spawn.posy") != null && data.getData().get("arena.spawn.posz") != null && data.getData().get("arena.spawn.yaw") != null && data.getData().get("arena.spawn.pitch") != null){
				// The join is announced before the joiner is flagged in game, so the joiner
				// doesn't receive it.
				for(Player player : Bukkit.getOnlinePlayers()){
					if(plugin.tmpData.inGame(player)==true){
						player.sendMessage(prefix+otherJoined.replaceAll("%p", p.getName()));
					}
				}

				// Inventory, location, level and exp are stored before anything is cleared or
				// teleported. PlayerLeaveArena restores these values.
				plugin.tmpData.setOldInventory(p, p.getInventory());
				plugin.tmpData.setOldLocation(p, p.getLocation());
				plugin.tmpData.setOldLevel(p, p.getLevel());
				plugin.tmpData.setOldExp(p, p.getExp());

				p.getInventory().clear();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));

				Location loc = p.getLocation();
				String arenaWorldString = data.getData().getString("arena.world");
				World arenaWorldWorld = Bukkit.getWorld(arenaWorldString);
				float pitch = (float) data.getData().getDouble("arena.spawn.pitch");
				float yaw = (float) data.getData().getDouble("arena.spawn.yaw");
				loc.setWorld(arenaWorldWorld);
				loc.setX(data.getData().getInt("arena.spawn.posx"));
				loc.setY(data.getData().getInt("arena.spawn.posy"));
				loc.setZ(data.getData().getInt("arena.spawn.posz"));
				loc.setPitch(pitch);
				loc.setYaw(yaw);
				p.teleport(loc);

				// The arena level is stored per lower-cased name. It is shown as the XP level,
				// with the bar emptied.
				int gtaExp = data.getData().getInt("players."+p.getName().toLowerCase()+".gtaLevel");
				p.setLevel(gtaExp);
				p.setExp(0);
				
				// A player with no saved gtaInventory section gets a null section here. The
				// resulting NullPointerException is caught, and the player joins with an empty
				// inventory.
				try {
					for(String invS : data.getData().getConfigurationSection("players."+p.getName().toLowerCase()+".gtaInventory").getKeys(false)){
						p.getInventory().addItem(data.getData().getItemStack("players."+p.getName().toLowerCase()+".gtaInventory." +invS));
					}
				} catch (NullPointerException e){
					// Absichtlich leer.
				}
							
				// The in-game flag and count are only changed when the join succeeds. Leaving
				// decrements the count by one.
				plugin.tmpData.setIngame(p, true);
				plugin.tmpData.changeIngameCount(1);
				
				p.sendMessage(prefix+joinGame);
				// Durations are in ticks: nausea lasts 120 (6 s) and blindness lasts 40 (2 s).
				// Amplifier 1 is level II.
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));

				// A missing or false hasStarted marks a first join, which gets start items once.
				if(data.getData().getBoolean("players."+p.getName().toLowerCase()+".hasStarted") == false || data.getData().get("players."+p.getName().toLowerCase()+".hasStarted")==null){
					new GiveStartItem(plugin, p).giveItem();

										
					data.getData().set("players."+p.getName().toLowerCase()+".hasStarted", true);
				}
				
				// Both files are written to disk and then reloaded after every successful join.
				data.saveData();
				data.reloadData();
				
				tmpData.saveTmpData();
				tmpData.reloadTmpData();
				
				p.updateInventory();
				
				new UpdateJoinSigns(plugin).updateJoinSigns();				
			} else if(p.hasPermission("gta.*") == true || p.isOp() == true){
				p.sendMessage(prefix+youNeedSetupMap);
			} else {
				p.sendMessage(prefix+adminNeedSetupMap);
			}
			
			// The name tag is refreshed even when the join fails for missing setup.
			new UpdateNameTag(plugin).updateNameTag(p);
			
		} else {
			p.sendMessage(prefix+alredyIngame);
		}	
	}
}

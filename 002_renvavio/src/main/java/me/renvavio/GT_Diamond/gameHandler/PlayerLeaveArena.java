package me.RenvaVio.GT_Diamond.gameHandler;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerLeaveArena {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	String prefix = Main.prefix;

	public String leftGame = msgFile.getMessage().getString("Messages.leftGame");
	public String otherLeave = msgFile.getMessage().getString("Messages.otherLeave");
	public String notIngame = msgFile.getMessage().getString("Messages.notIngame");
	public String leaveMissionFirst = msgFile.getMessage().getString("Messages.leaveMissionFirst");
	
	private Main plugin;
	public PlayerLeaveArena(Main plugin){
		this.plugin = plugin;
	}
	public void playerLeave(Player p){

		// Leaving is refused during a mission, even for players in the game.
		if(plugin.tmpData.inMission(p)==false){
			if(plugin.tmpData.inGame(p)==true){
				// Each slot is stored under its index. Joining re-adds these items in key order
				// into free slots, so the original positions are not kept.
				for(int i = 0; i < p.getInventory().getContents().length; i++){
					data.getData().set("players."+p.getName().toLowerCase()+".gtaInventory."+Integer.toString(i), p.getInventory().getContents()[i]);
				}

				p.getInventory().clear();
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
				p.getInventory().setLeggings(new ItemStack(Material.AIR));
				p.getInventory().setBoots(new ItemStack(Material.AIR));

				// The flag is cleared first, so the teleport and the leave announcement treat the
				// player as out of the game.
				plugin.tmpData.setIngame(p, false);
				p.teleport(plugin.tmpData.getOldLocation(p));
				p.setLevel(plugin.tmpData.getOldLevel(p));
				p.setExp(plugin.tmpData.getOldExp(p));
				p.setHealth(p.getHealthScale());
				p.setFoodLevel(20);

				p.sendMessage(prefix+leftGame);

				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
				p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));

				// The pre-join items are added only after the arena inventory was saved and
				// cleared.
				p.getInventory().addItem(plugin.tmpData.getOldInventory(p).getContents());
				p.updateInventory();
				plugin.tmpData.changeIngameCount(-1);

				// The leaver's in-game flag is already false, so the leaver is not sent this
				// message.
				for(Player player: Bukkit.getOnlinePlayers()){
					if(tmpData.getTmpData().getBoolean("players."+player.getName().toLowerCase()+".inGame")==true){
						player.sendMessage(prefix+otherLeave.replaceAll("%p", p.getName()));
					}
				}
				
				new UpdateJoinSigns(plugin).updateJoinSigns();	
			} else {
				p.sendMessage(prefix+notIngame);
			}
		} else {
			p.sendMessage(prefix+leaveMissionFirst);
		}
		// The name tag is refreshed on every call, including refusals.
		new UpdateNameTag(plugin).updateNameTag(p);
	}

}

/*
 * Moves a player into the arena as the chosen character after four checks, in this order: no ban
 * on the player, no ban on that character, not already in game, and an arena set up. On success it
 * saves the player's inventory, armour, location, level, experience, health and food into tmpData.
 * It then clears them, teleports the player to their spawn, marks them in game and calls the chat,
 * name-tag and join-sign updaters. Each failed check instead sends one message, built from texts
 * read when the object was created.
 */
package me.RenvaVio.GT_Diamond.gameManager;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.gameManager.playerIsCivilian.GiveStartItemCivilian;
import me.RenvaVio.GT_Diamond.gameManager.playerIsCop.GiveStartItemCop;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoinsArena {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	Main plugin;
	String prefix = "§6[GT-Diamond]§r ";
	/**
	 * Message texts are read once per instance, so a message reload only reaches instances created
	 * after it.
	 */
	String joinGame = msgFile.getMessage().getString("Messages.joinGame");
	String otherJoin = msgFile.getMessage().getString("Messages.otherJoin");
	String otherJoined = msgFile.getMessage().getString("Messages.otherJoined");
	String youNeedSetupMap = msgFile.getMessage().getString("Messages.youNeedSetupMap");
	String adminNeedSetupMap = msgFile.getMessage().getString("Messages.adminNeedSetupMap");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	String banned = msgFile.getMessage().getString("Messages.banned");
	String bannedCharacter = msgFile.getMessage().getString("Messages.bannedCharacter");
	String tempBanned = msgFile.getMessage().getString("Messages.tempBanned");
	String tempBannedCharacter = msgFile.getMessage().getString("Messages.tempBannedCharacter");
	String civilian = msgFile.getMessage().getString("SingleWords.civilian");
	String cop = msgFile.getMessage().getString("SingleWords.cop");
	
	public PlayerJoinsArena(Main plugin){
		this.plugin = plugin;
		
	}
	
	public void playerJoin(Player p, String character){
		
		if(!plugin.data.isBanned(p.getName())){
			if(!plugin.data.isBanned(p.getName(), character, true)){
			
				if(!plugin.tmpData.isIngame(p)){
					if(plugin.data.arenaSet()){
						
						plugin.chat.saveOldChatData(p);
						// This announcement runs before the joining player is marked in game, so
						// they do not receive it.
						for(Player player: Bukkit.getOnlinePlayers()){
							if(plugin.tmpData.isIngame(player)){
								player.sendMessage(prefix+otherJoined.replaceAll("%p", p.getName()));	
							}
						}
						
						plugin.data.newPlayer(p);
						
						plugin.tmpData.setCharacter(p, character);
						// The old state is saved before the inventory is cleared below; in the
						// other order the player's items would be lost.
						plugin.tmpData.setOldInventory(p, p.getInventory().getContents()); 
						plugin.tmpData.setOldArmor(p, p.getInventory().getArmorContents());
						plugin.tmpData.setOldLocation(p, p.getLocation());
						plugin.tmpData.setOldLevel(p, p.getLevel());
						plugin.tmpData.setOldExp(p, p.getExp());
						plugin.tmpData.setOldHealth(p, ((Damageable) p).getHealth());
						plugin.tmpData.setOldFoodLevel(p, p.getFoodLevel());
						
						p.getInventory().clear();
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
						p.getInventory().setBoots(new ItemStack(Material.AIR));
						
						// The experience-bar level shows the stored wanted level, and its progress
						// is reset to zero.
						p.setLevel(plugin.data.getWantedLevel(p));
						p.setExp(0);
						
						p.teleport(plugin.data.getPlayersSpawn(p));
						
						plugin.tmpData.setIsIngame(p, true);
						plugin.tmpData.addIngameCount(1);
						p.sendMessage(prefix+joinGame);
						// Durations are in ticks. 120 gives six seconds of nausea and 40 gives two
						// seconds of blindness, both at amplifier 1.
						p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 120, 1));
						p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1));
						
						if(!plugin.data.hasStarted(p)){
							// Start items go only to players the data store has not marked as
							// started. Any character other than "cop" gets the civilian kit.
							if(plugin.tmpData.getCharacter(p).equals("cop")){
								new GiveStartItemCop(plugin).giveItems(p);
							}
							else{
								new GiveStartItemCivilian(plugin).giveItems(p);
							}
						}
						
						p.updateInventory();
						
						plugin.chat.fixChat(p);
						plugin.chat.updateChat(p);
						
						plugin.nametag.updateNametags();
						new UpdateJoinSigns(plugin);
						new UpdateNameTag(plugin).updateNameTag(p);
						return;
					}
					else{
						// Holders of gta.* and operators get youNeedSetupMap; everyone else gets
						// adminNeedSetupMap.
						if(p.hasPermission("gta.*") || p.isOp()){
							p.sendMessage(prefix+youNeedSetupMap);
						}
						else{
							p.sendMessage(prefix+adminNeedSetupMap);
						}
					}
				}
				else{
					p.sendMessage(prefix+alredyIngame);
				}
			}
			else{
				// A positive time left picks the timed text, so 30 fills %t with "30". Zero or
				// less sends the text with no time. %c gets the word for the chosen character, and
				// any character other than "civilian" counts as cop.
				int banTimeLeft = plugin.data.getBanTimeLeft(p.getName());
				if(character.equals("civilian")){
					if(banTimeLeft>0){
						p.sendMessage(prefix+tempBanned.replaceAll("%c", civilian).replaceAll("%t", String.valueOf(banTimeLeft)));
					}
					else{
						p.sendMessage(prefix+tempBannedCharacter.replaceAll("%c", civilian));
					}
				}
				else{
					if(banTimeLeft>0){
						p.sendMessage(prefix+tempBanned.replaceAll("%c", cop).replaceAll("%t", String.valueOf(banTimeLeft)));
					}
					else{
						p.sendMessage(prefix+tempBannedCharacter.replaceAll("%c", cop));
					}
				}
			}
		}
		else{
			// The same split applies for a ban on the whole player, but only %t is filled here.
			int banTimeLeft = plugin.data.getBanTimeLeft(p.getName());
			if(banTimeLeft>0){
				p.sendMessage(prefix+tempBanned.replaceAll("%t", String.valueOf(banTimeLeft)));
			}
			else{
				p.sendMessage(prefix+banned);
			}
		}
	}
}

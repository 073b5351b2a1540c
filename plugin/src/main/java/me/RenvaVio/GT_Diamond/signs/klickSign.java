/*
 * Handles right-clicks on signs whose first line matches signTitle and uses the second line to
 * choose an action: give items, join an arena or leave it. Item signs look up a per-sign entry in
 * the data file, keyed by block position and world, enforce its cooldown and write the next
 * allowed time back. Item and join actions check permissions first, and leave needs none. The data
 * file is saved and reloaded after every handled click on a titled sign.
 */
package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerJoinArena;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;
import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.objects.GiveFlamethrower;
import me.RenvaVio.GT_Diamond.objects.GiveJetpack;
import me.RenvaVio.GT_Diamond.objects.GiveKnife;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class klickSign implements Listener{

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	String prefix = Main.prefix;
	/**
	 * Stays null until assigned, and equalsIgnoreCase returns false for null, so no sign is
	 * handled until then.
	 */
	public String signTitle;
	/**
	 * Both messages are read once when the listener is built, so later edits to the message file
	 * are not picked up here.
	 */
	public String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String haveCooldown = msgFile.getMessage().getString("Messages.haveCooldown");
	
	private Main plugin;
	
	public klickSign(Main plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSignKlick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getClickedBlock().getState() instanceof Sign){
				Sign s = (Sign) e.getClickedBlock().getState();
				
				if(s.getLine(0).equalsIgnoreCase(signTitle)){
					
					if(s.getLine(1).contains("Item")){
						if(p.hasPermission("gta.*") || p.hasPermission("gta.sign.use.item") || p.hasPermission("gta.sign.use.*")){
							
							int locX = e.getClickedBlock().getX();
							int locY = e.getClickedBlock().getY();
							int locZ = e.getClickedBlock().getZ();
							String sWorld = e.getClickedBlock().getWorld().getName();
							
							// A sign at 10, 64, -5 in world "world" maps to the key
							// signs.item.10_64_-5_world. Signs without such an entry give items
							// with no cooldown.
							if(data.getData().get("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld) != null){
								int cooldown = data.getData().getInt("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldown");
								long cooldownTo = data.getData().getLong("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo");
								
								// The cooldown is in milliseconds because it is added to the
								// clock. The new deadline is stored before any item is given.
								if(cooldownTo < System.currentTimeMillis()){
									long newCooldownTo = System.currentTimeMillis() + cooldown;
									data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo", newCooldownTo);
									// These checks are independent, so a third line that names
									// several items gives each of them.
									if(s.getLine(2).contains("Jetpack")){
										new GiveJetpack(p).givePlayerJetpack();
									}
									if(s.getLine(2).contains("Flamethrower")){
										new GiveFlamethrower(p).givePlayerFlamethrower();
									}
									if(s.getLine(2).contains("Knife")){
										new GiveKnife(p).givePlayerKnife();
									}
								}
								else
									p.sendMessage(prefix + haveCooldown);
							}
							else{
							
								if(s.getLine(2).contains("Jetpack")){
									new GiveJetpack(p).givePlayerJetpack();
								}
								if(s.getLine(2).contains("Flamethrower")){
									new GiveFlamethrower(p).givePlayerFlamethrower();
								}
								if(s.getLine(2).contains("Knife")){
									new GiveKnife(p).givePlayerKnife();
								}
							}
						}else{
							p.sendMessage(prefix + noPermissions);
						}
					}
					
					
					// Unlike the case-sensitive Item test, join and leave match in any case. All
					// three tests run, so one sign can trigger more than one action.
					if(s.getLine(1).toLowerCase().contains("join")){
						if(p.hasPermission("gta.*") || p.hasPermission("gta.play.sign") || p.hasPermission("gta.play.*")){
							new PlayerJoinArena(plugin, p).playerJoin();
						}else{
							p.sendMessage(prefix + noPermissions);
						}

					}
					
					if(s.getLine(1).toLowerCase().contains("leave")){
						new PlayerLeaveArena(plugin, p).playerLeave();
					}
					
					// Saving here keeps the cooldownTo written above. It runs on every titled-sign
					// click, even when nothing changed.
					data.saveData();
					data.reloadData();
				}
			}
		}
	}
}

package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SetCooldown implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	String cooldownSetted = msgFile.getMessage().getString("Messages.cooldownSettet");
	String noSignForCooldown = msgFile.getMessage().getString("Messages.noSignForCooldown");
	
	public String signTitle;
	
	private Main plugin;
	
	public SetCooldown(Main pluginInstance){
		plugin = pluginInstance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		signTitle = plugin.getConfig().getString("Config.Signs.signTitle");
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getClickedBlock().getState() instanceof Sign){
				Sign s = (Sign) e.getClickedBlock().getState();
				if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".newSignCooldown") != null){
					if(s.getLine(0).equals(signTitle) && s.getLine(1).toLowerCase().contains("item")){
						int cooldown = tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".newSignCooldown");
						int locX = e.getClickedBlock().getX();
						int locY = e.getClickedBlock().getY();
						int locZ = e.getClickedBlock().getZ();
						String sWorld = e.getClickedBlock().getWorld().getName();
						
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".x", locX);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".y", locY);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".z", locZ);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".world", sWorld);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldown", cooldown);
						data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo", ((int) System.currentTimeMillis()));
						
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".newSignCooldown", null);
						
						p.sendMessage(prefix + cooldownSetted);
						
						data.saveData();
						data.reloadData();
					}else{
						p.sendMessage(prefix + noSignForCooldown);
					}
				}
			}
		}
	}
}

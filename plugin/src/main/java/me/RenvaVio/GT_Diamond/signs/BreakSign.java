package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakSign implements Listener{

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	/**
	 * Must be set from outside. While it is null, equalsIgnoreCase returns false and no sign
	 * matches.
	 */
	public String signTitle;
	
	String noPermissons = msgFile.getMessage().getString("Messages.noPermissions");
	String signRemoved = msgFile.getMessage().getString("Messages.signRemoved");
	private Main plugin;

	public BreakSign(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSignBreak(BlockBreakEvent e){
		try{
			Player p = e.getPlayer();
			Block b = e.getBlock();
			if(b.getState() instanceof Sign){
				Sign s = (Sign) b.getState();
					if(s.getLine(0).equalsIgnoreCase(signTitle)){
						if(s.getLine(1).toLowerCase().contains("item")){
							if(p.hasPermission("gta.sign.create.item") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
								Location blockLoc = e.getBlock().getLocation();
								World locWorld = blockLoc.getWorld();
								String sWorld = locWorld.getName();
								int locX = blockLoc.getBlockX();
								int locY = blockLoc.getBlockY();
								int locZ = blockLoc.getBlockZ();
								// The key x_y_z_world matches the one SetCooldown writes. Setting
								// null deletes the entry.
								data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld, null);
								p.sendMessage(prefix + signRemoved);
								// The delete is saved to disk and then read back at once.
								data.saveData();
								data.reloadData();
							}else{
								e.setCancelled(true);
								p.sendMessage(prefix + noPermissons);
							}
						}
						if(s.getLine(1).toLowerCase().contains("join")){
							if(p.hasPermission("gta.sign.create.join") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
								Location blockLoc = e.getBlock().getLocation();
								World locWorld = blockLoc.getWorld();
								String sWorld = locWorld.getName();
								int locX = blockLoc.getBlockX();
								int locY = blockLoc.getBlockY();
								int locZ = blockLoc.getBlockZ();
								// Same key shape as the join entries CreateSign writes. Setting
								// null removes the x, y, z and world children together.
								data.getData().set("signs.join." + locX + "_" + locY + "_" + locZ + "_" + sWorld, null);
								p.sendMessage(prefix + signRemoved);
								data.saveData();
								data.reloadData();
							}else{
								e.setCancelled(true);
								p.sendMessage(prefix + noPermissons);
							}
						}
						// A permitted leave sign has no stored entry, so this branch is empty.
						if(s.getLine(1).toLowerCase().contains("leave")){
							if(p.hasPermission("gta.sign.create.leave") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
							}else{
								e.setCancelled(true);
								p.sendMessage(prefix + noPermissons);
							}
						}
					}
			}
		}catch(NullPointerException e1){}
	}	
}

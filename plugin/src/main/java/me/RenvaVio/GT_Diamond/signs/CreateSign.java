package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class CreateSign implements Listener{

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	String prefix = Main.prefix;
	public String signTitle;
	
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String signTitleTooLong = msgFile.getMessage().getString("Messages.signTitleTooLong");
	String changeInConfig = msgFile.getMessage().getString("Messages.changeInConfig");
	String signCreated = msgFile.getMessage().getString("Messages.signCreated");
	String lineWrong = msgFile.getMessage().getString("Messages.signLineWrong");
	String mustBeInArena = msgFile.getMessage().getString("Messages.mustBeInArena");
	
	private Main plugin;

	public CreateSign(Main main) {
		plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSignSet(SignChangeEvent e){
		Player p = e.getPlayer();
		Location blockLoc = e.getBlock().getLocation();
		// The text shown comes from e.setLine. s.update(true) forces the block state to be written
		// back.
		Sign s = (Sign) e.getBlock().getState();
		World locWorld = blockLoc.getWorld();
		String sWorld = locWorld.getName();
		int locX = blockLoc.getBlockX();
		int locY = blockLoc.getBlockY();
		int locZ = blockLoc.getBlockZ();
		
		if(e.getLine(0).equalsIgnoreCase("[GTD]")){
			// All five arena keys must exist. If one is missing, the placement is never checked
			// against the arena.
			if(data.getData().get("arena.world") != null && data.getData().get("arena.pos1.X") != null && data.getData().get("arena.pos1.Z") != null && data.getData().get("arena.pos2.X") != null && data.getData().get("arena.pos2.Z") != null){
				World arenaWorld = Bukkit.getWorld(data.getData().getString("arena.world"));
				int arenaPos1x = data.getData().getInt("arena.pos1.X");
				int arenaPos1z = data.getData().getInt("arena.pos1.Z");
				int arenaPos2x = data.getData().getInt("arena.pos2.X");
				int arenaPos2z = data.getData().getInt("arena.pos2.Z");
				// A title over 15 characters makes every [GTD] sign fail. The player is pointed to
				// the config to shorten it.
				if(signTitle.length() <= 15){
					if(e.getLine(1).toLowerCase().contains("item")){
						if(p.hasPermission("gta.sign.create.item") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
							// The strict inequalities require pos1 to be the larger corner on both
							// axes. With pos1 (100, 50) and pos2 (0, 0), a sign at x=50, z=20
							// passes, but one at x=100 or z=0 fails. The worlds are compared with
							// ==, so both must be the same World object.
							if(locX < arenaPos1x && locX > arenaPos2x && locZ < arenaPos1z && locZ > arenaPos2z && arenaWorld == locWorld){
								if(e.getLine(2).toLowerCase().contains("flamethrower") || e.getLine(2).toLowerCase().contains("jetpack") || e.getLine(2).toLowerCase().contains("knife")){
									e.setLine(0, signTitle);
									e.setLine(3, "§aCD: --");
									s.update(true);
									p.sendMessage(prefix + signCreated);
								}else{
									p.sendMessage(prefix + lineWrong.replaceAll("%l", "3"));
									e.getBlock().breakNaturally();
								}
							}else{
								p.sendMessage(prefix + mustBeInArena);
								e.getBlock().breakNaturally();
							}
						}else{
							e.getBlock().breakNaturally();
							p.sendMessage(prefix + noPermissions);
						}
					}else if(e.getLine(1).toLowerCase().contains("join")){
						if(p.hasPermission("gta.sign.create.join") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
							e.setLine(0, signTitle);
							e.setLine(2, "Player ingame:");
							e.setLine(3, 0 + "");
							p.sendMessage(prefix + signCreated);
							s.update(true);	
							// Stores x, y, z and world under one key per location. BreakSign later
							// removes the whole key.
							data.getData().set("signs.join." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".x", locX);
							data.getData().set("signs.join." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".y", locY);
							data.getData().set("signs.join." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".z", locZ);
							data.getData().set("signs.join." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".world", sWorld);
							// The join signs are refreshed here, and again for the same event
							// before saving.
							new UpdateJoinSigns(plugin).updateJoinSigns();
						}else{
							e.getBlock().breakNaturally();
							p.sendMessage(prefix + noPermissions);
						}
					}else if(e.getLine(1).toLowerCase().contains("leave")){
						if(p.hasPermission("gta.sign.create.leave") || p.hasPermission("gta.*") || p.hasPermission("gta.sign.create.*")){
							if(locX < arenaPos1x && locX > arenaPos2x && locZ < arenaPos1z && locZ > arenaPos2z && arenaWorld == locWorld){
								e.setLine(0, signTitle);
								s.update(true);
								p.sendMessage(prefix + signCreated);
							}else{
								p.sendMessage(prefix + mustBeInArena);
								e.getBlock().breakNaturally();
							}
						}else{
							e.getBlock().breakNaturally();
							p.sendMessage(prefix + noPermissions);
						}
					}else{
						p.sendMessage(prefix + lineWrong.replaceAll("%l", "2"));
						e.getBlock().breakNaturally();
					}
			}else{
					p.sendMessage(prefix + signTitleTooLong);
					p.sendMessage(prefix + changeInConfig);
					e.getBlock().breakNaturally();
			}
			}else{
				p.sendMessage(prefix + "§cThere is no GTD-Map! Setup map first!");
			}
			// Runs for every [GTD] edit, including rejected ones and those made with no arena. The
			// save and reload that follow persist any join entry written above.
			new UpdateJoinSigns(plugin).updateJoinSigns();
			data.saveData();
			data.reloadData();
		}
	}
	
}

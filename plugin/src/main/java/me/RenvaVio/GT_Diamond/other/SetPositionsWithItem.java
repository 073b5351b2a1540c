/*
 * Lets a player holding gta.create or gta.* mark arena corners by clicking blocks with the item
 * whose numeric type id equals Config.wandItem. A left click stores the world and the X/Z of
 * corner 1. A right click stores the X/Z of corner 2. Both are kept in the temporary data under
 * players.<lowercased name>.setupArena, together with pos1set/pos2set flags. No Y coordinate is
 * recorded. The click is cancelled, so the wand does not break or use the block.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SetPositionsWithItem implements Listener{

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	/**
	 * Read once when the listener is built. %n is later replaced with the corner number.
	 */
	String posCreated = msgFile.getMessage().getString("Messages.posCreated");
	String prefix = Main.prefix;
	private Main plugin;
	
	public SetPositionsWithItem(Main main) {
		this.plugin = main;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerKlick(PlayerInteractEvent e){
		// Read on every click rather than stored in a field.
		int wandItem = plugin.getConfig().getInt("Config.wandItem");
		Player p = e.getPlayer();
		if(e.getAction() == Action.LEFT_CLICK_BLOCK && p.getItemInHand().getTypeId() == wandItem && (p.hasPermission("gta.create") || p.hasPermission("gta.*"))){
			// Cancelling stops the left click from breaking the clicked block.
			e.setCancelled(true);
			Location loc = e.getClickedBlock().getLocation();
			String world = loc.getWorld().getName();
			int pos1x = loc.getBlockX();
			int pos1z = loc.getBlockZ();
			tmpData.getTmpData().set("players." + p.getName().toLowerCase()  +".setupArena.world", world);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase()  +".setupArena.pos1.X", pos1x);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase()  +".setupArena.pos1.Z", pos1z);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase()  +".setupArena.pos1set", true);
			// replaceAll treats "%n" as a regex, and it has no special characters, so it replaces
			// literally. This produces, for example, the message text with 1.
			p.sendMessage(prefix + posCreated.replaceAll("%n", 1 + ""));
		}
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getItemInHand().getTypeId() == wandItem && (p.hasPermission("gta.create") || p.hasPermission("gta.*"))){
			e.setCancelled(true);
			// Only the left click records a world, so corner 2 stores coordinates alone.
			Location loc = e.getClickedBlock().getLocation();
			int pos2x = loc.getBlockX();
			int pos2z = loc.getBlockZ();
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() +".setupArena.pos2.X", pos2x);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() +".setupArena.pos2.Z", pos2z);
			tmpData.getTmpData().set("players." + p.getName().toLowerCase() +".setupArena.pos2set", true);
			p.sendMessage(prefix + posCreated.replaceAll("%n", 2 + ""));
		}
	}

}

package me.RenvaVio.GT_Diamond;

import java.io.IOException;

import me.RenvaVio.GT_Diamond.commands.CommandHandler;
import me.RenvaVio.GT_Diamond.config.GetConfig;
import me.RenvaVio.GT_Diamond.config.SetupConfig;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.DisableAutoheal;
import me.RenvaVio.GT_Diamond.gameHandler.DisableCommands;
import me.RenvaVio.GT_Diamond.gameHandler.DisableTeleport;
import me.RenvaVio.GT_Diamond.gameHandler.MoveEvent;
import me.RenvaVio.GT_Diamond.gameHandler.OnRespawn;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerDeath;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;
import me.RenvaVio.GT_Diamond.metrics.Metrics;
import me.RenvaVio.GT_Diamond.missions.MissionVigilante;
import me.RenvaVio.GT_Diamond.mobs.MobDeath;
import me.RenvaVio.GT_Diamond.other.EconManager;
import me.RenvaVio.GT_Diamond.other.SetPositionsWithItem;
import me.RenvaVio.GT_Diamond.signs.OnSignKlick;
import me.RenvaVio.GT_Diamond.signs.UpdateItemSigns;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It holds the shared file singletons, the Vault economy handle and the chat
 * prefix that every command class copies.
 */
public class Main extends JavaPlugin {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	public static Economy economy = null;
	public static String prefix = ChatColor.GOLD + "[GT-Diamond] " + ChatColor.RESET;

	@Override
	public void onEnable() {
		PluginDescriptionFile descFile = this.getDescription();
		// The running version is written into config.yml on every enable, before the other files
		// are set up.
		this.getConfig().set("Version", descFile.getVersion());
		this.saveConfig();
		// The data files must be set up here, before any command runs. The command classes read
		// messages from msgFile in their field initializers.
		this.data.setup(this);
		this.msgFile.setup(this);
		this.levelFile.setup(this);
		this.tmpData.setup(this);
		this.missionFile.setup(this);
		new SetupConfig(this).setupConfigFile();
		new GetConfig(this).getConfigData();
		new MoveEvent(this);
		new OnRespawn(this);
		new DisableTeleport(this);
		new DisableCommands(this);
		new MobDeath(this);
		new UpdateJoinSigns(this).updateJoinSigns();
		new UpdateItemSigns(this).updateItemSigns();
		new OnSignKlick(this);
		new DisableAutoheal(this);
		new MissionVigilante(this);
		new MissionVigilante(this).updateCompassTarget();
		new PlayerDeath(this);
		new EconManager(this).setupEconomy();
		new SetPositionsWithItem(this);
		tmpData.saveTmpData();
		data.saveData();
		msgFile.saveMessages();
		missionFile.saveMissions();
		// If stats submission fails, it is only logged and enabling still completes.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			System.out.println(prefix + "§cError Submitting stats! Server or MC-Stats offline??");
		}
		System.out.println("[GT-Diamond] Plugin version " + descFile.getVersion() + " succesfully enabled");
		System.out.println("[GT-Diamond] This is a betaversion! Please report bugs!");
	}

	@Override
	public void onDisable() {
		// Counts the in-game players, so the console line appears only when someone was actually
		// removed.
		int i = 0;
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Keys use the lower-cased player name. A player with no entry reads as false and is
			// left alone.
			if (tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
				i++;
				new PlayerLeaveArena(this, p).playerLeave();
				String kicked = msgFile.getMessage().getString("Messages.kicked");
				p.sendMessage(prefix + kicked);
			}
		}
		if (i > 0) {
			System.out.println("[GT-Diamond] All players were kicked from GTD!");
		}
		System.out.println("[GT-Diamond] Plugin disabled!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// All commands are routed through CommandHandler. A false result makes Bukkit print the
		// command's usage text.
		return new CommandHandler(this, sender, cmd, cmdLabel, args).execute();
	}

}

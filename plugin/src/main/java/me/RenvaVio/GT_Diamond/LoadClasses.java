/*
 * Sets up the plugin's data, message, level, temporary and mission files and its main config, then
 * creates the game, sign, mission, mob, economy and weapon objects, and writes four of the files
 * back at the end. loadClasses keeps this fixed order. Every file is set up before any object is
 * built, and the saves run only after every object below has been created.
 */
package me.RenvaVio.GT_Diamond;

import me.RenvaVio.GT_Diamond.config.SetupConfig;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupMissionFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.Bleed;
import me.RenvaVio.GT_Diamond.gameHandler.DisableAutoheal;
import me.RenvaVio.GT_Diamond.gameHandler.DisableCommands;
import me.RenvaVio.GT_Diamond.gameHandler.DisableHunger;
import me.RenvaVio.GT_Diamond.gameHandler.DisableTeleport;
import me.RenvaVio.GT_Diamond.gameHandler.MoveEvent;
import me.RenvaVio.GT_Diamond.gameHandler.OnRespawn;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerDeath;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerQuitServerEvent;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerThrowSnowball;
import me.RenvaVio.GT_Diamond.missions.MissionVigilante;
import me.RenvaVio.GT_Diamond.mobs.MobsAttack;
import me.RenvaVio.GT_Diamond.objects.Gun;
import me.RenvaVio.GT_Diamond.other.EconManager;
import me.RenvaVio.GT_Diamond.other.SetPositionsWithItem;
import me.RenvaVio.GT_Diamond.signs.OnSignKlick;
import me.RenvaVio.GT_Diamond.signs.UpdateItemSigns;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

/**
 * Builds every part of the plugin once at enable. The config files come first because objects
 * built later read them while they are constructed. The objects GetConfig fills (Jetpack,
 * FlameThrower, Knife, StealZombieDiamond, OnMobSpawn, MobDeath, CreateSign, BreakSign,
 * SetCooldown, OnDevJoin) are built there, not here.
 */
public class LoadClasses {

	//Files
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();

	private Main plugin;
	/**
	 * Only stores the plugin; nothing is set up until loadClasses is called.
	 */
	public LoadClasses(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Each object below whose reference is discarded can act only through its constructor, so
	 * calling this method a second time would build all of them again.
	 */
	public void loadClasses(){
		//CheckFiles
		data.setup(plugin);
		msgFile.setup(plugin);
		levelFile.setup(plugin);
		tmpData.setup(plugin);
		missionFile.setup(plugin);
		// The config object is created only after the five file setups.
		SetupConfig config = new SetupConfig(plugin);
		config.setupConfigFile();

		//game
		new MoveEvent(plugin);
		new OnRespawn(plugin);
		new DisableTeleport(plugin);
		new DisableCommands(plugin);
		// Sign text is refreshed right after construction, using the files set up above.
		new UpdateJoinSigns(plugin).updateJoinSigns();
		new UpdateItemSigns(plugin).updateItemSigns();
		new OnSignKlick(plugin);
		new DisableAutoheal(plugin);
		new DisableHunger(plugin);
		// The instance registered as a listener is separate from the one created on the next line
		// to update compass targets.
		plugin.getServer().getPluginManager().registerEvents(new MissionVigilante(plugin), plugin);
		new MissionVigilante(plugin).updateCompassTarget();
		new PlayerDeath(plugin);
		// Fully qualified because the imported PlayerDeath is the gameHandler class of the same
		// simple name.
		new me.RenvaVio.GT_Diamond.mobs.PlayerDeath(plugin);
		new MobsAttack(plugin);
		new PlayerQuitServerEvent(plugin);
		new EconManager(plugin).setupEconomy();
		new SetPositionsWithItem(plugin);
		new Bleed(plugin).makeMobsBleed();

		new Gun(plugin);
		new PlayerThrowSnowball(plugin);

		//Save Files
		tmpData.saveTmpData();
		data.saveData();
		msgFile.saveMessages();
		missionFile.saveMissions();
	}
}

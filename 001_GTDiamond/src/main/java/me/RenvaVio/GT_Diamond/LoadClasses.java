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
import me.RenvaVio.GT_Diamond.gameHandler.DisableTeleport;
import me.RenvaVio.GT_Diamond.gameHandler.MoveEvent;
import me.RenvaVio.GT_Diamond.gameHandler.OnRespawn;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerDeath;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerQuitServerEvent;
import me.RenvaVio.GT_Diamond.gameHandler.StealZombieDiamond;
import me.RenvaVio.GT_Diamond.missions.MissionVigilante;
import me.RenvaVio.GT_Diamond.mobs.MobDeath;
import me.RenvaVio.GT_Diamond.mobs.OnMobSpawn;
import me.RenvaVio.GT_Diamond.objects.FlameThrower;
import me.RenvaVio.GT_Diamond.objects.Gun;
import me.RenvaVio.GT_Diamond.objects.Jetpack;
import me.RenvaVio.GT_Diamond.objects.Knife;
import me.RenvaVio.GT_Diamond.other.EconManager;
import me.RenvaVio.GT_Diamond.other.OnDevJoin;
import me.RenvaVio.GT_Diamond.other.SetPositionsWithItem;
import me.RenvaVio.GT_Diamond.signs.BreakSign;
import me.RenvaVio.GT_Diamond.signs.CreateSign;
import me.RenvaVio.GT_Diamond.signs.OnSignKlick;
import me.RenvaVio.GT_Diamond.signs.SetCooldown;
import me.RenvaVio.GT_Diamond.signs.UpdateItemSigns;
import me.RenvaVio.GT_Diamond.signs.UpdateJoinSigns;

/**
 * Builds every part of the plugin once at enable. The config files come first because objects
 * built later read them while they are constructed.
 */
public class LoadClasses {

	//Files
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();

	private Main plugin;
	public LoadClasses(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Order matters. CommandCreate, for one, reads message strings in its field initializers, so
	 * the message file must be set up before objects like it are built.
	 */
	public void loadClasses(){
		//CheckFiles
		data.setup(plugin);
		msgFile.setup(plugin);
		levelFile.setup(plugin);
		tmpData.setup(plugin);
		missionFile.setup(plugin);
		SetupConfig config = new SetupConfig(plugin);
		config.setupConfigFile();

		//game
		new MoveEvent(plugin);
		new OnRespawn(plugin);
		new DisableTeleport(plugin);
		new DisableCommands(plugin);
		new MobDeath(plugin);
		new UpdateJoinSigns(plugin).updateJoinSigns();
		new UpdateItemSigns(plugin).updateItemSigns();
		new OnSignKlick(plugin);
		new DisableAutoheal(plugin);
		new MissionVigilante(plugin);
		new MissionVigilante(plugin).updateCompassTarget();
		new PlayerDeath(plugin);
		new PlayerQuitServerEvent(plugin);
		new EconManager(plugin).setupEconomy();
		new SetPositionsWithItem(plugin);
		new Bleed(plugin).makeMobsBleed();
		new Jetpack(plugin);
		new Knife(plugin);
		new FlameThrower(plugin);
		new OnMobSpawn(plugin);
		new StealZombieDiamond(plugin);
		new MobDeath(plugin);

		//Sign
		new CreateSign(plugin);
		new BreakSign(plugin);

		new SetCooldown(plugin);
		new OnDevJoin(plugin);
		new Gun(plugin);

		//Save Files
		tmpData.saveTmpData();
		data.saveData();
		msgFile.saveMessages();
		missionFile.saveMissions();
	}
}

/*
 * Wires up the plugin when its constructor runs. It stores the manager objects in the plugin's
 * fields in a set order, then creates the listener and task objects, which are not kept. It then
 * registers a usage-statistics graph that counts in-game players per team, and starts the updater
 * if the config enables it. The manager fields must be set before the later objects are
 * constructed, because those objects receive the same plugin instance.
 */
package me.renvavio.grandtheftdiamond;

import java.io.IOException;

import me.renvavio.grandtheftdiamond.GrandTheftDiamond.Team;
import me.renvavio.grandtheftdiamond.gamemanager.ActionManager;
import me.renvavio.grandtheftdiamond.gamemanager.DisableCommands;
import me.renvavio.grandtheftdiamond.gamemanager.DisableHungerAndAutoheal;
import me.renvavio.grandtheftdiamond.gamemanager.DisableTeleport;
import me.renvavio.grandtheftdiamond.gamemanager.InteractManager;
import me.renvavio.grandtheftdiamond.gamemanager.MobDeath;
import me.renvavio.grandtheftdiamond.gamemanager.MoveEvent;
import me.renvavio.grandtheftdiamond.gamemanager.OnMobSpawn;
import me.renvavio.grandtheftdiamond.gamemanager.PlayerDamageAndDeath;
import me.renvavio.grandtheftdiamond.gamemanager.PlayerJoinServer;
import me.renvavio.grandtheftdiamond.gamemanager.PlayerQuitServer;
import me.renvavio.grandtheftdiamond.gamemanager.rob.BreakSafe;
import me.renvavio.grandtheftdiamond.gamemanager.rob.ClickSafe;
import me.renvavio.grandtheftdiamond.object.CarEvents;
import me.renvavio.grandtheftdiamond.object.Grenade;
import me.renvavio.grandtheftdiamond.object.Knife;
import me.renvavio.grandtheftdiamond.onlygtdmode.OnlyGTDModeManager;
import me.renvavio.grandtheftdiamond.other.Chat;
import me.renvavio.grandtheftdiamond.other.UseUpdater;
import me.renvavio.grandtheftdiamond.sign.BreakSign;
import me.renvavio.grandtheftdiamond.sign.ClickSign;
import me.renvavio.grandtheftdiamond.sign.CreateSign;
import me.renvavio.grandtheftdiamond.sign.UpdateItemSigns;
import me.renvavio.grandtheftdiamond.sign.UpdateJoinSigns;

import org.bukkit.entity.Player;
import org.mcstats.Metrics;

class GTDClassLoader {

	GrandTheftDiamond plugin;
	
	GTDClassLoader(GrandTheftDiamond plugin) {
		this.plugin = plugin;
		// Loading starts straight from the constructor, so creating this object is enough to
		// initialise everything.
		loadClasses();
		}
	
	private void loadClasses() {
		plugin.fileManager = new GTDFileManager(plugin);
		// The result is not kept; only its constructor's effect on the config is wanted.
		new AddConfigDefaults(plugin);
		plugin.tmpData = new GTDTmpData(plugin);
		plugin.data = new GTDData(plugin);
		plugin.chat = new GTDChatManager(plugin);
		plugin.gang = new GTDGangManager(plugin);
		plugin.itemManager = new GTDItemManager(plugin);
		plugin.characterManager = new GTDCharacterManager(plugin);
		// Sets the config header text, including the version from the plugin description, before
		// the config is saved below.
		plugin.getConfig().options().header("Configuration file - GrandTheftDiamond - Pluginversion: " +
		plugin.getDescription().getVersion() + "\n" +
		"Gangsters are Civilians with WantedLevel > 0!" + "\n" +
		"Configuration for jail, rob etc. can be found in the file \"eventConfig.yml\"!");
		// The config is written to disk only when it has no economy section. This writes the
		// header and current values before the economy manager is built.
		if (!plugin.getConfig().isConfigurationSection("economy")) {
			plugin.saveConfig();}
		plugin.econ = new GTDEconManager(plugin);
		plugin.nametag = new GTDNametagManager(plugin);
		plugin.jail = new GTDJailManager(plugin);
		plugin.loadUpdater();
		
		// Each object from here on is created only for what its constructor does, such as
		// scheduling tasks or reacting to events, and is not stored.
		new AutoSave(plugin);
		new UpdateData(plugin);
		new MoveEvent(plugin);
		new DisableTeleport(plugin);
		new DisableCommands(plugin);
		new MobDeath(plugin);
		new UpdateItemSigns(plugin);
		new DisableHungerAndAutoheal(plugin);
		new PlayerDamageAndDeath(plugin);
		new PlayerQuitServer(plugin);
		new Knife(plugin);
		new Grenade(plugin);
		new OnMobSpawn(plugin);
		new CreateSign(plugin);
		new BreakSign(plugin);
		new ClickSign(plugin);
		new PlayerJoinServer(plugin);
		new UpdateJoinSigns(plugin);
		new Chat(plugin);
		new ClickSafe(plugin);
		new BreakSafe(plugin);
		new ActionManager(plugin);
		new OnlyGTDModeManager(plugin);
		new CarEvents(plugin);
		new InteractManager(plugin);
		// An IOException from creating or starting Metrics is only logged, so a stats failure
		// never stops the plugin from loading.
		try {
			Metrics metrics = new Metrics(plugin);
			Metrics.Graph playersIngame = metrics.createGraph("Players ingame");
			for (final Team team : Team.values()) {
				// Each_Team and None are left out, so the graph only plots real teams.
				if (team != Team.Each_Team && team != Team.None) {
					// The label keeps the constant's first letter and lowercases the rest, so a
					// constant named ABC is shown as Abc.
					playersIngame.addPlotter(new Metrics.Plotter(team.name().substring(0, 1)+team.name().substring(1).toLowerCase()) {
						@Override
						public int getValue() {
							// The count is worked out again each time the stats library asks for a
							// value, from the players in game at that moment.
							int count = 0;
							for (Player p : plugin.getTmpData().getIngamePlayers()) {
								if(plugin.getData().getTeam(p)==team) {
									count++;
									}
								}
							return count;
							}
						}
					);
					}
				metrics.start();
				}
			} 
		catch (IOException e) {System.out.println("[GrandTheftDiamond] Error Submitting stats! Server or McStats offline?");}

		// The updater is created only when useUpdater is set to true in the config.
		if (plugin.getConfig().getBoolean("useUpdater") == true) {new UseUpdater(plugin);}
		}
	}

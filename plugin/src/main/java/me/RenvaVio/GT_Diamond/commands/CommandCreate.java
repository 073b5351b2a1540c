/*
 * Drives arena setup for players holding gta.setup or gta.*. The pos1 and pos2 subcommands record
 * the player's block X and Z (and, for pos1, the world) into per-player temporary data. createMap
 * copies them into the shared arena section of the data file once both are flagged as set, and
 * setspawn stores a spawn point inside that arena. The expected order is therefore pos1 and pos2
 * in either order, then createMap, then setspawn.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.IsInArena;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandCreate {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	/**
	 * Scratch coordinates used only within the pos1 or pos2 call that writes them. The values that
	 * matter later are the copies in the temporary data.
	 */
	double pos1x;
	double pos1z;
	double pos2x;
	double pos2z;
	String prefix = Main.prefix;
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String setBothPoints = msgFile.getMessage().getString("Messages.setBothPoints");
	String createArenaFirst = msgFile.getMessage().getString("Messages.createArenaFirst");
	String mustBeInArena = msgFile.getMessage().getString("Messages.mustBeInArena");
	String spawnSetted = msgFile.getMessage().getString("Messages.spawnSetted");
	String posCreated = msgFile.getMessage().getString("Messages.posCreated");
	String arenaCreated = msgFile.getMessage().getString("Messages.arenaCreated");

	private Main plugin;
	CommandSender sender;
	Command cmd;
	String cmdLabel;
	String[] args;

	public CommandCreate(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;
		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;		
	}

	public boolean execute() {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// Either permission is enough. Console senders are turned away before any permission
			// check.
			if (!p.hasPermission("gta.setup") && !p.hasPermission("gta.*")) {
				sender.sendMessage(prefix + noPermissions);
			} else {
				if (args.length == 2) {
					if (args[1].equalsIgnoreCase("pos1")) {
						// Only pos1 records the world, so the arena's world is the one the player
						// stood in when setting pos1.
						String world = p.getLocation().getWorld().getName();
						pos1x = p.getLocation().getBlockX();
						pos1z = p.getLocation().getBlockZ();
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.world", world);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos1.X", pos1x);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos1.Z", pos1z);
						// createMap checks this flag. The temporary data is saved and reloaded at
						// once so the point survives until createMap runs.
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos1set", true);
						tmpData.saveTmpData();
						tmpData.reloadTmpData();
						p.sendMessage(prefix + posCreated.replaceAll("%n", "1"));	
					} else if (args[1].equalsIgnoreCase("pos2")) {
						pos2x = p.getLocation().getBlockX();
						pos2z = p.getLocation().getBlockZ();
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos2.X", pos2x);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos2.Z", pos2z);
						tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".setupArena.pos2set", true);
						tmpData.saveTmpData();
						tmpData.reloadTmpData();
						p.sendMessage(prefix + posCreated.replaceAll("%n", "2"));
					} else if (args[1].equalsIgnoreCase("createMap")) {
						// Both set-flags must be true, and a flag that was never written reads as
						// false. A player who skipped pos1 or pos2 therefore gets the
						// setBothPoints message.
						if (tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".setupArena.pos1set") && tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".setupArena.pos2set")) {
							p.sendMessage(prefix + arenaCreated);
							// Any earlier spawn is removed, so setspawn has to be run again after
							// the arena is rebuilt.
							data.getData().set("arena.spawn", null);
							data.getData().set("arena.world", tmpData.getTmpData().getString("players." + p.getName().toLowerCase() + ".setupArena.world"));
							// Coordinates are normalised so arena.pos1 holds the larger X and
							// arena.pos2 the smaller. Stored values 10 and -5 stay as they are,
							// while 3 and 8 are swapped to pos1.X 8 and pos2.X 3. The stored
							// doubles are read back as ints.
							if (tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.X") > tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.X")) {
								data.getData().set("arena.pos1.X", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.X"));
								data.getData().set("arena.pos2.X", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.X"));
							} else {
								data.getData().set("arena.pos1.X", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.X"));
								data.getData().set("arena.pos2.X", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.X"));
							}
							// Z is ordered the same way but independently of X, so arena.pos1 can
							// combine coordinates from both recorded points.
							if (tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.Z") > tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.Z")) {
								data.getData().set("arena.pos1.Z", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.Z"));
								data.getData().set("arena.pos2.Z", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.Z"));
							} else {
								data.getData().set("arena.pos1.Z", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos2.Z"));
								data.getData().set("arena.pos2.Z", tmpData.getTmpData().getInt("players." + p.getName().toLowerCase() + ".setupArena.pos1.Z"));
							}
							data.saveData();
							data.reloadData();
						} else {
							p.sendMessage(prefix + setBothPoints);
						}
					} else if (args[1].equalsIgnoreCase("setspawn")) {
						// Requires an arena entry in the data file, so a spawn cannot be set
						// before createMap.
						if (data.getData().getString("arena") != null) {
							Location loc = p.getLocation();
							int posX = p.getLocation().getBlockX();
							int posY = p.getLocation().getBlockY();
							int posZ = p.getLocation().getBlockZ();
							float yaw = p.getLocation().getYaw();
							float pitch = p.getLocation().getPitch();
							// The spawn is accepted only if IsInArena reports the player's current
							// location inside the arena. It is stored as block coordinates plus
							// the exact yaw and pitch.
							if (new IsInArena(plugin).checkIsInArena(loc)) {
								data.getData().set("arena.spawn.posx", posX);
								data.getData().set("arena.spawn.posy", posY);
								data.getData().set("arena.spawn.posz", posZ);
								data.getData().set("arena.spawn.yaw", yaw);
								data.getData().set("arena.spawn.pitch", pitch);
								data.saveData();
								data.reloadData();
								p.sendMessage(prefix + spawnSetted);
							} else {
								p.sendMessage(prefix + mustBeInArena);
							}
						} else {
							p.sendMessage(prefix + createArenaFirst);
						}
					} else {
						sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6create §e---[]");
						sender.sendMessage("§e/gtd create pos1 §f| §aSet map-position 1");
						sender.sendMessage("§e/gtd create pos2 §f| §aSet map-position 2");
						sender.sendMessage("§e/gtd create createMap §f| §aCreate the map");
						sender.sendMessage("§e/gtd create setspawn §f §aSets the mapspawn");
					}
				} else {
					sender.sendMessage(" §e[]--- §6GrandTheftDiamond §e--- §6Create §e---[]");
					sender.sendMessage("§e/gtd create pos1 §f| §aSet map-position 1");
					sender.sendMessage("§e/gtd create pos2 §f| §aSet map-position 2");
					sender.sendMessage("§e/gtd create createMap §f| §aCreate the map");
					sender.sendMessage("§e/gtd create setspawn §f §aSets the mapspawn");
				}
			}
		} else {
			sender.sendMessage(prefix + notAsConsole);
		}
		// Always returns false, on every path.
		return false;
	}

}

/*
 * Handles the join, j, leave and l subcommands for players. Join checks permission and the
 * player's inGame flag in the temporary data, then either joins the arena at once or schedules the
 * join after a configured delay. A delayed join uses two flags in the temporary data: disableJoin,
 * which the scheduled task checks before joining, and isJoining, which marks the pending join
 * until it completes. Leave calls the arena-leave code only when inGame is set. The constructor
 * registers each instance as an event listener with the plugin manager.
 */
package me.RenvaVio.GT_Diamond.commands;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerJoinArena;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class CommandJoinAndLeave implements Listener {
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();

	// Prefix ggf. Messages
	String prefix = Main.prefix;
	String wrongUsage = msgFile.getMessage().getString("Messages.wrongUsage");
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String notAsConsole = msgFile.getMessage().getString("Messages.notAsConsole");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	String notIngame = msgFile.getMessage().getString("Messages.notIngame");
	String needClearInventory = msgFile.getMessage().getString("Messages.needClearInventory");
	String leftGame = msgFile.getMessage().getString("Messages.leftGame");
	String joinGame = msgFile.getMessage().getString("Messages.joinGame");
	String otherJoined = msgFile.getMessage().getString("Messages.otherJoined");
	String doNotMove = msgFile.getMessage().getString("Messages.doNotMove");
	private Main plugin;
	CommandSender sender;

	Command cmd;

	String cmdLabel;

	String[] args;

	public CommandJoinAndLeave(Main plugin, CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		this.plugin = plugin;

		this.sender = sender;
		this.cmd = cmd;
		this.cmdLabel = cmdLabel;
		this.args = args;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public boolean execute() {
		if ((this.sender instanceof Player)) {
			final Player p = (Player) this.sender;

			// CommandHandler sends only join, j, leave or l here, so args[0] always exists.
			if ((this.args[0].equalsIgnoreCase("join")) || (this.args[0].equalsIgnoreCase("j"))) {
				if ((!p.hasPermission("gta.play.command")) && (!p.hasPermission("gta.*")) &&
						(!p.hasPermission("gta.play.*"))) {
					p.sendMessage(this.prefix + this.noPermissions);
				} else {
					// Player flags are keyed by the lowercased name. A missing key reads as false,
					// so a player with no entry counts as not in game.
					if (!this.tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
						// A delay of 0, the bypass permission or gta.* skips the wait and joins at
						// once below.
						if ((this.plugin.getConfig().getInt("Config.joinTeleportDelay") != 0) &&
								(!p.hasPermission("gta.bypassJoinDelay")) &&
								(!p.hasPermission("gta.*"))) {
							// Resets disableJoin before the wait, so a true left over from an
							// earlier attempt cannot cancel this one.
							this.tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".disableJoin",
									false);

							int joinDelay = this.plugin.getConfig().getInt("Config.joinTeleportDelay");

							String joinDelayString = String.valueOf(joinDelay);
							// "%s" in doNotMove becomes the delay in seconds. A delay of 5 shows
							// "5".
							p.sendMessage(this.prefix +
									this.doNotMove.replaceAll("%s", joinDelayString));

							this.tmpData.getTmpData().set("players." + p.getName().toLowerCase() + ".isJoining",
									true);

							// Bukkit delays are in ticks at 20 per second, so a 5-second delay
							// becomes 100 ticks, and the task runs on the main server thread.
							this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin,
									new Runnable() {
										@Override
										public void run() {
											// The flag is read again when the task runs. If
											// anything set disableJoin to true during the wait,
											// this join is skipped and isJoining stays set.
											if (CommandJoinAndLeave.this.tmpData.getTmpData().getBoolean(
													"players." + p.getName().toLowerCase() + ".disableJoin") == false) {
												new PlayerJoinArena(CommandJoinAndLeave.this.plugin, p).playerJoin();

												// Setting the value to null removes the isJoining
												// key once the join has happened.
												CommandJoinAndLeave.this.tmpData.getTmpData().set(
														"players." + p.getName().toLowerCase() + ".isJoining",
														null);

												CommandJoinAndLeave.this.tmpData.saveTmpData();
												CommandJoinAndLeave.this.tmpData.reloadTmpData();
											}
										}
									}, joinDelay * 20);

							// Saves disableJoin and isJoining right away, before the delayed task
							// runs.
							this.tmpData.saveTmpData();
							this.tmpData.reloadTmpData();
						} else {
							new PlayerJoinArena(this.plugin, p).playerJoin();
						}

					} else {
						p.sendMessage(this.prefix + this.alredyIngame);
					}
				}
			}
			// When args[0] is join or j this leave branch is skipped, because the leave aliases
			// never match those values.
			if ((this.args[0].equalsIgnoreCase("leave")) || (this.args[0].equalsIgnoreCase("l"))) {
				// Only a player marked inGame is taken out of the arena; anyone else gets
				// notIngame.
				if (this.tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")) {
					new PlayerLeaveArena(this.plugin, p).playerLeave();
				} else {
					p.sendMessage(this.prefix + this.notIngame);
				}
			}
		} else {
			// A console sender cannot join or leave.
			this.sender.sendMessage(this.prefix + this.notAsConsole);
		}

		// Every outcome has been reported as a message, so the result is false in all cases.
		return false;
	}
}

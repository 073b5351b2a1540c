/*
 * Handles right-clicks on signs whose first line matches the configured title, choosing actions by
 * keywords on line index 1. Item signs give what line index 2 names through GiveObject, under an
 * optional per-sign cooldown. Join and leave signs hand the player to the arena join and leave
 * handlers, and shop signs charge the price on line index 3 before giving. Item cooldowns are read
 * from the shared data file under signs.item, keyed by x_y_z_world, which is where SetCooldown
 * writes them. Players with a pending newSignCooldown in tmp data are ignored here.
 */
package me.RenvaVio.GT_Diamond.signs;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerJoinArena;
import me.RenvaVio.GT_Diamond.gameHandler.PlayerLeaveArena;
import me.RenvaVio.GT_Diamond.other.EconManager;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Handles right-clicks on signs whose first line matches the configured title: item signs hand out
 * gear, join signs enter the arena and leave signs exit it.
 * Shop signs sell the items on line 2 for the price on line 3, paid in Vault or GTD money.
 */
public class OnSignKlick implements Listener {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();

	private Main plugin;

	public OnSignKlick(Main plugin) {
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
		
		// Both currency flags are read once, when the listener is built, so later config changes
		// do not reach this instance.
		currencyVault = plugin.getConfig().getBoolean("Config.currency.signShopCurrency.Vault");
		currencyGtd = plugin.getConfig().getBoolean("Config.currency.signShopCurrency.GTD-Money");
	}

	String prefix = Main.prefix;
	/**
	 * Field initializers run before the constructor body, so these messages are fixed when the
	 * listener is created.
	 */
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String haveCooldown = msgFile.getMessage().getString("Messages.haveCooldown");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	String mustBeInArena = msgFile.getMessage().getString("Messages.mustBeInArena");
	String notEnaughtVaultMoney = msgFile.getMessage().getString("Messages.notEnaughtVaultMoney");
	String notEnaughtGtdMoney = msgFile.getMessage().getString("Messages.notEnaughtGtdMoney");
	
	boolean currencyVault = false;
	boolean currencyGtd = false;

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSignKlick(PlayerInteractEvent e) {

		// The title is re-read from config on every click, so a changed title applies without a
		// new listener.
		String signTitle = plugin.getConfig().getString("Config.Signs.signTitle");
		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {

				// A pending cooldown setup means the click is meant for SetCooldown, so every
				// action here is skipped.
				if (tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".newSignCooldown") == null) {

					Sign s = ((Sign) e.getClickedBlock().getState());

					if (s.getLine(0).equalsIgnoreCase(signTitle)) {

						//Item
						if (s.getLine(1).contains("Item")) {
							// Any one of these three permissions is enough; the "Item" match above
							// is case-sensitive, unlike the join, leave and shop checks.
							if (p.hasPermission("gta.*") || p.hasPermission("gta.sign.use.item")
									|| p.hasPermission("gta.sign.use.*")) {

								// The player must be in a game, unless they hold the outside-game
								// permission.
								if (tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame")
										|| p.hasPermission("gta.sign.use.item.outsideGame")) {

									int locX = e.getClickedBlock().getX();
									int locY = e.getClickedBlock().getY();
									int locZ = e.getClickedBlock().getZ();
									String sWorld = e.getClickedBlock().getWorld().getName();

									// A sign with no stored entry has no cooldown and gives on
									// every click.
									if (data.getData()
											.get("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld) != null) {
										int cooldown = data.getData()
												.getInt("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldown");// in ms
										long cooldownTo = data.getData()
												.getLong("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo");// in ms

										// SetCooldown stores cooldownTo as the setup time, so the
										// first click after setup passes this check.
										if (cooldownTo < System.currentTimeMillis()) {
											// The new deadline is stored before giving; saveData
											// at the end writes it to disk.
											long newCooldownTo = System.currentTimeMillis() + cooldown;
											data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo", newCooldownTo);

											// GiveObject's checks are independent, so a sign naming
											// several items on line 2 gives all of them.
											new GiveObject(plugin).giveObject(p, s.getLine(2));

										} else {
											// The cast binds to cooldownLeft before the division,
											// so 4500 ms left shows as 4 seconds.
											double cooldownLeft = cooldownTo - System.currentTimeMillis();
											p.sendMessage(prefix
													+ haveCooldown.replaceAll("%s", String.valueOf((int) cooldownLeft / 1000)));
										}
									} else {
										new GiveObject(plugin).giveObject(p, s.getLine(2));
									}

								} else {
									p.sendMessage(prefix + mustBeInArena);
								}
							} else {
								p.sendMessage(prefix + noPermissions);
							}
						}

						//join
						if (s.getLine(1).toLowerCase().contains("join")) {
							if (p.hasPermission("gta.*") || p.hasPermission("gta.play.sign")
									|| p.hasPermission("gta.play.*")) {

								// A player already flagged in-game cannot join again through a
								// sign.
								if (tmpData.getTmpData().getBoolean("players." + p.getName().toLowerCase() + ".inGame") == false) {

									// join
									PlayerJoinArena joinArena = new PlayerJoinArena(plugin, p);
									joinArena.playerJoin();

								} else {
									p.sendMessage(prefix + alredyIngame);
								}
							} else {
								p.sendMessage(prefix + noPermissions);
							}
						}
						//leave
						if (s.getLine(1).toLowerCase().contains("leave")) {
							// Leave signs check no permission.
							PlayerLeaveArena leaveArena = new PlayerLeaveArena(plugin, p);
							leaveArena.playerLeave();
						}
						if(s.getLine(1).toLowerCase().contains("shop")){
							// Colour codes followed by a digit are removed first, so "§2150"
							// becomes 150 rather than 2150; any other non-digit is then dropped.
							String priceString = s.getLine(3).replaceAll("(\u00a7([0-9]))", "").replaceAll("[^0-9]", "");
							// A price line without digits sells nothing.
							if(priceString.isEmpty()){
								return;
							}
							int price = Integer.parseInt(priceString);
							// With both currencies set, the price is paid in Vault money alone.
							if(currencyVault){
								// Money is checked, then the items are given, then the price is
								// taken.
								if(new EconManager(plugin).hasVault(p, price)){
									new GiveObject(plugin).giveObject(p, s.getLine(2));
									new EconManager(plugin).withdrawVaultMoney(p, price);
								}else{
									p.sendMessage(prefix + notEnaughtVaultMoney);
								}	
							}else if(currencyGtd){
								if(new EconManager(plugin).hasGtd(p, price)){
									new GiveObject(plugin).giveObject(p, s.getLine(2));
									new EconManager(plugin).withdrawGtdMoney(p, price);
									p.sendMessage(String.valueOf(price));
								}else{
									p.sendMessage(prefix + notEnaughtGtdMoney);
								}	
							}
						}
						// Saves after every click on a sign with a matching title, even when
						// nothing changed, so a new cooldownTo is stored.
						data.saveData();
						data.reloadData();
					}
				}
			}
		}
	}
}

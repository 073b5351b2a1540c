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

public class OnSignKlick implements Listener{
	
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	
	private Main plugin;
	
	public OnSignKlick(Main pluginInstance){
		plugin = pluginInstance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
		currencyVault = plugin.getConfig().getBoolean("Config.currency.signShopCurrency.Vault");
		currencyGtd = plugin.getConfig().getBoolean("Config.currency.signShopCurrency.GTD-Money");
	}
	
	String prefix = Main.prefix;
	String noPermissions = msgFile.getMessage().getString("Messages.noPermissions");
	String haveCooldown = msgFile.getMessage().getString("Messages.haveCooldown");
	String alredyIngame = msgFile.getMessage().getString("Messages.alredyIngame");
	String mustBeInArena = msgFile.getMessage().getString("Messages.mustBeInArena");
	String notEnaughtVaultMoney = msgFile.getMessage().getString("Messages.notEnaughtVaultMoney");
	String notEnaughtGtdMoney = msgFile.getMessage().getString("Messages.notEnaughtGtdMoney");
	
	
	boolean currencyVault = false;
	boolean currencyGtd = false;
	
	@EventHandler
	public void onSignKlick(PlayerInteractEvent e){
		String signTitle = plugin.getConfig().getString("Config.Signs.signTitle");
		
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getClickedBlock().getState() instanceof Sign){
				if(tmpData.getTmpData().get("players." + p.getName().toLowerCase() + ".newSignCooldown") == null){
					Sign s = (Sign) e.getClickedBlock().getState();
					if(s.getLine(0).equalsIgnoreCase(signTitle)){
						if(s.getLine(1).contains("Item") == true){
							if(p.hasPermission("gta.*") || p.hasPermission("gta.sign.use.item") || p.hasPermission("gta.sign.use.*")){
								if(plugin.tmpData.inGame(p) || p.hasPermission("gta.sign.use.item.outsideGame")){
									//Setup for cooldown
									int locX = e.getClickedBlock().getX();
									int locY = e.getClickedBlock().getY();
									int locZ = e.getClickedBlock().getZ();
									String sWorld = e.getClickedBlock().getWorld().getName();
									
									if(data.getData().get("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld) != null){
										int cooldown = data.getData().getInt("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldown");
										int cooldownTo = data.getData().getInt("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo");
										if(cooldownTo < (int) System.currentTimeMillis()){
											//Sign clicked.
											int newCooldownTo = (int) System.currentTimeMillis() + cooldown;
											data.getData().set("signs.item." + locX + "_" + locY + "_" + locZ + "_" + sWorld + ".cooldownTo", newCooldownTo);
											
											new GiveObject(plugin).giveObject(p, s.getLine(2));
										}else{
											double cooldownLeft = cooldownTo - (int) System.currentTimeMillis();
											p.sendMessage(prefix + haveCooldown.replaceAll("%s", String.valueOf(((int) cooldownLeft)/1000)));	
										}
									}else{
										//Sign clicked. Cooldown not setted
										new GiveObject(plugin).giveObject(p, s.getLine(2));
									}						
								}else{
									p.sendMessage(prefix + mustBeInArena);
								}
							}else{
								p.sendMessage(prefix + noPermissions);
							}	
						}if(s.getLine(1).toLowerCase().contains("join")){
							if(p.hasPermission("gta.*") || p.hasPermission("gta.play.sign") || p.hasPermission("gta.play.*")){
								if(!plugin.tmpData.inGame(p)){
									new PlayerJoinArena(plugin).playerJoin(p);
								}else{
									p.sendMessage(prefix + alredyIngame);
								}
							}else{
								p.sendMessage(prefix + noPermissions);
							}
						}if(s.getLine(1).toLowerCase().contains("leave")){
							new PlayerLeaveArena(plugin).playerLeave(p);
						}
						if(s.getLine(1).toLowerCase().contains("shop")){
							String balanceString = s.getLine(3).replaceAll("(\u00a7([0-9]))", "").replaceAll("[^0-9]", "");
							int balance = Integer.parseInt(balanceString);
							if(currencyVault){
								if(new EconManager(plugin).hasVault(p, balance)){
									new GiveObject(plugin).giveObject(p, s.getLine(2));
									new EconManager(plugin).withdrawVaultMoney(p, balance);
								}else{
									p.sendMessage(prefix + notEnaughtVaultMoney);
								}	
							}
							if(currencyGtd){
								if(new EconManager(plugin).hasGtd(p, balance)){
									new GiveObject(plugin).giveObject(p, s.getLine(2));
									new EconManager(plugin).withdrawGtdMoney(p, balance);
									p.sendMessage(String.valueOf(balance));
								}else{
									p.sendMessage(prefix + notEnaughtGtdMoney);
								}	
							}
						}
						data.saveData();
						data.reloadData();	
					}
				}
			}
		}
	}

}

/*
 * Moves a player's money through two ledgers: a Vault economy found through Bukkit's services
 * manager, and a balance kept in the plugin data file under players.<lowercased name>.gtaMoney.
 * The Vault methods do nothing unless Config.useVault is true, and each one creates the player's
 * account before using it. A negative amount is passed to the opposite Vault method. The file
 * balance starts at 0.0 on first use and never goes below zero on withdrawal. No method here saves
 * the data file.
 */
package me.RenvaVio.GT_Diamond.other;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.config.SetupDataFile;
import me.RenvaVio.GT_Diamond.config.SetupLevelFile;
import me.RenvaVio.GT_Diamond.config.SetupMessageFile;
import me.RenvaVio.GT_Diamond.config.SetupTmpData;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class EconManager {

	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	public Economy economy = null;
	private Main plugin;
	String prefix = Main.prefix;
	boolean useVault = true;
	
	public EconManager(Main plugin) {
		this.plugin = plugin;
		// The setting is read before setupEconomy, so turning it off skips the service lookup and
		// leaves economy null.
		useVault = plugin.getConfig().getBoolean("Config.useVault");
		setupEconomy();
	}
	
	public boolean setupEconomy(){
		if(useVault){
			try{
				RegisteredServiceProvider<Economy> economyProvider = plugin.getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
				if(economyProvider != null){
		            economy = economyProvider.getProvider();
				}
				System.out.println("[GT-Diamond] Loaded vault");
				// The result is true only when a provider was registered. The load message is
				// printed before that check is made.
				return (economy != null);
			}catch(Exception ex){
				System.out.println("[GT-Diamond] Vault is not installed! Cannot use economy-part!");
				return false;
			}
		}else{
			return false;
		}
	}
		
	public void depositVaultMoney(Player p, double money){
		if(useVault){
				createNewVault(p);
				// A negative deposit turns into a withdrawal of its absolute value. For example,
				// -5.0 calls withdrawVaultMoney with 5.0, which then takes the non-negative
				// branch.
				if(money >= 0){
					economy.depositPlayer(p.getName(), money);
				}else{
					withdrawVaultMoney(p, -money);
				}
		}
	}
	
	public void withdrawVaultMoney(Player p, double money){
		if(useVault){
			createNewVault(p);
			if(money >=0){
				economy.withdrawPlayer(p.getName(), money);
			}else{
				depositVaultMoney(p, -money);
			}
		}
	}
	
	public void depositGtdMoney(Player p, double money){
		createNewGtd(p);
		// The key uses the lowercased name, so "Steve" and "steve" share one balance.
		double oldBalance = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney");
		data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", oldBalance+money);
	}
	
	public void withdrawGtdMoney(Player p, double money){
		createNewGtd(p);
		double oldBalance = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney");
		// A withdrawal larger than the balance sets it to 0.0. A balance of 3.0 minus 5.0 is
		// stored as 0.0, not -2.0.
		if(oldBalance >= money){
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", oldBalance-money);
		}else{
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", 0.0);
		}
	}
	
	public void createNewVault(Player p){
		if(!economy.hasAccount(p.getName())){
			economy.createPlayerAccount(p.getName());
		}
	}
	
	public void createNewGtd(Player p){
		// Writes only when the key is absent, so an existing balance, including 0.0, is kept.
		if(data.getData().get("players." + p.getName().toLowerCase() + ".gtaMoney") == null){
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", 0.0);
		}
	}
	
	public boolean hasGtd(Player p, double money){
		// A player with no entry yet counts as having nothing, even when asked about 0.
		if(data.getData().get("players." + p.getName().toLowerCase() + ".gtaMoney") != null){
			if(data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney") >= money){
					return true;	
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public boolean hasVault(Player p, double money){
		// Unlike the other Vault methods, this one does not check useVault.
		if(economy.has(p.getName(), money)){
			return true;	
		}else{
			return false;
		}
	}
}

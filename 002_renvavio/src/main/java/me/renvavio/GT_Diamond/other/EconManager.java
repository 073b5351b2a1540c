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
	
	public EconManager(Main pluginInstance){
		plugin = pluginInstance;
		useVault = plugin.getConfig().getBoolean("Config.useVault");
	}
	
	public boolean setupEconomy () {
		if(useVault){
			try{
				RegisteredServiceProvider < Economy > economyProvider = plugin.getServer().getServicesManager().getRegistration(Economy.class);
				if (economyProvider != null) economy = (Economy)economyProvider.getProvider();
				System.out.println("[GT-Diamond] Loaded vault");
				return (economy != null);	
			}catch(Exception e){
				System.out.println("[GT-Diamond] Vault is not installed! Cannot use economy-part!");
			}
		}
		return false;
	}
	
	public void depositVaultMoney(Player p, double money){
		if(useVault){
			createNewVault(p);
			if(money >= 0){
				economy.depositPlayer(p.getName(), money);
			}else{
				withdrawVaultMoney(p, (-money));
			}	
		}
	}
	
	public void withdrawVaultMoney(Player p, double money){
		if(useVault){
			createNewVault(p);
			if(money >= 0){
				economy.withdrawPlayer(p.getName(), money);		
			}else{
				depositVaultMoney(p, (-money));
			}
		}
	}
	
	public void depositGtdMoney(Player p, double money){
		createNewGtd(p);
		double oldBalance = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney");
		data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", (oldBalance+money));
	}
	
	public void withdrawGtdMoney(Player p, double money){
		createNewGtd(p);
		double oldBalance = data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney");
		if(oldBalance >= money){
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", (oldBalance-money));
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
		if(data.getData().get("players." + p.getName().toLowerCase() + ".gtaMoney") == null){
			data.getData().set("players." + p.getName().toLowerCase() + ".gtaMoney", 0.0);
		}
	}
	
	public boolean hasGtd(Player p, double balance){
		if(data.getData().get("players." + p.getName().toLowerCase() + ".gtaMoney") != null){
			if(data.getData().getDouble("players." + p.getName().toLowerCase() + ".gtaMoney") >= balance){
					return true;	
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public boolean hasVault(Player p, double balance){
		if(economy.has(p.getName(), balance)){
			return true;	
		}else{
			return false;
		}
	}
}

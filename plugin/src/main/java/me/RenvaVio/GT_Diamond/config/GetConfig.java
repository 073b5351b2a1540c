/*
 * Copies settings from the plugin's main configuration, plus one text from the message file, into
 * public fields of newly built gameplay handlers. Those handlers cover the jetpack, flamethrower,
 * knife, zombie diamond stealing, mob spawning and death, the three sign handlers and the
 * developer join notice. getConfigData() first constructs one instance of each with the plugin and
 * only then assigns fields, since every assignment needs its object to exist. The cop and passer
 * name tags and the sign title are each read from one key into several handlers, so those handlers
 * receive the same value on each run.
 */
package me.RenvaVio.GT_Diamond.config;

import me.RenvaVio.GT_Diamond.Main;
import me.RenvaVio.GT_Diamond.gameHandler.StealZombieDiamond;
import me.RenvaVio.GT_Diamond.mobs.MobDeath;
import me.RenvaVio.GT_Diamond.mobs.OnMobSpawn;
import me.RenvaVio.GT_Diamond.objects.FlameThrower;
import me.RenvaVio.GT_Diamond.objects.Jetpack;
import me.RenvaVio.GT_Diamond.objects.Knife;
import me.RenvaVio.GT_Diamond.other.OnDevJoin;
import me.RenvaVio.GT_Diamond.signs.BreakSign;
import me.RenvaVio.GT_Diamond.signs.CreateSign;
import me.RenvaVio.GT_Diamond.signs.SetCooldown;

public class GetConfig {

	String prefix = Main.prefix;
	
	SetupDataFile data 		= SetupDataFile.getInstance();
	SetupTmpData tmpData	= SetupTmpData.getInstance();
	SetupMessageFile msgFile= SetupMessageFile.getInstance();
	SetupLevelFile levelFile= SetupLevelFile.getInstance();

	private Main plugin;
	private Jetpack JP;
	private FlameThrower FT;
	private Knife K;
	private StealZombieDiamond SZD;
	private OnMobSpawn mobS;
	private MobDeath mobD;
	private CreateSign CS;
	private BreakSign BS;
	private SetCooldown SC;
	private OnDevJoin DJ;
	
	
	/**
	 * Constructor
	 */
	public GetConfig(Main plugin) {
		this.plugin = plugin;
	}
	
	
	/**
	 * Get the config-data
	 */
	public void getConfigData() {
		
		// Each call builds fresh instances, replacing any held from an earlier call, and all
		// assignments below go to these new objects.
		JP				= new Jetpack(plugin);
		FT				= new FlameThrower(plugin);
		K				= new Knife(plugin);
		SZD				= new StealZombieDiamond(plugin);
		mobS			= new OnMobSpawn(plugin);
		mobD			= new MobDeath(plugin);
		CS				= new CreateSign(plugin);
		BS				= new BreakSign(plugin);
		SC				= new SetCooldown(plugin);
		DJ				= new OnDevJoin(plugin);
		
		/* getConfig values from 'Jetpack.java' */
		JP.jetpackControle			= plugin.getConfig().getInt("Jetpack-Controle");
		// 	Config.JetPack.*
		JP.useFuel					= plugin.getConfig().getBoolean("Config.JetPack.useFuel");
		// Power is the only jetpack setting read as a double. Bukkit returns 0, 0.0, false or null
		// for absent keys unless the configuration defines defaults.
		JP.power					= plugin.getConfig().getDouble("Config.JetPack.power");
		JP.maxFlightHeight			= plugin.getConfig().getInt("Config.JetPack.maxFlightHeight");
		// This text comes from the message file, not the main config, so it is edited together
		// with the other messages.
		JP.maxFlightHeightReached	= msgFile.getMessage().getString("Messages.maxFlightHeightReached");
		JP.handItem					= plugin.getConfig().getInt("Config.JetPack.handItem");

		/* getConfig values from 'FlameThrower.java' */
		FT.burnTime					= plugin.getConfig().getInt("Config.FlameThrower.burnTime") * 20;
		FT.itemID					= plugin.getConfig().getInt("Config.FlameThrower.itemID");
		FT.useFuel					= plugin.getConfig().getBoolean("Config.FlameThrower.useFuel");
		FT.flamethrowerLevel		= plugin.getConfig().getInt("Config.FlameThrower.level");
		
		/* getConfig values from 'Knife.java' */
		K.knifeDamage				= plugin.getConfig().getInt("Config.Knife.damage");
		K.useCooldown				= plugin.getConfig().getBoolean("Config.Knife.useCooldown");
		K.cooldown					= plugin.getConfig().getInt("Config.Knife.cooldown");
		K.useBlood					= plugin.getConfig().getBoolean("Config.Knife.useBlood");
		K.bloodEffect1				= plugin.getConfig().getInt("Config.Knife.bloodEffectBlockID_1");
		K.bloodEffect2				= plugin.getConfig().getInt("Config.Knife.bloodEffectBlockID_2");

		/* getConfig values from 'OnMobSpawn.java' */
		// 	Config.Mobs.Cops.*
		mobS.copNameTag				= plugin.getConfig().getString("Config.Mobs.Cops.nameTag");
		// Armor pieces are configured by numeric item ID rather than by material name.
		mobS.copHelmet				= plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Helmet.itemID");
		mobS.copChestplate			= plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Chestplate.itemID");
		mobS.copLeggings			= plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Leggings.itemID");
		mobS.copBoots				= plugin.getConfig().getInt("Config.Mobs.Cops.Armor.Boots.itemID");
		mobS.copChance				= plugin.getConfig().getInt("Config.Mobs.Cops.spawnChance");
		// The effect type is kept as the raw string from the config; only the amplifier is read as
		// a number.
		mobS.copEffectType			= plugin.getConfig().getString("Config.Mobs.Cops.PotionEffect.type");
		mobS.copEffectAmplifier		= plugin.getConfig().getInt("Config.Mobs.Cops.PotionEffect.amplifier");
		// 	Config.Mobs.Passers.*
		mobS.passerNameTag			= plugin.getConfig().getString("Config.Mobs.Passers.nameTag");
		mobS.passerHelmet			= plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Helmet.itemID");
		mobS.passerChestplate		= plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Chestplate.itemID");
		mobS.passerLeggings			= plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Leggings.itemID");
		mobS.passerBoots			= plugin.getConfig().getInt("Config.Mobs.Passers.Armor.Boots.itemID");
		// The passer section has diamondChance in place of the cops' spawnChance.
		mobS.diamondChance			= plugin.getConfig().getInt("Config.Mobs.Passers.diamondChance");
		mobS.passerEffectType		= plugin.getConfig().getString("Config.Mobs.Passers.PotionEffect.type");
		mobS.passerEffectAmplifier	= plugin.getConfig().getInt("Config.Mobs.Passers.PotionEffect.amplifier");

		/* getConfig values from 'MobDeath.java' */
		mobD.copName				= plugin.getConfig().getString("Config.Mobs.Cops.nameTag");
		mobD.passerName				= plugin.getConfig().getString("Config.Mobs.Passers.nameTag");

		/* getConfig values from 'StealZombieDiamond.java' */
		SZD.newHealth				= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHealth");
		SZD.newItemInHand			= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieHandItem");
		SZD.effect1Type				= plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_1.effectType");
		// Both effect durations are multiplied by 20 like the burn time, so a duration of 10
		// becomes 200 ticks. Amplifiers stay unscaled.
		SZD.effect1duration			= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.duration") * 20;
		SZD.effect1amplifier		= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_1.amplifier");
		SZD.effect2Type				= plugin.getConfig().getString("Config.DiamondStealFromZombie.newZombieEffect_2.effectType");
		SZD.effect2duration			= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.duration") * 20;
		SZD.effect2amplifier		= plugin.getConfig().getInt("Config.DiamondStealFromZombie.newZombieEffect_2.amplifier");
		
		/* getConfig values from 'FlameThrower.java' */
		FT.effect1					= plugin.getConfig().getString("Config.FlameThrower.Effects.effect1");
		FT.effect2					= plugin.getConfig().getString("Config.FlameThrower.Effects.effect2");
		FT.effect3					= plugin.getConfig().getString("Config.FlameThrower.Effects.effect3");
		FT.effect4					= plugin.getConfig().getString("Config.FlameThrower.Effects.effect4");
		FT.sound1					= plugin.getConfig().getString("Config.FlameThrower.Sounds.sound1");
		FT.sound2					= plugin.getConfig().getString("Config.FlameThrower.Sounds.sound2");
		
		/* getConfig values from 'CreateSign.java' */
		CS.signTitle				= plugin.getConfig().getString("Config.Signs.signTitle");
		
		/* getConfig values from 'BreakSign.java' */
		BS.signTitle				= plugin.getConfig().getString("Config.Signs.signTitle");
		
		/* getConfig values from 'SetCooldown.java' */
		SC.signTitle				= plugin.getConfig().getString("Config.Signs.signTitle");
		
		/* getConfig values from 'OnDevJoin.java' */
		DJ.allowDevMessage			= plugin.getConfig().getBoolean("Config.allowDevMessage");
	}
	
}

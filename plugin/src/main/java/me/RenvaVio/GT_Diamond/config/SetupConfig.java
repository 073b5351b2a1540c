/*
 * Fills in default entries for four YAML configurations (messages, missions, the plugin's
 * config.yml and levelConfig.yml) and writes any that are missing to disk. The file singletons are
 * captured as fields when a SetupConfig is built. setupConfigFile first registers every default on
 * the in-memory objects, then for each file turns on copyDefaults and saves; it also reloads every
 * file except config.yml. The objects the getters return must already exist when the method runs.
 * On a second call the keys are already present, so their saved values are kept and only absent
 * keys are added.
 */
package me.RenvaVio.GT_Diamond.config;

import java.util.Arrays;

import me.RenvaVio.GT_Diamond.Main;

/**
 * Registers the default keys for config.yml, messages.yml, the mission file and levelConfig.yml,
 * then writes any keys that are missing to disk.
 */
public class SetupConfig {
	
	/**
	 * These singletons are captured when SetupConfig is constructed. setup(plugin) must have run
	 * on the message and level files before setupConfigFile is called, because getMessage() and
	 * getLevel() return null until then.
	 */
	SetupDataFile data = SetupDataFile.getInstance();
	SetupTmpData tmpData = SetupTmpData.getInstance();
	/**
	 * Each getInstance() is read while the field initialisers run, before the constructor body.
	 * SetupLevelFile builds its instance eagerly when its class loads, so this field and every
	 * other caller of getInstance() share that one object.
	 */
	SetupMessageFile msgFile = SetupMessageFile.getInstance();
	SetupLevelFile levelFile = SetupLevelFile.getInstance();
	SetupMissionFile missionFile = SetupMissionFile.getInstance();
	
	/**
	 * The Main instance whose getConfig() receives the config.yml defaults below and whose
	 * saveConfig() writes them. The constructor stores it without a check, so a null argument only
	 * fails once setupConfigFile reaches getConfig().
	 */
	private Main plugin;
	public SetupConfig(Main plugin) {
		this.plugin=plugin;
	}
	
	/**
	 * Defaults only fill keys a file lacks, and values already saved in a file are kept. Editing a
	 * default text or number here therefore only reaches files that do not have that key yet.
	 */
	public void setupConfigFile() {
		
		// Each dotted key is split on '.' into nested YAML sections, so "Messages.player" becomes
		// a player entry inside a Messages section. Every key in this block shares that one
		// Messages section.
		msgFile.getMessage().addDefault("Messages.player", "player");
		msgFile.getMessage().addDefault("Messages.object", "object");
		msgFile.getMessage().addDefault("Messages.objects", "objects");
		msgFile.getMessage().addDefault("Messages.level", "level");
		
		// § starts a Minecraft colour code and is stored as part of the text. Tokens such as %p,
		// %l, %m, %s and %count are stored literally too, so renaming one here does not rename it
		// in files that already exist.
		msgFile.getMessage().addDefault("Messages.noCommand", "§cThis is no GTA-Command!");
		msgFile.getMessage().addDefault("Messages.notAnyPermissions", "§cYou don't have any pluginpermissions!");
		msgFile.getMessage().addDefault("Messages.wrongUsage", "§cWrong usage!");
		msgFile.getMessage().addDefault("Messages.notAsConsole", "§cYou cant't do this as console!");
		msgFile.getMessage().addDefault("Messages.noPermissions", "§cYou don't have permissions to do this!");
		msgFile.getMessage().addDefault("Messages.playerNotOnline", "§cPlayer is not online!");
		msgFile.getMessage().addDefault("Messages.playerNotFound", "§cPlayer not found!");
		msgFile.getMessage().addDefault("Messages.askHasEverPlayed", "§cHas he ever played GTD?");
		msgFile.getMessage().addDefault("Messages.playerNotIngame", "§cPlayer is not ingame!");
		msgFile.getMessage().addDefault("Messages.objectNotExist", "§cThis object doesn't exist!");
		msgFile.getMessage().addDefault("Messages.noSignForCooldown", "§cThis is not a sign to set a cooldown!");
		msgFile.getMessage().addDefault("Messages.noFuel", "§cYou don't have enough fuel to use this!");
		msgFile.getMessage().addDefault("Messages.maxFlightHeightReached", "§cYou reached the maximal flight height!");
		msgFile.getMessage().addDefault("Messages.jetpackAdded", "§7A jetpack was added to your inventory!");
		msgFile.getMessage().addDefault("Messages.flamethrowerAdded", "§7A flamethrower was added to your inventory!");
		msgFile.getMessage().addDefault("Messages.knifeAdded", "§7A knife was added to your inventory!");
		// The self and ...Other texts are separate keys, so editing one of them in the saved file
		// leaves its partner unchanged.
		msgFile.getMessage().addDefault("Messages.jetpackAddedOther", "§7A jetpack was added to %p's inventory!");
		msgFile.getMessage().addDefault("Messages.flamethrowerAddedOther", "§7A flamethrower was added to %p's inventory!");
		msgFile.getMessage().addDefault("Messages.knifeAddedOther", "§7A knife was added to %p's inventory!");
		msgFile.getMessage().addDefault("Messages.gunAdded", "§7A gun was added to your inventory!");
		msgFile.getMessage().addDefault("Messages.machineGunAdded", "§7A machinegun was added to your inventory!");
		msgFile.getMessage().addDefault("Messages.bazookaAdded", "§7A bazooka was added to your inventory!");
		msgFile.getMessage().addDefault("Messages.alredyIngame", "§cYou are alredy in the game!");
		msgFile.getMessage().addDefault("Messages.notIngame", "§cYou are not in the game!");
		msgFile.getMessage().addDefault("Messages.alredyInMission", "§cYou are alredy in a mission!");
		msgFile.getMessage().addDefault("Messages.notInMission", "§cYou are not in a mission!");
		msgFile.getMessage().addDefault("Messages.otherNotInMission", "§c%p is not in a mission!");
		msgFile.getMessage().addDefault("Messages.nothingToConfirm", "§cThere is nothing to confirm!");
		msgFile.getMessage().addDefault("Messages.createArenaFirst", "§cCreate the arena first!");
		msgFile.getMessage().addDefault("Messages.setBothPoints", "§cPlease set both points! (pos1 and pos2)");
		msgFile.getMessage().addDefault("Messages.canNotUseCommands", "§cThis command is blocked in the game!");
		msgFile.getMessage().addDefault("Messages.missionNotFound", "§cMission not found!");
		msgFile.getMessage().addDefault("Messages.arenaEnd", "§cThe map ends here!");
		// The limit of 15 appears only inside this message text, and nothing in this method ties
		// it to a number. If the limit is changed, this default has to be changed by hand.
		msgFile.getMessage().addDefault("Messages.signTitleTooLong", "§cThe signtitle is too long! (Maximum is 15)");
		msgFile.getMessage().addDefault("Messages.changeInConfig", "§cPlease change it in the config.yml!");
		msgFile.getMessage().addDefault("Messages.signLineWrong", "§cLine %l is wrong! Please try again!");
		msgFile.getMessage().addDefault("Messages.mustBeInArena", "§cYou must be in the arena to do this!");
		msgFile.getMessage().addDefault("Messages.mustBeANumber", "§cArgument %a must be a number!");
		msgFile.getMessage().addDefault("Messages.haveCooldown", "§cThis sign has a cooldown! (%s seconds)");
		msgFile.getMessage().addDefault("Messages.movedWhileJoin", "§cYou moved! Use /gtd join again!");
		msgFile.getMessage().addDefault("Messages.mustBeIngame", "§cYou must be ingame to do this!");
		msgFile.getMessage().addDefault("Messages.notEnaughtPlayers", "§cThere are not enaught players playing GTD!");
		msgFile.getMessage().addDefault("Messages.notEnaughtGangster", "§cThere are not enaught gangster!");
		msgFile.getMessage().addDefault("Messages.leaveMissionFirst", "§cCancel your mission first!");
		msgFile.getMessage().addDefault("Messages.died", "§cYou died! So you will respawn");
		msgFile.getMessage().addDefault("Messages.wasted", "§cWasted! You will respawn");
		msgFile.getMessage().addDefault("Messages.useGun", "§cYou need a gun to shoot!");
		msgFile.getMessage().addDefault("Messages.notEnaughtVaultMoney", "§cYou don't have enaught money!");
		msgFile.getMessage().addDefault("Messages.notEnaughtGtdMoney", "§cYou don't have enaught GTD-money!");
		msgFile.getMessage().addDefault("Messages.noMoreGangster", "§cThere are no more gangster! Cancel mission...");
		msgFile.getMessage().addDefault("Messages.kicked", "§cYou were kicked from the game!");
		msgFile.getMessage().addDefault("Messages.posCreated", "§aPosition %n created!");
		msgFile.getMessage().addDefault("Messages.arenaCreated", "§aArena created!");
		msgFile.getMessage().addDefault("Messages.klickSign", "§aKlick a sign!");
		msgFile.getMessage().addDefault("Messages.cooldownSettet", "§aCooldown setted!");
		// The \" escapes put real quote marks into the Java string, so the saved YAML text shows
		// the command wrapped in quotes.
		msgFile.getMessage().addDefault("Messages.needConfirmDisabled", "§aNo longer need to confirm something! Enable again with \"gtd confirm enable\"");
		msgFile.getMessage().addDefault("Messages.needConfirmEnabled", "§aNeed to confirm something is now enabled!");
		msgFile.getMessage().addDefault("Messages.joinGame", "§aYou joined the game!");
		// Like haveCooldown, this text stores %s where a number of seconds appears in the
		// sentence.
		msgFile.getMessage().addDefault("Messages.doNotMove", "§eDon't move next %s seconds!");
		msgFile.getMessage().addDefault("Messages.otherJoined", "§a%p §ajoined the game!");
		msgFile.getMessage().addDefault("Messages.playMission", "§aYou now play mission %m!");
		msgFile.getMessage().addDefault("Messages.cancelMission", "§aYou canceled mission %m!");
		msgFile.getMessage().addDefault("Messages.levelSet", "§aYour level was setted to %l!");
		msgFile.getMessage().addDefault("Messages.levelSetOther", "§aLevel of %p was setted to %l!");
		msgFile.getMessage().addDefault("Messages.missionLevelSet", "§aYour missionlevel was setted to %l!");
		msgFile.getMessage().addDefault("Messages.missionLevelSetOther", "§aMissionlevel of %p was setted to %l!");
		msgFile.getMessage().addDefault("Messages.newTargetPlayer", "§aYour new targetplayer is %t! Find him with the compass!");
		msgFile.getMessage().addDefault("Messages.leftGame", "§aYou left the game!");
		msgFile.getMessage().addDefault("Messages.otherLeave", "§a%p §aleft the game!");
		msgFile.getMessage().addDefault("Messages.spawnSetted", "§aSpawn setted!");
		msgFile.getMessage().addDefault("Messages.needConfirmMissionLeave", "§eLeave mission? You will lose all level! \"/gtd confirm\" to confirm leave!");
		msgFile.getMessage().addDefault("Messages.howToDisableConfirmNeed", "§eYou can disable that you must always do so. \"/gtd confirm disable\"");
		msgFile.getMessage().addDefault("Messages.allKicked", "§aAll players were kicked from the game!");
		msgFile.getMessage().addDefault("Messages.pluginReloaded", "§aconfig.yml and messages.yml reloaded!");
		msgFile.getMessage().addDefault("Messages.signCreated", "§aSign created succesfully!");
		msgFile.getMessage().addDefault("Messages.signRemoved", "§aSign removed!");
		// The _1 to _3 suffixes are part of each key's name. These are three sibling keys in
		// Messages, not numbered children of a section like the infos entries further down.
		msgFile.getMessage().addDefault("Messages.stoleDiamond_1", "§7You stole a diamond. Now the zombie is angry!");
		msgFile.getMessage().addDefault("Messages.stoleDiamond_2", "§7A diamond! But run!");
		msgFile.getMessage().addDefault("Messages.stoleDiamond_3", "§7New diamond! Level up!");
		msgFile.getMessage().addDefault("Messages.reachedMaxLevel", "§eYou reach the maximal Level! You can play again!");
		// This is a three-level path: Messages, then stats, then self. The self and other texts
		// therefore form two sibling sections under Messages.stats, each with the same five
		// counter names and a %count token.
		msgFile.getMessage().addDefault("Messages.stats.self.currentLevel", "§7Your current level: %count");
		msgFile.getMessage().addDefault("Messages.stats.self.overallLevel", "§7All level you reached together: %count");
		msgFile.getMessage().addDefault("Messages.stats.self.deathCount", "§7Your deaths-count: %count");
		msgFile.getMessage().addDefault("Messages.stats.self.killedCopsCount", "§7You killed %count cops!");
		msgFile.getMessage().addDefault("Messages.stats.self.killedPassersCount", "§7You killed %count passers!");
		msgFile.getMessage().addDefault("Messages.stats.other.currentLevel", "§7Current level of %p: %count");
		msgFile.getMessage().addDefault("Messages.stats.other.overallLevel", "§7All level of %p together: %count");
		msgFile.getMessage().addDefault("Messages.stats.other.deathCount", "§7Death-count of %p: %count");
		msgFile.getMessage().addDefault("Messages.stats.other.killedCopsCount", "§7%p Killed %count cops!");
		msgFile.getMessage().addDefault("Messages.stats.other.killedPassersCount", "§7%p killed %count passers!");
		
		
		missionFile.getMission().addDefault("Missions.currentLevel", "Current level in mission %m: %l");
		missionFile.getMission().addDefault("Missions.info-headerFormat", " §e[]--- §6GrandTheftDiamond §e--- §6Mission-info - %m §e---[]");
		// This path is already registered two lines above. Registering a default path again
		// replaces the earlier default, so this coloured text is the one a missions file without
		// the key receives.
		missionFile.getMission().addDefault("Missions.currentLevel", "§eCurrent level in mission %m: %l");
		missionFile.getMission().addDefault("Missions.missionFinished", "§eYou finished mission %m!");
		missionFile.getMission().addDefault("Missions.Vigilante.missionName", "vigilante");
		// These amounts are stored as YAML numbers, not text. Each event (level up, mission
		// finished) has separate Gtd and Vault keys, so the two balances can be set independently.
		missionFile.getMission().addDefault("Missions.Vigilante.levelUpGtdBalance", 40);
		missionFile.getMission().addDefault("Missions.Vigilante.levelUpVaultBalance", 2);
		missionFile.getMission().addDefault("Missions.Vigilante.missionFinishedGtdBalance", 100);
		missionFile.getMission().addDefault("Missions.Vigilante.missionFinishedVaultBalance", 10);
		missionFile.getMission().addDefault("Missions.Vigilante.maxMissionLevel", 20);
		missionFile.getMission().addDefault("Missions.Vigilante.compassUpdateRate", 3);
		// This repeats the text of Messages.newTargetPlayer, but it is a separate key in a
		// separate file, so changing one leaves the other as it is.
		missionFile.getMission().addDefault("Missions.Vigilante.newTargetPlayer", "§eYour new targetplayer is %t! Find him with the compass!");
		missionFile.getMission().addDefault("Missions.Vigilante.levelUpMsg", "§eYou killed a gangster! Level up in mission vigilante!");
		// The concatenation yields the keys "Missions.Vigilante.infos.1" to ".3", which are
		// numbered children of one section. The default text tells admins that more lines can be
		// added.
		missionFile.getMission().addDefault("Missions.Vigilante.infos."+1, "§eThis is not a description of a mission!");
		missionFile.getMission().addDefault("Missions.Vigilante.infos."+2, "§eTell your serveradmin to change the text in missions.yml!");
		missionFile.getMission().addDefault("Missions.Vigilante.infos."+3, "§eHe can add more than 3 lines :)");
		
		
		// From here on the defaults go to the plugin's own config.yml through getConfig().
		plugin.getConfig().addDefault("Config.allowDevMessage", true);
		plugin.getConfig().addDefault("Config.Signs.signTitle", "[§aGTD§r]");
		plugin.getConfig().addDefault("Config.Signs.updateCooldownSigns", true);
		plugin.getConfig().addDefault("Config.useVault", true);
		plugin.getConfig().addDefault("Config.useUpdater", true);
		plugin.getConfig().addDefault("Config.currency.signShopCurrency.Vault", false);
		plugin.getConfig().addDefault("Config.currency.signShopCurrency.GTD-Money", true);
		plugin.getConfig().addDefault("Config.blockIngameCommands", true);
		// Arrays.asList yields a list of four strings, saved as a YAML list under
		// commandWhitelist. Each entry keeps its leading slash as part of the text.
		plugin.getConfig().addDefault("Config.commandWhitelist", Arrays.asList("/gtd", "/gta", "/grandtheftauto", "/grandtheftdiamond"));
		plugin.getConfig().addDefault("Config.playerDeath.respawnAtNearestHospital", true);
		plugin.getConfig().addDefault("Config.Bleed.use", true);
		plugin.getConfig().addDefault("Config.Bleed.bleedDelayInTickts", 20);
		plugin.getConfig().addDefault("Config.Bleed.maxHealthToBleed", 6);
		// The trailing 1 makes bleedBlockId a section with a numbered child, the same layout as
		// the infos and startItems entries. Further ids would sit beside it as siblings.
		plugin.getConfig().addDefault("Config.Bleed.bleedBlockId.1", 152);
		plugin.getConfig().addDefault("Config.Firearms.allowUseGunMessage", true);
		// Gun, MachineGun and Bazooka each get their own section holding one item key. Their
		// defaults are three consecutive ids.
		plugin.getConfig().addDefault("Config.Firearms.Gun.item", 290);
		plugin.getConfig().addDefault("Config.Firearms.MachineGun.item", 291);
		plugin.getConfig().addDefault("Config.Firearms.Bazooka.item", 292);
		// Item and block values in this file are numeric ids, not material names.
		plugin.getConfig().addDefault("Config.wandItem", 262);
		plugin.getConfig().addDefault("Config.disableAutoheal", true);
		plugin.getConfig().addDefault("Config.disableFoodLevelChange", true);
		plugin.getConfig().addDefault("Config.joinTeleportDelay", 0);
		// The concatenation yields "Config.startItems.1.item" and so on. The entries mix a name
		// string ("knife") with a numeric id (299), so the value type is not fixed per entry.
		plugin.getConfig().addDefault("Config.startItems."+1+".item", "knife");
		plugin.getConfig().addDefault("Config.startItems."+2+".item", 299);
		plugin.getConfig().addDefault("Config.startItems."+3+".item", "You can add more paths and delete this message!");
		//Jetpack
		int jpControl=369;
		// jpControl feeds two keys, this one at the root of the file outside the Config section
		// and Config.JetPack.handItem. Changing the local changes both defaults at once, but in a
		// saved file the two keys can be edited apart.
		plugin.getConfig().addDefault("Jetpack-Controle", jpControl);
		plugin.getConfig().addDefault("Config.JetPack.handItem", jpControl);
		plugin.getConfig().addDefault("Config.JetPack.useFuel", true);
		// Held as a double, so YAML stores the decimal 0.5. An int literal would be saved as a
		// whole number instead.
		double power=0.5;
		plugin.getConfig().addDefault("Config.JetPack.power", power);
		// maxFlightHeight is an int, 120, passed straight into the key below. Like power, the
		// local is used only for this one default.
		int maxFlightHeight=120;
		plugin.getConfig().addDefault("Config.JetPack.maxFlightHeight", maxFlightHeight);
		//Flamethrower
		int FTburnTime=4;
		// FTburnTime, 4, is the only value in the FlameThrower block that comes from a local. The
		// other four keys take literals, and the name is stored as plain text.
		plugin.getConfig().addDefault("Config.FlameThrower.burnTime", FTburnTime);
		plugin.getConfig().addDefault("Config.FlameThrower.useFuel", true);
		plugin.getConfig().addDefault("Config.FlameThrower.itemID", 275);
		plugin.getConfig().addDefault("Config.FlameThrower.level", 1);
		plugin.getConfig().addDefault("Config.FlameThrower.name", "Flamethrower");
		//Knife
		int KNstabDelay=10;
		plugin.getConfig().addDefault("Config.Knife.damage", 4);
		plugin.getConfig().addDefault("Config.Knife.useBlood", true);
		plugin.getConfig().addDefault("Config.Knife.useCooldown", true);
		// The cooldown default comes from KNstabDelay (10), while damage (4) and the two blood
		// block ids are given inline.
		plugin.getConfig().addDefault("Config.Knife.cooldown", KNstabDelay);
		plugin.getConfig().addDefault("Config.Knife.bloodEffectBlockID_1", 55);
		plugin.getConfig().addDefault("Config.Knife.bloodEffectBlockID_2", 152);
		//Mobs
		int MBcopsSpawnAroundPlayerDelay=60;
		// spawnChance (5) and MBcopsSpawnAroundPlayerDelay (60) are plain ints used once each in
		// the two keys below.
		int spawnChance=5;
		plugin.getConfig().addDefault("Config.Mobs.Cops.spawnAroundPlayerDelay", MBcopsSpawnAroundPlayerDelay);
		plugin.getConfig().addDefault("Config.Mobs.Cops.spawnChance", spawnChance);
		plugin.getConfig().addDefault("Config.Mobs.Cops.nameTag", "Cop");
		// Effect types are stored as text names, unlike the numeric item ids around them. The
		// amplifier sits in a separate int key in the same PotionEffect section.
		plugin.getConfig().addDefault("Config.Mobs.Cops.PotionEffect.type", "SPEED");
		plugin.getConfig().addDefault("Config.Mobs.Cops.PotionEffect.amplifier", 1);
		plugin.getConfig().addDefault("Config.Mobs.Cops.Armor.Helmet.itemID", 306);
		plugin.getConfig().addDefault("Config.Mobs.Cops.Armor.Chestplate.itemID", 311);
		plugin.getConfig().addDefault("Config.Mobs.Cops.Armor.Leggings.itemID", 0);
		plugin.getConfig().addDefault("Config.Mobs.Cops.Armor.Boots.itemID", 0);
		// The passers' rewards are read under Config.Mobs.Cops too.
		plugin.getConfig().addDefault("Config.Mobs.Cops.killCopGtdBalance", 10);
		// The Gtd and Vault rewards are separate int keys for each kill type, 10 and 1 for a cop
		// and 5 and 1 for a passer by default.
		plugin.getConfig().addDefault("Config.Mobs.Cops.killCopVaultBalance", 1);
		plugin.getConfig().addDefault("Config.Mobs.Cops.killPasserGtdBalance", 5);
		plugin.getConfig().addDefault("Config.Mobs.Cops.killPasserVaultBalance", 1);
		int diamondChance=10;
		// Passer settings have their own section, Config.Mobs.Passers, with the same nameTag,
		// PotionEffect and Armor layout as Cops. diamondChance comes from a local, 10.
		plugin.getConfig().addDefault("Config.Mobs.Passers.diamondChance", diamondChance);
		plugin.getConfig().addDefault("Config.Mobs.Passers.nameTag", "Passer");
		plugin.getConfig().addDefault("Config.Mobs.Passers.PotionEffect.type", "SPEED");
		plugin.getConfig().addDefault("Config.Mobs.Passers.PotionEffect.amplifier", 1);
		plugin.getConfig().addDefault("Config.Mobs.Passers.Armor.Helmet.itemID", 298);
		plugin.getConfig().addDefault("Config.Mobs.Passers.Armor.Chestplate.itemID", 0);
		plugin.getConfig().addDefault("Config.Mobs.Passers.Armor.Leggings.itemID", 0);
		plugin.getConfig().addDefault("Config.Mobs.Passers.Armor.Boots.itemID", 0);
		//DiamondStealing
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieHealth", 30);
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieHandItem", 267);
		// The two zombie effects are separate sections named with _1 and _2, each holding
		// effectType, duration and amplifier. Both default to a duration of 120 and an amplifier
		// of 2.
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_1.effectType", "SPEED");
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_1.duration", 120);
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_1.amplifier", 2);
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_2.effectType", "REGENERATION");
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_2.duration", 120);
		plugin.getConfig().addDefault("Config.DiamondStealFromZombie.newZombieEffect_2.amplifier", 2);
		
		// These two keys start with "Config." like config.yml, but they are written to
		// levelConfig.yml.
		levelFile.getLevel().addDefault("Config.highestLevel", 6);
		// highestLevel is an int (6) and kickAfterReachMaxLevel a boolean. Both sit in one Config
		// section of the level file, so they are read through getLevel(), not getConfig().
		levelFile.getLevel().addDefault("Config.kickAfterReachMaxLevel", true);
		
		//Effekte
		String ftEffect1 = "Config.FlameThrower.Effects.effect1";
		// Each path is first put in a local string and then registered. effect1 to effect3 share
		// the same default text, and effect4 differs.
		plugin.getConfig().addDefault(ftEffect1, "MOBSPAWNER_FLAMES");
		String ftEffect2 = "Config.FlameThrower.Effects.effect2";
		plugin.getConfig().addDefault(ftEffect2, "MOBSPAWNER_FLAMES");
		String ftEffect3 = "Config.FlameThrower.Effects.effect3";
		plugin.getConfig().addDefault(ftEffect3, "MOBSPAWNER_FLAMES");
		String ftEffect4 = "Config.FlameThrower.Effects.effect4";
		plugin.getConfig().addDefault(ftEffect4, "LAVA_POP");
		//Sounds
		String ftSound1 = "Config.FlameThrower.Sounds.sound1";
		// The two sound keys follow the same pattern as the effects. Each is a text name under
		// Config.FlameThrower.Sounds.
		plugin.getConfig().addDefault(ftSound1, "GHAST_FIREBALL");
		String ftSound2 = "Config.FlameThrower.Sounds.sound2";
		plugin.getConfig().addDefault(ftSound2, "ZOMBIE_DEATH");
		
		
		// For each file the order is: copy defaults into the values, save, then reload. The reload
		// must come after the save. loadConfiguration builds a new object without the defaults
		// registered above, so any key that did not reach the disk is gone afterwards.
		levelFile.getLevel().options().copyDefaults(true);
		// A failed save is only logged. The reload then reads the old file, which drops the
		// unsaved defaults from memory as well.
		levelFile.saveLevel();
		// After this call getLevel() returns the new object loaded from disk. The defaults and the
		// copyDefaults flag set above are not on it, so only the keys that were saved remain.
		levelFile.reloadLevel();
		
		// Message
		msgFile.getMessage().options().copyDefaults(true);
		// The message configuration follows the same copy, save, reload order as levelConfig.yml,
		// with the same loss of unsaved defaults on reload.
		msgFile.saveMessages();
		msgFile.reloadMessages();
		
		// Missions
		missionFile.getMission().options().copyDefaults(true);
		// The mission configuration follows the same order again. Both Missions.currentLevel
		// registrations collapse into the one saved key.
		missionFile.saveMissions();
		missionFile.reloadMissions();
		
		// Config
		plugin.getConfig().options().copyDefaults(true);
		// config.yml is saved but not reloaded here, unlike the three files above. The object
		// getConfig() returns therefore still carries its registered defaults and the copyDefaults
		// setting after this method returns.
		plugin.saveConfig();
	}

}

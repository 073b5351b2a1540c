/*
 * Reads the auto-save interval from the config, converts it to server ticks and, if it is
 * positive, schedules a repeating synchronous task that saves plugin data through the file manager
 * and logs each save.
 */
package me.renvavio.grandtheftdiamond;

class AutoSave {

GrandTheftDiamond plugin;
int intervall;

AutoSave (GrandTheftDiamond plugin) {
	this.plugin = plugin;
	intervall = (plugin.getConfig().getInt("autoSaveIntervall"));
	// The config value is in seconds and the scheduler counts ticks, so 300 becomes 6000.
	intervall = intervall*20;
	saveData();
	}

void saveData() {
	// A zero or negative interval schedules nothing, which turns auto-save off.
	if (intervall >= 1) {
		plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			//Time in mineticks (20 mineticks = 1 sec)
			@Override
			public void run() {
				plugin.getFileManager().saveData();
				System.out.println("[GrandTheftDiamond] Data saved!");
				}
			}, intervall, intervall);
		}
	}
}

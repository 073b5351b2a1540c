/*
 * Stores the plugin passed to its constructor and defines no other behaviour.
 */
package me.RenvaVio.GT_Diamond.gameManager.playerIsCop;

import me.RenvaVio.GT_Diamond.Main;

public class CopKilledPlayer {

	Main plugin;
	public CopKilledPlayer(Main plugin){
		this.plugin = plugin;
	}
}

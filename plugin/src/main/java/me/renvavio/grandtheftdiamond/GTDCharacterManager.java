/*
 * Keeps a case-insensitive registry that maps character names to teams. Names are lowercased both
 * when stored and when looked up, so callers can pass any casing, but the lists they get back hold
 * lowercased names.
 */
package me.renvavio.grandtheftdiamond;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.renvavio.grandtheftdiamond.GrandTheftDiamond.Team;

public class GTDCharacterManager {

	GrandTheftDiamond plugin;
	
	/**
	 * Every key is lowercase because addCharacter lowercases it before storing.
	 */
	HashMap<String, Team> characters = new HashMap<String, Team>();
	
	public GTDCharacterManager(GrandTheftDiamond plugin) {
		this.plugin=plugin;
	}
	
	public void addCharacter(String name, Team team) {
		// Adding a name that already exists, in any casing, replaces its team.
		characters.put(name.toLowerCase(), team);
	}
	
	public List<String> getCharacters() {
		// Builds a new list, so callers can change it without touching the map; the order follows
		// HashMap iteration and is not fixed.
		List<String> characters = new ArrayList<String>();
		for (String tmpCharacter : this.characters.keySet()) {
			characters.add(tmpCharacter);
		}
		return characters;
	}
	
	public List<String> getCharacters(Team team) {
		List<String> characters = new ArrayList<String>();
		for (String tmpCharacter : this.characters.keySet()) {
			// Team is an enum, so comparing references with == matches by constant.
			if (this.characters.get(tmpCharacter)==team) {
				characters.add(tmpCharacter);
			}
		}
		return characters;
	}
	
	public boolean isCharacter(String character) {
		if (character == null) {
			return false;
		}
		else if(characters.containsKey(character.toLowerCase())) return true;
		return false;
	}
	
	public boolean isCharacterOfTeam(String character, Team team) {
		// isCharacter runs first and returns false for null, so toLowerCase is never called on
		// null.
		if (isCharacter(character) && characters.get(character.toLowerCase())==team) {
			return true;
		}
		return false;
	}
}

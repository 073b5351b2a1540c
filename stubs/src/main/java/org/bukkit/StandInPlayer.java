// Stand-in host (not Bukkit API): a player on the stand-in server; records the messages sent to it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * hasPermission(node) is the value set with addPermission, else isOp(). Besides the Player members it
 * has what a test or the start needs to act as the person playing: move, respawn, placeSign,
 * breakBlock, and getMessages/clearMessages.
 */
public final class StandInPlayer extends StandInLivingEntity implements Player {
    private final String name;
    private final String displayName;
    private boolean op;
    private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
    private final List<String> messages = new ArrayList<String>();
    private final List<String> effects = new ArrayList<String>();
    boolean online;
    private float exp;
    private int level;
    private Location compassTarget;

    StandInPlayer(StandInServer server, String name, Location at) {
        super(server, EntityType.PLAYER, at);
        this.name = name;
        this.displayName = name;
        this.compassTarget = at.clone();
    }

    // ---- host side ----

    /** Sets a permission node explicitly (true or false). */
    public void addPermission(String node, boolean value) {
        permissions.put(node.toLowerCase(Locale.ROOT), value);
    }

    /** Every message sent to this player, oldest first (the live list). */
    public List<String> getMessages() {
        return messages;
    }

    public void clearMessages() {
        messages.clear();
    }

    /** The effects shown to this player alone, as "EFFECT:data", oldest first (the live list). */
    public List<String> getEffects() {
        return effects;
    }

    /**
     * Walks to a place: fires a PlayerMoveEvent. Cancelled: the player stays. A handler that teleports
     * the player wins over the move. Returns whether the player arrived at the event's getTo().
     */
    public boolean move(Location to) {
        Location before = location.clone();
        PlayerMoveEvent event = server.fire(new PlayerMoveEvent(this, to.clone()));
        if (event.isCancelled() || !location.equals(before)) {
            return false;
        }
        location = event.getTo().clone();
        return true;
    }

    /** Comes back after death: fires PlayerRespawnEvent, then stands at its respawn location, healed. */
    public void respawn() {
        Location spawn = server.getWorlds().get(0).getSpawnLocation();
        PlayerRespawnEvent event = server.fire(new PlayerRespawnEvent(this, spawn));
        heal();
        setFireTicks(0);
        location = event.getRespawnLocation().clone();
    }

    /** Writes a sign at the block (made a SIGN_POST unless it is a sign): fires SignChangeEvent. */
    public SignChangeEvent placeSign(Block block, String... lines) {
        StandInBlock b = (StandInBlock) block;
        if (!b.isSign()) {
            b.setType(Material.SIGN_POST);
        }
        String[] text = {"", "", "", ""};
        for (int i = 0; i < lines.length && i < 4; i++) {
            text[i] = lines[i];
        }
        SignChangeEvent event = server.fire(new SignChangeEvent(block, this, text));
        if (!event.isCancelled() && b.isSign()) {
            StandInBlock.SignState state = (StandInBlock.SignState) b.getState();
            for (int i = 0; i < 4; i++) {
                state.setLine(i, event.getLine(i) == null ? "" : event.getLine(i));
            }
            state.update(true);
        }
        return event;
    }

    /** Breaks the block: fires BlockBreakEvent; unless cancelled the block becomes air. */
    public boolean breakBlock(Block block) {
        if (server.fire(new BlockBreakEvent(block, this)).isCancelled()) {
            return false;
        }
        block.breakNaturally();
        return true;
    }

    @Override
    EntityDeathEvent deathEvent() {
        return new PlayerDeathEvent(this, allItems(), 0, name + " died");
    }

    @Override
    void afterDeath() {
        inventory.clear();
        inventory.setArmorContents(null);
    }

    // ---- Player ----

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void sendMessage(String message) {
        messages.add(message);
        server.echo(name, message);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public boolean hasPermission(String node) {
        Boolean value = permissions.get(node.toLowerCase(Locale.ROOT));
        return value != null ? value : op;
    }

    public boolean isPermissionSet(String node) {
        return permissions.containsKey(node.toLowerCase(Locale.ROOT));
    }

    public Player getPlayer() {
        return online ? this : null;
    }

    /** Fires a PlayerTeleportEvent; the player stays put when it is cancelled. */
    @Override
    public boolean teleport(Location to, TeleportCause cause) {
        PlayerTeleportEvent event = server.fire(new PlayerTeleportEvent(this, to.clone()));
        if (event.isCancelled()) {
            return false;
        }
        location = event.getTo().clone();
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The stand-in keeps no food level. */
    public void setFoodLevel(int level) {
    }

    public double getHealthScale() {
        return 20;
    }

    public Location getCompassTarget() {
        return compassTarget.clone();
    }

    public void setCompassTarget(Location location) {
        compassTarget = location.clone();
    }

    public void playEffect(Location location, Effect effect, int data) {
        effects.add(effect + ":" + data);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void chat(String message) {
        if (message.startsWith("/")) {
            server.dispatch(this, message);
            return;
        }
        Set<Player> recipients = new LinkedHashSet<Player>();
        for (Player p : server.getOnlinePlayers()) {
            recipients.add(p);
        }
        AsyncPlayerChatEvent event = server.fire(new AsyncPlayerChatEvent(this, message, recipients));
        if (!event.isCancelled()) {
            String line = String.format(event.getFormat(), displayName, event.getMessage());
            for (Player p : event.getRecipients()) {
                p.sendMessage(line);
            }
        }
    }

    public void updateInventory() {
    }

    @Override
    public String toString() {
        return "StandInPlayer{name=" + name + "}";
    }
}

// Stand-in host (not Bukkit API): the server console as a command sender; records what it is sent.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;

/** Name "CONSOLE", op, has every permission (none explicitly set). */
public final class StandInConsole implements ConsoleCommandSender {
    private final StandInServer server;
    private final List<String> messages = new ArrayList<String>();

    StandInConsole(StandInServer server) {
        this.server = server;
    }

    /** Every message sent to the console, oldest first (the live list). */
    public List<String> getMessages() {
        return messages;
    }

    public void sendMessage(String message) {
        messages.add(message);
        server.echo("console", message);
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean isOp() {
        return true;
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public boolean isPermissionSet(String name) {
        return false;
    }
}

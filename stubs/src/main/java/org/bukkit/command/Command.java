// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.command;

/** A command from plugin.yml (concrete here so the host can make one). */
public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usageMessage) {
        this.name = name;
        this.usage = usageMessage == null ? "" : usageMessage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    @Override
    public String toString() {
        return "Command(" + name + ")";
    }
}

// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** A command from plugin.yml (concrete here so the host can make one). */
public class Command {
    private final String name;
    private final String description;
    private final String usage;
    private final List<String> aliases;

    public Command(String name) {
        this(name, "", "", new ArrayList<String>());
    }

    public Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.description = description == null ? "" : description;
        this.usage = usageMessage == null ? "" : usageMessage;
        this.aliases = new ArrayList<String>(aliases);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usage;
    }

    public List<String> getAliases() {
        return aliases;
    }

    @Override
    public String toString() {
        return "Command(" + name + ")";
    }
}

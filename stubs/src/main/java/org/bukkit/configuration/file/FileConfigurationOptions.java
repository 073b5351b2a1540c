// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private String header;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    /** With true, the defaults count as set and save() writes them into the file. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public String header() {
        return header;
    }

    /** Written as '# ' comment lines at the top of the file. */
    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }
}

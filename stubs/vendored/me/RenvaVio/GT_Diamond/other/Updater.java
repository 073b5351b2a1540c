// Stand-in for the vendored Gravity-style Updater class: update checks talk to a file server that
// cannot be had here, so this one asks nothing (no network) and always answers NO_UPDATE.
package me.RenvaVio.GT_Diamond.other;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater {
    public enum UpdateType {
        DEFAULT, NO_VERSION_CHECK, NO_DOWNLOAD
    }

    public enum UpdateResult {
        SUCCESS, NO_UPDATE, DISABLED, FAIL_DOWNLOAD, FAIL_DBO, FAIL_NOVERSION, FAIL_BADID, FAIL_APIKEY, UPDATE_AVAILABLE
    }

    /** id: the plug-in's project id; file: its jar; announce: whether to log progress. */
    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
    }

    public UpdateResult getResult() {
        return UpdateResult.NO_UPDATE;
    }

    /** Name, game version, release type and link of the newest file: empty, nothing was asked. */
    public String getLatestName() {
        return "";
    }

    public String getLatestGameVersion() {
        return "";
    }

    public String getLatestType() {
        return "";
    }

    public String getLatestFileLink() {
        return "";
    }
}

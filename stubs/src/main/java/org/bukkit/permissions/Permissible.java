// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    /** The explicitly set value of the node, else isOp(). */
    boolean hasPermission(String name);

    /** Whether the node has an explicitly set value. */
    boolean isPermissionSet(String name);
}

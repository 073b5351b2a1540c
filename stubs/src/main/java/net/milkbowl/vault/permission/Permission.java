// Stand-in for the Vault API (economy and permission hooks): only the members this plug-in calls.
package net.milkbowl.vault.permission;

/** Vault's permission hook; the plug-in only names the type. */
public abstract class Permission {
}

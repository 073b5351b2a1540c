// Stand-in for the Vault API (economy and permission hooks): only the members this plug-in calls.
package net.milkbowl.vault.economy;

/** What a withdrawal or deposit returns; the plug-in does not read it. */
public class EconomyResponse {
}

// Stand-in for the Vault API (economy and permission hooks): only the members this plug-in calls.
package net.milkbowl.vault.economy;

/** A money provider, by player name. The stand-in server registers an in-memory one. */
public interface Economy {
    boolean hasAccount(String playerName);

    /** false when the account exists already. */
    boolean createPlayerAccount(String playerName);

    double getBalance(String playerName);

    boolean has(String playerName, double amount);

    /** Fails (and changes nothing) when the balance is less than the amount or the amount is negative. */
    EconomyResponse withdrawPlayer(String playerName, double amount);

    /** Fails for a negative amount. */
    EconomyResponse depositPlayer(String playerName, double amount);
}

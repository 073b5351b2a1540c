// Stand-in host (not Bukkit API): the in-memory Vault economy the server registers.
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

/** Balances by player name (any case). Depositing opens an account; withdrawing needs the money. */
final class StandInEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    private static String key(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    public boolean hasAccount(String playerName) {
        return balances.containsKey(key(playerName));
    }

    public boolean createPlayerAccount(String playerName) {
        if (hasAccount(playerName)) {
            return false;
        }
        balances.put(key(playerName), 0.0);
        return true;
    }

    public double getBalance(String playerName) {
        Double balance = balances.get(key(playerName));
        return balance == null ? 0.0 : balance;
    }

    public boolean has(String playerName, double amount) {
        return getBalance(playerName) >= amount;
    }

    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        double balance = getBalance(playerName);
        if (amount < 0 || balance < amount) {
            // A failed call and a successful one return the same empty response here, whereas
            // Vault's response reports success or failure with the amount and balance.
            return new EconomyResponse();
        }
        balances.put(key(playerName), balance - amount);
        return new EconomyResponse();
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        double balance = getBalance(playerName);
        if (amount < 0) {
            return new EconomyResponse();
        }
        balances.put(key(playerName), balance + amount);
        return new EconomyResponse();
    }
}

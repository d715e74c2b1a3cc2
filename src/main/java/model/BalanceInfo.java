/*
 * A plain holder with the same two String fields as WalletInfo.
 */
package model;

/**
 * 余额与保证金
 */
public class BalanceInfo {

    public String balance;
    public String deposit;
}

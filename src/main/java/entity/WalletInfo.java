/*
 * A plain holder of two amounts, each kept as a String rather than a number.
 */
package entity;

/**
 * 钱包：余额与保证金
 */
public class WalletInfo {

    public String balance;
    public String deposit;
}

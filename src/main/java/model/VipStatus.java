/*
 * Two-field data holder for a user's VIP state, with no logic.
 */
package model;

/**
 * VIP状态：expire 1 为有效，time为到期时间
 */
public class VipStatus {

    public int expire;
    public String time;
}

/*
 * One VIP price option, with a recommend flag and a selection flag.
 */
package model;

/**
 * VIP价格
 */
public class PriceItem {

    public String id;
    public String price;
    public int recommend;
    public boolean isSelected;
}

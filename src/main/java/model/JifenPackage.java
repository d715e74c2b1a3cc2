/*
 * isSelected is a boolean beside the data fields and is false until set.
 */
package model;

/**
 * 积分充值套餐
 */
public class JifenPackage {

    public String id;
    public int integral;
    public String money;
    public boolean isSelected;
}

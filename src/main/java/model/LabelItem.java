/*
 * A plain holder; isSelected starts false, as Java booleans do.
 */
package model;

/**
 * 评价标签
 */
public class LabelItem {

    public String id;
    public String name;
    public boolean isSelected;
}

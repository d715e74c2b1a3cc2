/*
 * Serializable tree node: the children are WorkType too, so the tree can nest to any depth.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * 工种分类，skillType为下一级；resId与isSelected只在本地用
 */
public class WorkType implements Serializable {

    public String id;
    public String name;
    public List<WorkType> skillType;
    public int resId;
    public boolean isSelected;
}

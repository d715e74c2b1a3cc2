/*
 * Uses five separate lists rather than a map, so each rating's labels are read from their own
 * field.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.LabelItem;

/**
 * 评价标签，按星级分组
 */
public class EvaluationInfo {

    public List<LabelItem> oneStarLabels;
    public List<LabelItem> twoStarLabels;
    public List<LabelItem> threeStarLabels;
    public List<LabelItem> fourStarLabels;
    public List<LabelItem> fiveStarLabels;
}

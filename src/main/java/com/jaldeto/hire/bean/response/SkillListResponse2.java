/*
 * Holds WorkType entries as one unpaged list, unlike SkillListResponse, which pages.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.WorkType;

/**
 * 工种分类（三级，skillType为下一级）
 */
public class SkillListResponse2 {

    public List<WorkType> dataList;
}

/*
 * Holds one page of SkillBean items, with the page fields from PageRequest.
 */
package com.jaldeto.hire.bean.response;

import java.util.List;

import model.SkillBean;

/**
 * 技能列表
 */
public class SkillListResponse extends PageRequest {

    public List<SkillBean> dataList;
}

package com.jaldeto.hire.bean.response;

import java.io.Serializable;

import model.UserInfo;

/**
 * A user's page: the user and the counts and scores shown with it.
 */
public class UserResponse implements Serializable {

    public UserInfo user;
    public String attentNum;
    public String fansNum;
    public String collectNum;
    public String dynamicNum;
    public String likeNum;
    // 雇主评分、技能评分，及各自的接单数
    public String demandAvg;
    public String skillAvg;
    public String demandOrderNum;
    public String skillOrderNum;
}

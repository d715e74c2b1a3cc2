/*
 * Plain data holder for one like notice, with public fields and no logic.
 */
package model;

/**
 * 点赞消息：user_id点赞了other_id（type 3 技能，4、5 动态），uid为其发布者
 */
public class LikeBean {

    public String user_id;
    public String head_url;
    public String name;
    public int is_vip;
    public int type;
    public String other_id;
    public String other_content;
    public String uid;
    public String addtime;
}

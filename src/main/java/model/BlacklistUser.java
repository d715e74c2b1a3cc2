/*
 * A plain holder; is_vip is an int flag and both scores are Strings.
 */
package model;

/**
 * 黑名单里的用户
 */
public class BlacklistUser {

    public String id;
    public String head_url;
    public String name;
    public int is_vip;
    public String skillName;
    public String demand_score;
    public String skill_score;
}

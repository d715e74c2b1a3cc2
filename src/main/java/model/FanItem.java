/*
 * A plain holder for one user row. sex, is_vip, origin and attent_status are int codes whose
 * values this class does not define.
 */
package model;

/**
 * 粉丝、关注、推荐或通讯录里的用户
 */
public class FanItem {

    public String id;
    public String head_url;
    public String name;
    public String phone;
    public int sex;
    public String age;
    public int is_vip;
    public String company;
    public String name_card;
    public String addtime;
    public int origin;
    public int attent_status;
    public String friend_name;
    public int friend_num;
    // 本机通讯录里的名字，不来自服务器
    public String contactName;
}

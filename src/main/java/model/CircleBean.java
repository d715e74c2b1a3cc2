/*
 * A data holder that extends BaseResponse, so it also carries that class's fields. One class
 * serves a post, a liked item and a circle, with only some fields set in each use. Counts are
 * ints, like_flag and attent_flag are booleans, is_real and is_vip are int flags, and ids, times
 * and distance are Strings. commentList nests CommentBean.
 */
package model;

import java.util.List;

import com.jaldeto.hire.bean.response.BaseResponse;

/**
 * 动态，或圈子；在"喜欢"列表里type 3为技能、4为动态，other_id为其id
 */
public class CircleBean extends BaseResponse {

    public String id;
    public String user_id;
    public int type;
    public String other_id;
    public String head_url;
    public String name;
    public String phone;
    public int is_real;
    public int is_vip;
    public String name_card;
    public String skillName;
    public String title;
    public String content;
    public List<String> images;
    public String address;
    public String distance;
    public String addtime;
    public String publishTime;
    public int view_num;
    public int like_num;
    public int reply_num;
    public boolean like_flag;
    public boolean attent_flag;
    public List<CommentBean> commentList;
    // 所属圈子
    public String circle_id;
    public String circle_title;
    // 圈子本身
    public String circle_notice;
    public String display_image;
    public int follow_num;
    public String friend_name;
    public int friend_num;
}

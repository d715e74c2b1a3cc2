/*
 * Holds one skill posting: its publisher, location, counters, comments and order details. It
 * extends BaseResponse. One constructor leaves everything at defaults; the other builds the
 * posting from a HireWorker order by copying the fields the two share.
 */
package model;

import java.util.List;

import com.jaldeto.hire.bean.response.BaseResponse;

/**
 * 技能
 */
public class SkillBean extends BaseResponse {

    public String id;
    // 发布者
    public String uid;
    public String head_url;
    public String name;
    public String phone;
    public int is_real;
    public int is_vip;
    public String skillName;
    public String content;
    public List<String> images;
    public String distance;
    public String address;
    public String latitude;
    public String longitude;
    public String publishTime;
    public String lastLogin;
    public int view_num;
    public int like_num;
    public int reply_num;
    public boolean like_flag;
    public boolean collection_flag;
    public List<CommentBean> commentList;
    public String orderId;
    public String ordernum;
    public String ordertime;

    /**
     * Leaves every field at its default.
     */
    public SkillBean() {
    }

    /**
     * A skill order from an order list, opened as its skill.
     */
    public SkillBean(HireWorker order) {
        // Copies only the fields listed here; images, publishTime, lastLogin, the counters, both
        // flags and commentList keep their defaults (null, 0 or false).
        id = order.id;
        // The order's user_id fills uid, the publisher field.
        uid = order.user_id;
        head_url = order.head_url;
        name = order.name;
        phone = order.phone;
        is_real = order.is_real;
        is_vip = order.is_vip;
        skillName = order.skillName;
        content = order.content;
        distance = order.distance;
        address = order.address;
        latitude = order.latitude;
        longitude = order.longitude;
        orderId = order.orderId;
        // The names differ in case: orderNum goes to ordernum and orderTime to ordertime.
        ordernum = order.orderNum;
        ordertime = order.orderTime;
    }
}

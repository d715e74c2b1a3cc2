/*
 * A Serializable holder, so it can go into Intent extras. One flat class serves both an order and
 * a list item, so many fields stay null for a given type. Coordinates, prices and times are
 * Strings; type, mode and status are int codes; collect_flag and score_flag are booleans.
 */
package model;

import java.io.Serializable;

/**
 * 雇佣/物流单（type 1 雇佣，2 物流，0 技能订单），也是订单列表的一项
 */
public class HireWorker implements Serializable {

    public String id;
    public String user_id;
    public String uid;
    public int type;
    // 1 按天，2、3 其它计价方式
    public int mode;
    public int status;
    public String head_url;
    public String name;
    public String phone;
    public int is_real;
    public int is_vip;
    public String skillName;
    public String text;
    public String content;
    public String price;
    public String length;
    public String num;
    public String year;
    public String distance;
    public String address;
    public String latitude;
    public String longitude;
    // 物流收货地
    public String address_end;
    public String latitude_end;
    public String longitude_end;
    public String time;
    public String addtime;
    public String startTime;
    public String endTime;
    public boolean collect_flag;
    public boolean score_flag;
    public String demand_score;
    public String skill_score;
    public String orderSum;
    public String orderId;
    public String orderNum;
    public String orderTime;
}

/*
 * A user's full profile in public fields, extending BaseResponse. It covers account and contact
 * data, personal details, identity verification, VIP, money and points, and order-taking settings.
 * There is no logic; other code reads and writes the fields directly.
 */
package model;

import com.jaldeto.hire.bean.response.BaseResponse;

/**
 * 用户信息；登录用户的这份以Gson JSON存在本地
 */
public class UserInfo extends BaseResponse {

    public String id;
    public String token;
    public String name;
    public String phone;
    // 发布时默认填写的联系电话
    public String truthMobile;
    public String avatar;
    public String introduce;
    // 性别 1 男 0 女
    public int sex;
    public String sex_str;
    public String age;
    /**
     * Held as text; DateUtils.getAge reads it only in yyyy-MM-dd form and gives 0 for anything
     * else.
     */
    public String birthday;
    public int work_year;
    public String province;
    public String city;
    public String district;
    public String address;
    // 名片：公司、职位、个人描述
    public String company;
    public String jobs;
    public String experience;
    public String registerTime;
    // 1 已实名认证
    public int is_real;
    public String real_name;
    public String idcard_num;
    public String idcard_address;
    public String idcard_expire;
    public String idcard_up_saveaddress;
    public String idcard_down_saveaddress;
    public int vip;
    public String vip_time;
    // 余额、保证金
    public String money;
    public String security;
    public int integral;
    // 接单距离(km)
    public String distance;
    // 接单工种id，逗号分隔：二级、三级
    public String skills;
    public String skills3;
    // 0 未关注
    public int attent_status;
}

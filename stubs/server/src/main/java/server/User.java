package server;

/**
 * A user as the app's model.UserInfo reads it (the JSON keys are these field names).
 */
public class User {
    public String id;
    public String phone;
    public String name;
    public String avatar = "";
    public int sex;
    public String age = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public int work_year;
    public String company = "";
    public String jobs = "";
    public String experience = "";
    public String introduce = "";
    public int is_real;
    public int vip;
    // VIP到期时间(毫秒)，空为从未开通
    public String vip_time = "";
    public String money = "0.00";
    public String security = "0.00";
    public int integral;
    public String distance = "10";
    public String skills = "";
    public String skills3 = "";
    public String real_name = "";
    public String idcard_num = "";
    public String idcard_address = "";
    public String idcard_expire = "";
    public String idcard_up_saveaddress = "";
    public String idcard_down_saveaddress = "";
    public long registerTime;
    // set only in answers about the caller's own account
    public String token;
}

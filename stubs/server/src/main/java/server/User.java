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
    public String money = "0.00";
    public String security = "0.00";
    public int integral;
    public String distance = "10";
    public String skills = "";
    public long registerTime;
    // set only in answers about the caller's own account
    public String token;
}

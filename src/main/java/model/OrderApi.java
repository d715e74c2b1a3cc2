package model;

import org.json.JSONObject;

/**
 * 第三方账号（微信、QQ）的数据，来自平台导出的JSON
 */
public class OrderApi {

    public String openid;
    public String unionid;

    public OrderApi(String json) {
        try {
            JSONObject data = new JSONObject(json);
            openid = data.optString("openid");
            unionid = data.optString("unionid");
        } catch (Exception e) {
            // Data that is not JSON leaves both ids null.
        }
    }
}

package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's text pages (app/about): {"dataList": [{"title", "value"}]}, picked by title on the app's
 * side (PubTextActivity's types, ServiceActivity's "客服"). Values are HTML.
 */
class AccountTexts {
    private static final String[][] TEXTS = {
            {"常见问题", "<p>问：如何发布招工？</p><p>答：在首页点击发布，选择工种、地点、日期和工钱后提交即可。</p>"
                    + "<p>问：如何接单？</p><p>答：在招工详情页向右滑动即可接单，雇主选定后订单开始。</p>"},
            {"法律条款", "<p>用户在本平台发布的信息须真实合法，不得发布违法、虚假或侵犯他人权益的内容。"
                    + "平台有权删除违规信息并限制违规账号的使用。</p>"},
            {"商务合作", "<p>欢迎企业、劳务公司和物流团队与我们合作，共同为用户提供招工、技能和货运服务。"
                    + "请通过服务中心的投诉建议留下您的联系方式，我们会尽快与您联系。</p>"},
            {"怎然服务条款", "<p>欢迎使用怎然。本协议是您与本平台之间关于使用招工、技能、货运及圈子服务的约定。</p>"
                    + "<p>您应使用本人手机号注册，妥善保管账号，并对账号下的行为负责。"
                    + "双方通过平台达成的雇佣或运输约定，由双方自行履行。</p>"},
            {"隐私条款", "<p>我们只收集提供服务所需的信息：手机号用于登录，位置用于展示附近的订单，"
                    + "照片仅在您选择上传时使用。</p><p>未经您同意，我们不会向第三方提供您的个人信息。"
                    + "您可以在设置中注销账号。</p>"},
            {"什么是保证金", "<p>保证金是接单前交存在平台的一笔钱，用于保障雇主的权益。"
                    + "没有未完成的订单时，您可以随时申请退还。</p>"},
            {"关于我们", "<p>怎然是一个连接雇主、工人和货运司机的平台：发布招工、展示技能、发送货运，"
                    + "并在圈子里交流。</p>"},
            {"充值协议", "<p>积分充值后即时到账，可用于平台内的增值服务。"
                    + "积分不能兑换为现金，也不能转让给他人。</p>"},
            {"收费标准", "<p>货运价格由起步价和里程费组成，具体以发布时的报价为准。"
                    + "双方也可以在发布前自行议价。</p>"},
            {"客服", "{\"phone\":\"400-000-0000\",\"qq\":\"000000\",\"wx\":\"zenran_kefu\"}"},
    };

    static Object about(Req req) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] text : TEXTS) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("title", text[0]);
            item.put("value", text[1]);
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", list);
        return answer;
    }
}

package server;

/**
 * A published hire (type 1) or freight (type 2) order: status 0 open, 1 a worker is chosen, 2 closed.
 */
class MarketOrder {
    String id;
    int type;
    String userId;
    String workType = "";
    // 工种名，货运为车型名
    String skillName = "";
    // 1 元/天，2 项目包工，3 面议
    int mode;
    String price = "";
    String num = "";
    String year = "";
    String length = "";
    String content = "";
    String phone = "";
    String address = "";
    double latitude;
    double longitude;
    // 货运的第一个收货地
    String addressEnd = "";
    String latitudeEnd = "";
    String longitudeEnd = "";
    // 开工或发货时间(毫秒)
    String time = "";
    long addtime;
    int status;
}

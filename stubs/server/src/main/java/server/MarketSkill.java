package server;

import java.util.List;

/**
 * A skill a worker offers.
 */
class MarketSkill {
    String id;
    String userId;
    String workType = "";
    String skillName = "";
    String address = "";
    double latitude;
    double longitude;
    String phone = "";
    String content = "";
    List<String> images;
    long addtime;
    int viewNum;
}

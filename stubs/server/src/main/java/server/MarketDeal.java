package server;

/**
 * A deal between a boss and a worker over an order (kind 1 hire, 2 freight) or a skill (kind 0).
 * Status: 0 waiting for the other side's choice, 1 in progress, 5 the worker asked to finish
 * (finished by itself at endTime), 3 finished, 4 refused. Each side's evaluation of the other is
 * kept here (star 0 = not yet).
 */
class MarketDeal {
    String id;
    int kind;
    String targetId;
    String bossId;
    String workerId;
    int status;
    long addtime;
    long startTime;
    long endTime;
    // 老板对技工的评价
    int bossStar;
    String bossContent = "";
    long bossEvalTime;
    // 技工对老板的评价
    int workerStar;
    String workerContent = "";
    long workerEvalTime;
}

package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fixed lists: work types (category, work type, sub-skill), car types with their price rule,
 * and the evaluation labels.
 */
final class MarketCatalog {
    // 类别 > 工种 > 细分技能，id按层级拼接
    private static final String[][][] WORK_TYPES = {
            {{"1", "建筑工"}, {"101", "木工", "支模", "铝模"}, {"102", "钢筋工", "绑扎", "焊接"}, {"103", "泥瓦工", "砌墙", "抹灰"}},
            {{"2", "装修工"}, {"201", "水电工", "水管", "电路"}, {"202", "油漆工", "刷漆", "腻子"}, {"203", "瓷砖工", "地砖", "墙砖"}},
            {{"3", "安装工"}, {"301", "门窗安装", "门", "窗"}, {"302", "空调安装", "挂机", "柜机"}},
            {{"4", "货运工"}, {"401", "搬运工", "搬家", "装卸"}, {"402", "司机", "货车", "面包车"}},
    };
    // id, 名称, 载重, 尺寸, 体积, 起步价(含5公里), 每公里
    private static final String[][] CARS = {
            {"0", "小面包车", "0.5吨", "1.8*1.3*1.1米", "2.4方", "30", "2.5"},
            {"1", "中面包车", "1吨", "2.7*1.4*1.2米", "4.5方", "40", "3"},
            {"2", "小货车", "1.5吨", "4.2*1.8*1.8米", "13.6方", "60", "4"},
            {"3", "中货车", "3吨", "6.8*2.3*2.5米", "39方", "100", "5"},
    };
    static final double START_KM = 5;
    private static final String[] STAR_NAMES = {"oneStarLabels", "twoStarLabels", "threeStarLabels", "fourStarLabels", "fiveStarLabels"};
    private static final String[][] LABELS = {
            {"态度恶劣", "不守时", "质量很差"},
            {"沟通困难", "拖延工期", "质量一般"},
            {"态度一般", "按时到场", "质量合格"},
            {"态度友好", "准时守信", "做工细致"},
            {"非常专业", "热情周到", "质量一流"},
    };

    private MarketCatalog() {
    }

    /**
     * The tree as model.WorkType reads it: {"id", "name", "skillType": [...]}.
     */
    static List<Map<String, Object>> workTypes() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (String[][] category : WORK_TYPES) {
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 1; i < category.length; i++) {
                List<Map<String, Object>> skills = new ArrayList<>();
                for (int j = 2; j < category[i].length; j++) {
                    skills.add(workType(category[i][0] + "0" + (j - 1), category[i][j], new ArrayList<>()));
                }
                types.add(workType(category[i][0], category[i][1], skills));
            }
            categories.add(workType(category[0][0], category[0][1], types));
        }
        return categories;
    }

    /**
     * The name of the work type (second level) with this id, or null.
     */
    static String workTypeName(String id) {
        for (String[][] category : WORK_TYPES) {
            for (int i = 1; i < category.length; i++) {
                if (category[i][0].equals(id)) {
                    return category[i][1];
                }
            }
        }
        return null;
    }

    static List<Map<String, Object>> cars() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] car : CARS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", car[0]);
            item.put("name", car[1]);
            item.put("img", "");
            item.put("weight", car[2]);
            item.put("size", car[3]);
            item.put("volume", car[4]);
            // 报价所用的价格：起步价(含START_KM公里)与每公里价
            item.put("start_price", car[5]);
            item.put("start_km", String.format(Locale.US, "%.0f", START_KM));
            item.put("km_price", car[6]);
            list.add(item);
        }
        return list;
    }

    /**
     * The car type's row, or null.
     */
    static String[] car(String id) {
        for (String[] car : CARS) {
            if (car[0].equals(id)) {
                return car;
            }
        }
        return null;
    }

    /**
     * 起步价含前5公里，之后按公里计
     */
    static double price(String[] car, double km) {
        return Double.parseDouble(car[5]) + Double.parseDouble(car[6]) * Math.max(0, km - START_KM);
    }

    static Map<String, Object> labels() {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (int star = 0; star < LABELS.length; star++) {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (int i = 0; i < LABELS[star].length; i++) {
                Map<String, Object> label = new LinkedHashMap<>();
                label.put("id", (star + 1) + "0" + (i + 1));
                label.put("name", LABELS[star][i]);
                labels.add(label);
            }
            answer.put(STAR_NAMES[star], labels);
        }
        return answer;
    }

    private static Map<String, Object> workType(String id, String name, List<Map<String, Object>> children) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("skillType", children);
        return item;
    }
}

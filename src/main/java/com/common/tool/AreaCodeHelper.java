package com.common.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * Chinese long-distance area codes by city name, and the length of local numbers under each code.
 */
public class AreaCodeHelper {

    /** city, area code, digits of a local number */
    private static final String[][] CITIES = {
            {"北京", "010", "8"}, {"上海", "021", "8"}, {"天津", "022", "8"}, {"重庆", "023", "8"},
            {"广州", "020", "8"}, {"深圳", "0755", "8"}, {"南京", "025", "8"}, {"武汉", "027", "8"},
            {"成都", "028", "8"}, {"西安", "029", "8"}, {"沈阳", "024", "8"}, {"杭州", "0571", "8"},
            {"宁波", "0574", "8"}, {"温州", "0577", "8"}, {"苏州", "0512", "8"}, {"无锡", "0510", "8"},
            {"郑州", "0371", "8"}, {"长沙", "0731", "8"}, {"济南", "0531", "8"}, {"青岛", "0532", "8"},
            {"福州", "0591", "8"}, {"厦门", "0592", "7"}, {"合肥", "0551", "7"}, {"南昌", "0791", "8"},
            {"石家庄", "0311", "8"}, {"太原", "0351", "7"}, {"哈尔滨", "0451", "8"}, {"长春", "0431", "8"},
            {"大连", "0411", "8"}, {"昆明", "0871", "8"}, {"贵阳", "0851", "8"}, {"南宁", "0771", "7"},
            {"海口", "0898", "8"}, {"兰州", "0931", "7"}, {"西宁", "0971", "7"}, {"银川", "0951", "7"},
            {"乌鲁木齐", "0991", "7"}, {"呼和浩特", "0471", "7"}, {"拉萨", "0891", "7"}, {"东莞", "0769", "8"},
            {"佛山", "0757", "8"}, {"珠海", "0756", "7"}, {"汕头", "0754", "8"}, {"常州", "0519", "8"},
            {"徐州", "0516", "8"}, {"南通", "0513", "8"}, {"绍兴", "0575", "8"}, {"金华", "0579", "8"},
            {"嘉兴", "0573", "8"}, {"台州", "0576", "8"}, {"泉州", "0595", "8"}, {"烟台", "0535", "7"},
            {"潍坊", "0536", "7"}, {"唐山", "0315", "7"}, {"保定", "0312", "7"}, {"洛阳", "0379", "8"},
    };

    private static final Map<String, String> CODE_BY_CITY = new HashMap<>();
    private static final Map<String, Integer> LENGTH_BY_CODE = new HashMap<>();

    static {
        for (String[] city : CITIES) {
            CODE_BY_CITY.put(city[0], city[1]);
            LENGTH_BY_CODE.put(city[1], Integer.parseInt(city[2]));
        }
    }

    /**
     * The area code of a city; the name may carry a suffix such as "市" ("杭州市"). Null for an
     * unknown or empty name.
     */
    public static String findAreaCode(String cityName) {
        if (cityName == null || cityName.isEmpty()) {
            return null;
        }
        String name = cityName.trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return CODE_BY_CITY.get(name);
    }

    /** Digits of a local number under the area code, or 0 when the code is unknown. */
    public static int findTelephoneLen(String areaCode) {
        Integer length = areaCode == null ? null : LENGTH_BY_CODE.get(areaCode);
        return length == null ? 0 : length;
    }
}

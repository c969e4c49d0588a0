/* Stand-in helper with no counterpart in the real Baidu search SDK (not served, native code): the small seed list of points
 * of interest the POI and suggestion search stand-ins search. They lie around Tianfu Square in Chengdu, at approximately
 * their real-world coordinates (degrees), a few per kind: subway and bus stops, banks, residential communities, malls and
 * schools, some beyond 3 km so the radius matters. A keyword matches a POI's name, address or kind words. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PoiSeed {
    private static final String METRO = "地铁站 地铁 轨道交通 交通";
    private static final String BUS = "公交站 公交 公交车站 交通";
    private static final String BANK = "银行 金融";
    private static final String COMMUNITY = "小区 住宅 住宅区 社区";
    private static final String MALL = "商场 购物中心 购物 商业";
    private static final String SCHOOL = "学校 教育";
    private static final String SIGHT = "景点 广场";

    /** name, district, address, latitude, longitude, kind words. */
    private static final Object[][] SEED = {
            {"天府广场", "青羊区", "人民南路一段", 30.6574, 104.0659, SIGHT},
            {"天府广场(地铁站)", "青羊区", "地铁1号线;地铁2号线", 30.6577, 104.0658, METRO},
            {"春熙路(地铁站)", "锦江区", "地铁2号线;地铁3号线", 30.6549, 104.0776, METRO},
            {"骡马市(地铁站)", "青羊区", "地铁1号线;地铁4号线", 30.6680, 104.0663, METRO},
            {"锦江宾馆(地铁站)", "锦江区", "地铁1号线", 30.6478, 104.0687, METRO},
            {"人民公园(地铁站)", "青羊区", "地铁2号线", 30.6592, 104.0551, METRO},
            {"文殊院(地铁站)", "青羊区", "地铁1号线", 30.6755, 104.0718, METRO},
            {"火车北站(地铁站)", "金牛区", "地铁1号线;地铁7号线", 30.6960, 104.0733, METRO},
            {"天府广场北(公交站)", "青羊区", "16路;45路;62路", 30.6596, 104.0657, BUS},
            {"天府广场东(公交站)", "锦江区", "4路;58路", 30.6571, 104.0688, BUS},
            {"顺城街(公交站)", "青羊区", "3路;55路", 30.6624, 104.0702, BUS},
            {"盐市口(公交站)", "青羊区", "1路;26路", 30.6538, 104.0660, BUS},
            {"红星路口(公交站)", "锦江区", "9路;98路", 30.6587, 104.0826, BUS},
            {"中国工商银行(成都春熙支行)", "锦江区", "春熙路南段", 30.6560, 104.0790, BANK},
            {"中国银行(四川省分行)", "锦江区", "人民南路二段35号", 30.6515, 104.0663, BANK},
            {"招商银行(成都分行营业部)", "青羊区", "人民南路二段", 30.6497, 104.0635, BANK},
            {"中国建设银行(成都盐市口支行)", "青羊区", "盐市口", 30.6545, 104.0645, BANK},
            {"交通银行(四川省分行)", "锦江区", "总府路", 30.6578, 104.0802, BANK},
            {"东城根街小区", "青羊区", "东城根中街", 30.6665, 104.0580, COMMUNITY},
            {"文翁路小区", "青羊区", "文翁路", 30.6610, 104.0615, COMMUNITY},
            {"青石桥小区", "锦江区", "青石桥中街", 30.6480, 104.0760, COMMUNITY},
            {"上汪家拐街小区", "青羊区", "上汪家拐街", 30.6505, 104.0590, COMMUNITY},
            {"红照壁小区", "武侯区", "红照壁街", 30.6440, 104.0640, COMMUNITY},
            {"成都国际金融中心(IFS)", "锦江区", "红星路三段1号", 30.6540, 104.0826, MALL},
            {"成都远洋太古里", "锦江区", "中纱帽街8号", 30.6527, 104.0845, MALL},
            {"王府井百货(总府路店)", "锦江区", "总府路15号", 30.6583, 104.0782, MALL},
            {"仁恒置地广场", "锦江区", "人民南路二段1号", 30.6509, 104.0672, MALL},
            {"来福士广场", "武侯区", "人民南路四段3号", 30.6340, 104.0685, MALL},
            {"成都石室中学(文庙校区)", "青羊区", "文庙前街93号", 30.6550, 104.0590, SCHOOL + " 中学"},
            {"成都市树德中学(宁夏街校区)", "青羊区", "宁夏街94号", 30.6708, 104.0580, SCHOOL + " 中学"},
            {"成都市实验小学", "青羊区", "西御街", 30.6622, 104.0583, SCHOOL + " 小学"},
            {"成都市盐道街中学", "锦江区", "盐道街", 30.6610, 104.0900, SCHOOL + " 中学"},
            {"四川大学(望江校区)", "武侯区", "一环路南一段24号", 30.6315, 104.0840, SCHOOL + " 大学"},
    };

    private PoiSeed() {
    }

    /** Fresh copies of the seed POIs that keyword matches (all of them for an empty keyword). */
    public static List<PoiInfo> matching(String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        List<PoiInfo> out = new ArrayList<>();
        for (int i = 0; i < SEED.length; i++) {
            Object[] s = SEED[i];
            if (!k.isEmpty() && !matches(k, s)) continue;
            PoiInfo p = new PoiInfo();
            p.uid = "seed-" + i;
            p.name = (String) s[0];
            p.province = "四川省";
            p.city = "成都市";
            p.area = (String) s[1];
            p.address = (String) s[2];
            p.location = new LatLng((Double) s[3], (Double) s[4]);
            out.add(p);
        }
        return out;
    }

    private static boolean matches(String k, Object[] s) {
        if (((String) s[0]).contains(k) || ((String) s[2]).contains(k) || ((String) s[1]).contains(k)) return true;
        for (String word : ((String) s[5]).split(" ")) {
            if (word.contains(k) || k.contains(word)) return true;
        }
        return false;
    }
}

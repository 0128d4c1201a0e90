// Stand-in backend (test code): sport tasks "动动" of StubServer: open
// 05:00-23:00, one sport at a time, each once a day, coins claimed the same day.
package zzy.run.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Sport {
    /** id, name, desc, minutes, coins. */
    private static final Object[][] SPORTS = {
            {1, "散步", "户外散步10分钟，轻松又健康", 10, 30},
            {2, "慢跑", "慢跑15分钟，燃烧卡路里", 15, 50},
            {3, "跳绳", "跳绳10分钟，全身都活动", 10, 40},
            {4, "骑行", "骑行20分钟，锻炼心肺", 20, 60},
    };
    static final int OPEN_HOUR = 5, CLOSE_HOUR = 23;

    private Sport() {
    }

    /** Today's sports with this user's status. */
    static Map<String, Object> dongInfo(Req r) {
        return obj("title", "动动打卡", "dong_list", list(r));
    }

    /** Starts a sport. */
    static Map<String, Object> dongSign(Req r) {
        Object[] sport = sport(r.str("id"));
        int hour = r.s.hour();
        if (hour < OPEN_HOUR || hour >= CLOSE_HOUR) {
            throw Req.fail("每日运动时间5:00-23:00,明天再来运动!");
        }
        if (status(r, sport) != 0) {
            throw Req.fail("每天每个运动只能参加一次");
        }
        for (Object[] other : SPORTS) {
            if (status(r, other) == 1) {
                throw Req.fail("上一个运动还未结束哦!");
            }
            if (status(r, other) == 2) {
                throw Req.fail("您有金币未领取，领取后开始新运动!");
            }
        }
        r.s.day(r.user()).sportStart.put("" + sport[0], r.s.now());
        return obj();
    }

    /** Claims a finished sport's coins. Gives a doubling token and the new list. */
    static Map<String, Object> dongComplete(Req r) {
        Store.User u = r.user();
        Object[] sport = sport(r.str("id"));
        int status = status(r, sport);
        if (status != 2) {
            throw Req.fail(status == 3 ? "今日已领取" : status == 1 ? "运动完才可以领取金币哦" : "请先开始运动");
        }
        r.s.day(u).got.add("sport" + sport[0]);
        int coins = (Integer) sport[4];
        return r.s.reward(u, coins, "get_double_con_str", r.s.issue(u, "double", "sport" + sport[0], coins, 2, false),
                "dong_list", list(r));
    }

    private static List<Object> list(Req r) {
        List<Object> list = new ArrayList<Object>();
        for (Object[] s : SPORTS) {
            list.add(obj("id", s[0], "pic_url", r.s.img("sport" + s[0]), "name", s[1], "desc", s[2], "gold_coin", s[4],
                    "status", status(r, s), "count_down_times", status(r, s) == 1 ? secondsLeft(r, s) : 0));
        }
        return list;
    }

    /** 0 can start, 1 running, 2 claimable, 3 claimed — today. */
    private static int status(Req r, Object[] sport) {
        Store.Day d = r.s.day(r.user());
        if (d.got.contains("sport" + sport[0])) {
            return 3;
        }
        if (!d.sportStart.containsKey("" + sport[0])) {
            return 0;
        }
        return secondsLeft(r, sport) > 0 ? 1 : 2;
    }

    private static int secondsLeft(Req r, Object[] sport) {
        long end = r.s.day(r.user()).sportStart.get("" + sport[0]) + (Integer) sport[3] * 60000L;
        return (int) Math.max(0, (end - r.s.now() + 999) / 1000);
    }

    private static Object[] sport(String id) {
        for (Object[] s : SPORTS) {
            if (("" + s[0]).equals(id)) {
                return s;
            }
        }
        throw Req.fail("运动不存在");
    }
}

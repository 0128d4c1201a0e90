// Stand-in backend (test code): the earn-money tab of StubServer: its page, the
// seven-day check-in, new-user and daily task claims, the home daily red packet and doubling.
package zzy.run.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Tasks {
    /** Coins of the home daily red packet ("每日拾取"). */
    static final int RED_COINS = 66;
    /** Check-in coins of cycle days 1..7; a video triples day 3 ("翻3倍"), doubles the others. */
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    static final int TRIPLE_DAY = 3;
    /** New-user tasks (each once per account): type, title, desc, coins, button while to do. */
    private static final Object[][] NEW = {
            {2, "开启通知", "打开通知，金币到账早知道", 50, "去开启"},
            {3, "忽略电池优化", "后台计步不中断", 50, "去设置"},
            {4, "添加好友", "填写好友的邀请码", 100, "去添加"},
            {6, "首次提现", "完成一次提现", 100, "去提现"},
            {7, "填写身体数据", "让运动数据更准确", 50, "去填写"},
    };
    /** Daily tasks (each once a day): type, title, desc, coins, button while to do. */
    private static final Object[][] DAILY = {
            {1, "邀请好友", "好友填写你的邀请码", 50, "去分享"},
            {2, "看视频赚金币", "看完一段视频", 30, "去观看"},
            {3, "每日运动", "完成一项动动运动并领取金币", 20, "去运动"},
            {5, "步数红包", "报名参加步数红包", 20, "去报名"},
            {6, "早起挑战", "报名参加早起挑战", 20, "去报名"},
            {7, "幸运抽奖", "今日抽奖3次", 30, "去抽奖"},
            {8, "玩游戏", "去游戏中心玩一玩", 30, "去玩"},
    };

    private Tasks() {
    }

    /** The tab: this week's check-in cells, the new-user tasks (none once all are claimed), today's tasks. */
    static Map<String, Object> sendZhuanInfoRequest(Req r) {
        Store.User u = r.user();
        int done = signDone(r.s, u);
        boolean signed = r.s.today().equals(u.signDate);
        int curr = signed ? done : done + 1;
        List<Object> cells = new ArrayList<Object>();
        for (int day = 1; day <= 7; day++) {
            cells.add(obj("day", day, "curr_day", curr,
                    "top_title", day == TRIPLE_DAY ? "翻3倍" : day == 7 ? "大红包" : "",
                    "below_title", day == curr ? "今天" : "第" + day + "天", "gold_coin", SIGN_COINS[day - 1],
                    "is_hide", false, "is_shade", day <= done, "is_get", day <= done));
        }
        List<Object> news = new ArrayList<Object>();
        for (Object[] t : u.newGot.size() < NEW.length ? NEW : new Object[0][]) {
            news.add(task(r.s, u, t, "new", newStatus(u, (Integer) t[0])));
        }
        List<Object> daily = new ArrayList<Object>();
        for (Object[] t : DAILY) {
            daily.add(task(r.s, u, t, "task", dayStatus(r.s.day(u), (Integer) t[0])));
        }
        return obj("sign_info", obj("get_con_str", signed ? "" : r.s.issue(u, "sign", "sign", 0, 0, true),
                        "tomorrow_gold_coin", SIGN_COINS[curr % 7], "day_num", done, "gold_coin_list", cells),
                "new_list", news, "day_list", daily);
    }

    /** Today's check-in (once a day): the cycle's next day's coins; a doubling token (×3 on "翻3倍"). */
    static Map<String, Object> sendZhuansSignRewardRequest(Req r) {
        Store.User u = r.user();
        if (r.s.today().equals(u.signDate)) {
            throw Req.fail("今日已签到，明天再来吧");
        }
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "sign");
        if (t == null || !t.day.equals(r.s.today())) {
            throw Req.fail("签到已失效，请刷新");
        }
        r.s.use(t);
        u.signDays = signDone(r.s, u) + 1;
        u.signDate = r.s.today();
        int coins = SIGN_COINS[u.signDays - 1];
        return r.s.reward(u, coins, "get_double_con_str",
                r.s.issue(u, "double", "sign", coins, u.signDays == TRIPLE_DAY ? 3 : 2, false));
    }

    /** Claims a finished new-user task once; types 2 and 3 are checked on the device. Gives a doubling token. */
    static Map<String, Object> sendZhuansNewRewardRequest(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "new");
        if (t == null || u.newGot.contains(Integer.valueOf(t.ref))) {
            throw Req.fail("奖励已领取");
        }
        int type = Integer.parseInt(t.ref);
        if (newStatus(u, type) == 1 && type != 2 && type != 3) {
            throw Req.fail("任务还未完成哦");
        }
        r.s.use(t);
        u.newGot.add(type);
        return r.s.reward(u, t.amount, "get_double_con_str", r.s.issue(u, "double", "new" + type, t.amount, 2, false));
    }

    /**
     * Claims a finished daily task of today (types 2 and 8 are checked on the device) or today's
     * home red packet, once. Gives a doubling token.
     */
    static Map<String, Object> sendZhuansDayRewardRequest(Req r) {
        Store.User u = r.user();
        Store.Day d = r.s.day(u);
        if (r.str("get_con_str").startsWith("task")) {
            // A task's token (Store.issue starts each token with its kind); a used one is gone.
            Store.Tok task = r.s.find(u, r.str("get_con_str"), "task");
            int type = task == null ? 0 : Integer.parseInt(task.ref);
            if (task == null || !task.day.equals(r.s.today()) || dayStatus(d, type) == 3) {
                throw Req.fail("今日已领取");
            }
            if (dayStatus(d, type) == 1 && type != 2 && type != 8) {
                throw Req.fail("任务还未完成哦");
            }
            r.s.use(task);
            d.got.add("task" + type);
            return r.s.reward(u, task.amount, "get_double_con_str",
                    r.s.issue(u, "double", "task" + type, task.amount, 2, false));
        }
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "red");
        if (t == null || !t.day.equals(r.s.today()) || d.got.contains("red")) {
            throw Req.fail(d.got.contains("red") ? "今日红包已领取" : "红包已失效");
        }
        r.s.use(t);
        d.got.add("red");
        return r.s.reward(u, RED_COINS, "get_double_con_str", r.s.issue(u, "double", "red", RED_COINS, 2, false));
    }

    /** Uses a doubling token: credits base × (multiplier − 1) once. */
    static Map<String, Object> doubleGoldCoin(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("con_str"), "double");
        if (t == null) {
            throw Req.fail("翻倍已领取或已失效");
        }
        r.s.use(t);
        return r.s.reward(u, t.amount * (t.mult - 1));
    }

    /** Days of the current cycle checked in by now: kept while checked in today or yesterday, else 0. */
    private static int signDone(Store s, Store.User u) {
        boolean kept = s.today().equals(u.signDate)
                || Store.date(s.now() - 24 * 3600 * 1000L).equals(u.signDate) && u.signDays < 7;
        return kept ? u.signDays : 0;
    }

    /** 1 to do, 2 to claim, 3 claimed. */
    private static int newStatus(Store.User u, int type) {
        if (u.newGot.contains(type)) {
            return 3;
        }
        return u.newDone.contains(type) ? 2 : 1;
    }

    /** 1 to do, 2 to claim, 3 claimed; daily task 3 is done once a sport's coins were claimed today. */
    private static int dayStatus(Store.Day d, int type) {
        if (d.got.contains("task" + type)) {
            return 3;
        }
        boolean sport = false;
        for (String got : d.got) {
            sport |= got.startsWith("sport");
        }
        return d.tasks.contains(type) || type == 3 && sport ? 2 : 1;
    }

    /** A task row; a claim token while not claimed. */
    private static Map<String, Object> task(Store s, Store.User u, Object[] t, String kind, int status) {
        int type = (Integer) t[0];
        return obj("type", type, "get_con_str", status == 3 ? "" : s.issue(u, kind, "" + type, (Integer) t[3], 0, true),
                "pic_url", s.img(kind + type), "title", t[1], "desc", t[2], "gold_coin", t[3],
                "btn_name", status == 1 ? t[4] : status == 2 ? "去领取" : "已完成", "status", status);
    }
}

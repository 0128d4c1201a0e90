// Stand-in backend (test code): early challenge "早起挑战" and the ad bonus (sendTipAdGaldCoinRequest) of StubServer.
// Rules: stakes 100 / 500 coins (types 1 / 5), sign up for tomorrow, clock in 05:00-08:00, claim from 12:00
// the stake plus 80% of the failed stakes shared by those who clocked in; no clock-in or no claim, no coins.
package zzy.run.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Challenge {
    static final int CLOCK_START = 5, CLOCK_END = 8, PAY_HOUR = 12;
    /** Coins of the ad bonus that a tip dialog offers (sendTipAdGaldCoinRequest). */
    static final int TIP_AD_COINS = 20;

    /** One user's entry in the challenge of one type and clock-in day (kept in that Store.Day). */
    static final class Entry {
        boolean clocked, claimed, failTip;
    }

    private Challenge() {
    }

    /** Credits the ad bonus of a tip dialog once. */
    static Map<String, Object> sendTipAdGaldCoinRequest(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("tip_ad_con_str"), "tipad");
        if (t == null) {
            throw Req.fail("奖励已领取或已失效");
        }
        r.s.use(t);
        return r.s.reward(u, t.amount);
    }

    /** The tab: sign-up for tomorrow (page 1) or the held entry (page 2), and the success / failure tips. */
    static Map<String, Object> sendQuerySleepMatchInfoRequest(Req r) {
        Store.User u = r.user();
        int type = type(r), stake = stake(type), hour = r.s.hour();
        String today = r.s.today(), tomorrow = date(r.s, 1);
        boolean failTip = false;
        for (Map.Entry<String, Store.Day> e : u.days.entrySet()) {
            Entry x = e.getValue().sleep.get(type);
            if (x != null && !x.clocked && !x.failTip && ended(r.s, e.getKey())) {
                x.failTip = failTip = true;
            }
        }
        Entry now = entry(u, type, today);
        boolean win = now != null && now.clocked && !now.claimed && hour >= PAY_HOUR;
        String held = now != null && (now.clocked ? !now.claimed : hour < CLOCK_END) ? today
                : entry(u, type, tomorrow) != null ? tomorrow : null;
        int[] next = count(r.s, type, tomorrow);
        Map<String, Object> clock = obj();
        if (held != null) {
            Entry e = entry(u, type, held);
            int[] n = count(r.s, type, held);
            String btn;
            long until;
            if (held.equals(tomorrow)) {
                btn = "明日05:00开始打卡";
                until = at(r.s, 1, CLOCK_START);
            } else if (!e.clocked) {
                btn = hour < CLOCK_START ? "05:00开始打卡" : "立即打卡";
                until = at(r.s, 0, hour < CLOCK_START ? CLOCK_START : CLOCK_END);
            } else {
                btn = hour < PAY_HOUR ? "已打卡，12:00瓜分金币" : "已打卡";
                until = Math.max(r.s.now(), at(r.s, 0, PAY_HOUR));
            }
            clock = obj("title", "早起打卡", "btn_name", btn, "count_down_times", (until - r.s.now()) / 1000,
                    "clock_date", held + " 05:00-08:00", "red_date", held + " 12:00-24:00",
                    "total_gold", "" + n[0] * stake, "sign_num", n[0],
                    "request_clock_str", r.s.issue(u, "sleepClock", type + "|" + held, 0, 0, true));
        }
        return obj("red_tip_con", "报名" + stake + "金币，次日05:00-08:00打卡，12:00后瓜分挑战金",
                "page_status", held != null ? 2 : 1, "rule_pic_url", r.s.img("challenge_rule"),
                "tab_title", stake + "金币挑战",
                "sign_info", obj("title", "明日早起挑战", "clock_date", tomorrow + " 05:00-08:00",
                        "total_gold", "" + next[0] * stake, "sign_num", next[0],
                        "request_sign_str", r.s.issue(u, "sleepSign", type + "|" + tomorrow, 0, 0, true)),
                "clock_info", clock,
                "succ_tip_info", obj("is_tip", win, "win_gold", win ? payout(stake, count(r.s, type, today)) : 0,
                        "tip_ad_info", tipAd(r.s, u, win ? "sleepWin" + type : null)),
                "fail_tip_info", obj("is_tip", failTip, "win_num", 0, "total_gold", 0,
                        "tip_ad_info", tipAd(r.s, u, failTip ? "sleepFail" + type : null)));
    }

    /** Signs up for tomorrow's challenge: the stake is taken and not refunded. */
    static Map<String, Object> sendSleepMatchSignRequest(Req r) {
        Store.User u = r.user();
        int type = type(r), stake = stake(type);
        String tomorrow = date(r.s, 1);
        Store.Day d = day(u, tomorrow);
        if (d.sleep.containsKey(type)) {
            throw Req.fail("您已报名明日的挑战");
        }
        Store.Tok t = r.s.find(u, r.str("request_sign_str"), "sleepSign");
        if (t == null || !t.ref.equals(type + "|" + tomorrow)) {
            throw Req.fail("报名已失效，请刷新后重试");
        }
        if (u.coins < stake) {
            throw Req.fail("金币不足，报名需要" + stake + "金币");
        }
        r.s.use(t);
        u.coins -= stake;
        d.sleep.put(type, new Entry());
        r.s.day(u).tasks.add(6);
        return obj("gold_coin", u.coins, "about_money", Store.money(u.coins));
    }

    /** Clocks in today's entry within 05:00-08:00. */
    static Map<String, Object> sendSleepMatchClockRequest(Req r) {
        Store.User u = r.user();
        int type = type(r), hour = r.s.hour();
        Store.Tok t = r.s.find(u, r.str("request_clock_str"), "sleepClock");
        String date = t == null ? "" : t.ref.substring(t.ref.indexOf('|') + 1);
        Entry e = t == null || !t.ref.startsWith(type + "|") ? null : entry(u, type, date);
        if (e == null) {
            throw Req.fail("您还没有报名挑战");
        }
        if (e.clocked) {
            throw Req.fail("今日已打卡");
        }
        String today = r.s.today();
        if (date.compareTo(today) > 0 || hour < CLOCK_START) {
            throw Req.fail("打卡时间未到，请在" + date + " 05:00-08:00打卡");
        }
        if (date.compareTo(today) < 0 || hour >= CLOCK_END) {
            throw Req.fail("打卡时间已过，本次挑战失败");
        }
        r.s.use(t);
        e.clocked = true;
        return obj("tip_ad_info", tipAd(r.s, u, "sleepClock" + type));
    }

    /** Pays out today's clocked-in entry from 12:00, once. */
    static Map<String, Object> sendSleepMatchGetRequest(Req r) {
        Store.User u = r.user();
        int type = type(r);
        Entry e = entry(u, type, r.s.today());
        if (e == null || !e.clocked || e.claimed || r.s.hour() < PAY_HOUR) {
            throw Req.fail("暂无可领取的金币");
        }
        e.claimed = true;
        return r.s.reward(u, payout(stake(type), count(r.s, type, r.s.today())));
    }

    /** This user's entries of the type, newest first, paged. */
    static Map<String, Object> sendSleepMatchLogRequest(Req r) {
        Store.User u = r.user();
        int type = type(r), stake = stake(type);
        List<String> dates = new ArrayList<String>();
        for (Map.Entry<String, Store.Day> e : u.days.entrySet()) {
            if (e.getValue().sleep.containsKey(type)) {
                dates.add(e.getKey());
            }
        }
        Collections.sort(dates, Collections.<String>reverseOrder());
        List<Object> rows = new ArrayList<Object>();
        for (String date : dates) {
            Entry e = entry(u, type, date);
            int[] n = count(r.s, type, date);
            int status = e.claimed ? 4 : e.clocked ? 3 : ended(r.s, date) ? 2 : 1;
            rows.add(obj("clock_date", date, "total_gold", "" + n[0] * stake, "win_num", n[1],
                    "win_gold", e.claimed ? payout(stake, n) : 0, "status", status));
        }
        return Store.page(rows, r.num("page", 1), "log_list");
    }

    // ---- shared with Match ----

    /** The date key of today + offset days. */
    static String date(Store s, int offset) {
        return Store.date(s.now() + offset * 24 * 3600 * 1000L);
    }

    /** Millis at hour:00 of today + offset days (Asia/Shanghai). */
    static long at(Store s, int offset, int hour) {
        Calendar c = Calendar.getInstance(Store.TZ);
        c.setTimeInMillis(s.now());
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + offset, hour, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The user's day of date, kept (for days other than today). */
    static Store.Day day(Store.User u, String date) {
        Store.Day d = u.days.get(date);
        if (d == null) {
            d = new Store.Day();
            u.days.put(date, d);
        }
        return d;
    }

    /** A tip dialog's ad bonus: a single-use token for ref, or none when ref is null. */
    static Map<String, Object> tipAd(Store s, Store.User u, String ref) {
        return ref == null ? obj("is_show", false, "gold_coin", 0, "tip_ad_con_str", "")
                : obj("is_show", true, "gold_coin", TIP_AD_COINS, "tip_ad_con_str", s.issue(u, "tipad", ref, TIP_AD_COINS, 0, true));
    }

    // ---- rules ----

    private static int type(Req r) {
        int type = r.num("type", 0);
        if (type != 1 && type != 5) {
            throw Req.fail("挑战不存在");
        }
        return type;
    }

    /** Type 1 stakes 100 coins, type 5 500. */
    private static int stake(int type) {
        return type * 100;
    }

    private static Entry entry(Store.User u, int type, String date) {
        Store.Day d = u.days.get(date);
        return d == null ? null : d.sleep.get(type);
    }

    /** Whether the clock-in window of date has closed. */
    private static boolean ended(Store s, String date) {
        int c = date.compareTo(s.today());
        return c < 0 || c == 0 && s.hour() >= CLOCK_END;
    }

    /** {signed up, clocked in} of the type's challenge on date, over all users. */
    private static int[] count(Store s, int type, String date) {
        int[] n = new int[2];
        for (Store.User o : s.users.values()) {
            Entry e = entry(o, type, date);
            if (e != null) {
                n[0]++;
                n[1] += e.clocked ? 1 : 0;
            }
        }
        return n;
    }

    /** Stake + bonus × 80%, bonus = failed × stake / clocked (e.g. 100 + 50 × 80% = 140). */
    private static int payout(int stake, int[] n) {
        return stake + (n[0] - n[1]) * stake * 4 / (5 * Math.max(1, n[1]));
    }
}

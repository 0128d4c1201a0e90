// Stand-in backend (test code): step red packet "步数红包" of StubServer: sign up today for free,
// walk 3000 steps tomorrow, the pool (0.5 yuan a sign-up) is split equally among those who made it, paid after.
package zzy.run.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Match {
    static final int STEPS = 3000;
    /** Yuan that each sign-up adds to the pool (redRatio). */
    static final BigDecimal RED_RATIO = new BigDecimal("0.5");
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Match() {
    }

    /** Tomorrow's round (sign-up), today's (steps counting) and yesterday's (finished). */
    static Map<String, Object> sendMatchListRequest(Req r) {
        Store.User u = r.user();
        Store s = r.s;
        String tomorrow = Challenge.date(s, 1), today = s.today(), yesterday = Challenge.date(s, -1);
        int[] next = count(s, tomorrow), now = count(s, today), end = count(s, yesterday);
        Store.Day dn = peek(u, tomorrow), dt = peek(u, today), dy = peek(u, yesterday);
        boolean tip = dt.matchSigned && dt.sync >= STEPS && !dt.matchTip;
        dt.matchTip |= tip;
        boolean won = dy.matchSigned && dy.sync >= STEPS, pay = won && !dy.matchPaid;
        return obj("unStartData", obj("date", tomorrow, "weekStr", week(s, 1), "step", STEPS, "money", pool(next[0]),
                        "people", next[0], "cutDownSeconds", (Challenge.at(s, 1, 0) - s.now()) / 1000,
                        "status", dn.matchSigned ? 1 : 0, "needGold", 0, "redRatio", RED_RATIO,
                        "requestSignStr", s.issue(u, "matchSign", tomorrow, 0, 0, true)),
                "processingData", obj("date", today, "weekStr", week(s, 0), "step", STEPS, "people", now[1],
                        "totalPeople", now[0], "status", dt.matchSigned ? 1 : 0, "isTip", tip, "money", share(now),
                        "totalMoney", pool(now[0]), "tip_ad_info", Challenge.tipAd(s, u, tip ? "matchDone" : null)),
                "endData", obj("clockDate", yesterday, "date", yesterday, "weekStr", week(s, -1), "step", STEPS,
                        "people", "" + end[1], "money", share(end).toPlainString(), "winMoney", share(end),
                        "status", !dy.matchSigned ? 0 : won ? 2 : 1, "isTip", pay,
                        "failMsg", "步数" + dy.sync + "步，未达到" + STEPS + "步，挑战失败",
                        "tip_ad_info", Challenge.tipAd(s, u, pay ? "matchWin" : null)));
    }

    /** Signs up for tomorrow's round (free). */
    static Map<String, Object> sendMatchSignRequest(Req r) {
        Store.User u = r.user();
        String tomorrow = Challenge.date(r.s, 1);
        Store.Day d = Challenge.day(u, tomorrow);
        if (d.matchSigned) {
            throw Req.fail("您已报名明日的步数红包");
        }
        Store.Tok t = r.s.find(u, r.str("requestSignStr"), "matchSign");
        if (t == null || !t.ref.equals(tomorrow)) {
            throw Req.fail("报名已失效，请刷新后重试");
        }
        r.s.use(t);
        d.matchSigned = true;
        r.s.day(u).tasks.add(5);
        return obj();
    }

    /** Pays a finished round that the user won: its share in coins, once. */
    static Map<String, Object> sendMatchGetRequest(Req r) {
        Store.User u = r.user();
        String date = r.str("clockDate");
        Store.Day d = u.days.get(date);
        if (date.compareTo(r.s.today()) >= 0 || d == null || !d.matchSigned || d.sync < STEPS || d.matchPaid) {
            throw Req.fail("暂无可领取的红包");
        }
        d.matchPaid = true;
        return r.s.reward(u, share(count(r.s, date)).multiply(BigDecimal.valueOf(Store.COINS_PER_YUAN)).intValue());
    }

    /** {signed up, reached the steps} of date's round, over all users. */
    private static int[] count(Store s, String date) {
        int[] n = new int[2];
        for (Store.User o : s.users.values()) {
            Store.Day d = o.days.get(date);
            if (d != null && d.matchSigned) {
                n[0]++;
                n[1] += d.sync >= STEPS ? 1 : 0;
            }
        }
        return n;
    }

    private static BigDecimal pool(int people) {
        return RED_RATIO.multiply(BigDecimal.valueOf(people)).setScale(2, RoundingMode.DOWN);
    }

    /** The pool split among those who reached the steps (yuan). */
    private static BigDecimal share(int[] n) {
        return pool(n[0]).divide(BigDecimal.valueOf(Math.max(1, n[1])), 2, RoundingMode.DOWN);
    }

    /** The user's day of date, or a blank one (not kept). */
    private static Store.Day peek(Store.User u, String date) {
        Store.Day d = u.days.get(date);
        return d != null ? d : new Store.Day();
    }

    private static String week(Store s, int offset) {
        Calendar c = Calendar.getInstance(Store.TZ);
        c.setTimeInMillis(Challenge.at(s, offset, 12));
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

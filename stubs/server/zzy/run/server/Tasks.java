// Stand-in backend (test code): earn-money claims of StubServer (API.md §6.4-6.6): the home daily
// red packet and doubling.
package zzy.run.server;

import java.util.Map;

final class Tasks {
    /** Coins of the home daily red packet ("每日拾取"). */
    static final int RED_COINS = 66;

    private Tasks() {
    }

    /** 16. Claims today's home red packet (once a day). Gives a doubling token. */
    static Map<String, Object> sendZhuansDayRewardRequest(Req r) {
        Store.User u = r.user();
        Store.Day d = r.s.day(u);
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "red");
        if (t == null || !t.day.equals(r.s.today()) || d.got.contains("red")) {
            throw Req.fail(d.got.contains("red") ? "今日红包已领取" : "红包已失效");
        }
        r.s.use(t);
        d.got.add("red");
        return r.s.reward(u, RED_COINS, "get_double_con_str", r.s.issue(u, "double", "red", RED_COINS, 2, false));
    }

    /** 18. Uses a doubling token: credits base × (multiplier − 1) once. */
    static Map<String, Object> doubleGoldCoin(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("con_str"), "double");
        if (t == null) {
            throw Req.fail("翻倍已领取或已失效");
        }
        r.s.use(t);
        return r.s.reward(u, t.amount * (t.mult - 1));
    }
}

// Stand-in backend (test code): lucky draw "幸运抽奖" of StubServer: 10 coins a draw, always a
// coin prize of the wheel's 8 sectors, a few draws a day, a video asked after the first ones.
package zzy.run.server;

import java.util.Map;
import java.util.Random;

import static zzy.run.server.Json.obj;

final class Draw {
    static final int COST = 10, DAY_DRAWS = 10, FREE_DRAWS = 3;
    /** Coins of the wheel's sectors, show_id 1..8. */
    static final int[] PRIZES = {5, 10, 20, 50, 8, 15, 100, 30};
    private static final Random RANDOM = new Random();

    private Draw() {
    }

    /** The wheel and today's draws. */
    static Map<String, Object> sendDiskInfosRequest(Req r) {
        Store.Day d = r.s.day(r.user());
        return obj("disk_info", obj("pic_url", r.s.img("disk"), "draw_count", d.draws, "surplue_num", DAY_DRAWS - d.draws,
                "draw_consume_coin", COST, "is_ad_draw", d.draws >= FREE_DRAWS));
    }

    /** Takes 10 coins, picks a sector and credits its prize; a doubling token for the prize. */
    static Map<String, Object> sendDiskDrawRequest(Req r) {
        Store.User u = r.user();
        Store.Day d = r.s.day(u);
        if (d.draws >= DAY_DRAWS) {
            throw Req.fail("今日抽奖次数已用完，明日再试吧~");
        }
        if (u.coins < COST) {
            throw Req.fail("金币不足，每次抽奖需消耗" + COST + "个金币");
        }
        int show = 1 + RANDOM.nextInt(PRIZES.length), prize = PRIZES[show - 1];
        u.coins -= COST;
        if (++d.draws == 3) {
            d.tasks.add(7);
        }
        r.s.reward(u, prize);
        return obj("disk_info", obj("show_id", show, "draw_count", d.draws, "surplue_num", DAY_DRAWS - d.draws,
                        "luck_type", 1, "luck_value", prize, "is_ad_draw", d.draws >= FREE_DRAWS,
                        "get_double_con_str", r.s.issue(u, "double", "draw" + d.draws, prize, 2, false)),
                "user_info", obj("gold_coin", u.coins, "about_money", Store.money(u.coins)));
    }
}

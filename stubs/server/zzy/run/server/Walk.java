// Stand-in backend (test code): walking calls of StubServer: step upload, home page,
// step exchange and the home coin bubbles.
package zzy.run.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static zzy.run.server.Json.obj;

final class Walk {
    /** The key and mode of AESUtil.AES_Encrypt at TakeWalkFragment.syncStep; Base64 text. */
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    static final int STEPS_PER_COIN = 10;
    /** Daily exchange cap (the home page's max_day_num) and the exchange size that asks for a video (steps). */
    static final int MAX_DAY_EXCHANGE = Store.MAX_DAY_STEPS, VIDEO_STEPS = 3000;
    /** Coin bubble k (0..5) shows once today's steps reach k × BUBBLE_STEPS; it holds 10 + 5k coins. */
    static final int BUBBLE_STEPS = 2000, BUBBLES = 6;
    /** The question bubble (once a day) and the award bubble (once the day's goal is walked). */
    static final int QUESTION_COINS = 20, AWARD_COINS = 50, DAY_GOAL = 10000;

    private Walk() {
    }

    /** Decrypts {step_num, step_time, time_stamp}; today's steps rise to at most 30000. */
    static Map<String, Object> updateStep(Req r) {
        Store.User u = r.user();
        String json;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.str("data"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw Req.fail("步数数据无效");
        }
        Store.Day d = r.s.day(u);
        int sync = Math.min(Math.max(d.sync, jsonInt(json, "step_num")), Store.MAX_DAY_STEPS);
        d.newAdd = sync - d.sync;
        d.exch += d.newAdd;
        d.sync = sync;
        d.time = Math.max(d.time, jsonInt(json, "step_time"));
        return stepInfo(d);
    }

    /** The home page of today. */
    static Map<String, Object> homeData(Req r) {
        Store.User u = r.user();
        Store.Day d = r.s.day(u);
        List<Object> bubbles = new ArrayList<Object>();
        for (int k = 0; k < BUBBLES && d.sync >= k * BUBBLE_STEPS; k++) {
            bubble(r.s, u, d, bubbles, 1, "1-" + k, 10 + 5 * k);
        }
        bubble(r.s, u, d, bubbles, 2, "2", QUESTION_COINS);
        if (d.sync >= DAY_GOAL) {
            bubble(r.s, u, d, bubbles, 3, "3", AWARD_COINS);
        }
        boolean redTip = !d.got.contains("red");
        int[] speed = new int[4];
        for (int i = 0; i < 4; i++) {
            speed[i] = Math.max(0, Math.min(100, (d.sync - i * DAY_GOAL / 4) * 400 / DAY_GOAL));
        }
        boolean done = d.sync >= DAY_GOAL;
        double stride = u.height > 0 ? u.height * 0.415 / 100 : 0.7;
        double km = d.sync * stride / 1000;
        List<Object> recommend = new ArrayList<Object>();
        String[] titles = {"步数红包", "动动赚金币", "早起挑战", "幸运抽奖"};
        for (int t = 1; t <= titles.length; t++) {
            recommend.add(obj("type", t, "pic_url", r.s.img("recommend" + t), "title", titles[t - 1]));
        }
        List<Object> hot = new ArrayList<Object>();
        for (int t = 1; t <= 2; t++) {
            hot.add(obj("type", t, "pic_url", r.s.img("hot" + t)));
        }
        return obj("step_info", stepInfo(d),
                "is_sleep_match_show", true,
                "day_red_info", obj("is_tip", redTip, "get_con_str", redTip ? r.s.issue(u, "red", "red", 0, 0, true) : ""),
                "bubble_list", bubbles,
                "today_info", obj("step_distance", String.format(Locale.US, "%.2f", km),
                        "step_hour", "" + d.time / 3600, "step_minute", "" + d.time % 3600 / 60,
                        "step_calorie", String.format(Locale.US, "%.1f", (u.weight > 0 ? u.weight : 60) * km * 1.036)),
                "today_task", obj("is_complete", done,
                        "left_con", done ? "今日目标已完成，" : "再走" + (DAY_GOAL - d.sync) + "步，",
                        "right_con", done ? "快去领取" + AWARD_COINS + "金币奖励吧" : "可领取" + AWARD_COINS + "金币奖励",
                        "min_step_num", 0, "max_step_num", DAY_GOAL, "speed_list", speed),
                "recommend_list", recommend,
                "hot_list", hot,
                "exchange_info", obj("max_day_num", MAX_DAY_EXCHANGE, "video_num", VIDEO_STEPS, "total_num", d.exchanged));
    }

    /** Turns the exchangeable steps into coins, 10 steps a coin; the remainder stays. */
    static Map<String, Object> exchangeCoin(Req r) {
        Store.User u = r.user();
        Store.Day d = r.s.day(u);
        int steps = Math.min(d.exch, MAX_DAY_EXCHANGE - d.exchanged) / STEPS_PER_COIN * STEPS_PER_COIN;
        if (d.exchanged >= MAX_DAY_EXCHANGE) {
            throw Req.fail("今日兑换已达上限");
        }
        if (steps < STEPS_PER_COIN) {
            throw Req.fail("满10步就能兑换啦。");
        }
        d.exch -= steps;
        d.exchanged += steps;
        return r.s.reward(u, steps / STEPS_PER_COIN);
    }

    /** Collects a bubble of today; any bad token is code 40. Gives a doubling token. */
    static Map<String, Object> homeBubbleGoldCoin(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "bubble");
        Store.Day d = r.s.day(u);
        if (t == null || !t.day.equals(r.s.today()) || d.got.contains("bubble" + t.ref)) {
            throw new Req.Fail(40, "金币已失效");
        }
        r.s.use(t);
        d.got.add("bubble" + t.ref);
        return r.s.reward(u, t.amount, "get_con_str", r.s.issue(u, "double", "bubble" + t.ref, t.amount, 2, false));
    }

    private static void bubble(Store s, Store.User u, Store.Day d, List<Object> into, int type, String ref, int coins) {
        if (!d.got.contains("bubble" + ref)) {
            into.add(obj("type", type, "gold_coin", coins, "get_con_str", s.issue(u, "bubble", ref, coins, 0, true)));
        }
    }

    private static Map<String, Object> stepInfo(Store.Day d) {
        return obj("new_add_num", d.newAdd, "sync_num", d.sync, "total_num", d.exch);
    }

    private static int jsonInt(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(\\d{1,18})").matcher(json);
        return m.find() ? (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE) : 0;
    }
}

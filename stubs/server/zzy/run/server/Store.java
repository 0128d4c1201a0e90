// Stand-in backend (test code): the in-memory state of StubServer (users, days, tokens, clock)
// and the helpers its calls share.
package zzy.run.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import static zzy.run.server.Json.obj;

final class Store {
    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    /** about_money = gold_coin / COINS_PER_YUAN ("120≈1.2元"). */
    static final int COINS_PER_YUAN = 100;
    static final int MAX_DAY_STEPS = 30000;
    /** Rows per page of the paged lists. */
    static final int PAGE_SIZE = 10;

    static final class User {
        String id, token, invite, name, face, wx, channel;
        long coins;
        int grade;
        String gradeName = "";
        /** Body data: sex 1 male / 2 female, height cm, weight kg (0 = not given). */
        int sex = 1, height, weight;
        /** Check-in: date of the last check-in and the days of the 7-day cycle done by then. */
        String signDate;
        int signDays;
        /** New-user tasks finished (4 friend added, 6 withdrawn, 7 body data saved: that call adds the type) and claimed. */
        final Set<Integer> newDone = new HashSet<Integer>(), newGot = new HashSet<Integer>();
        final Map<String, Day> days = new HashMap<String, Day>();
        /** Ids of this user's friends (linked both ways), in the order added. */
        final Set<String> friends = new LinkedHashSet<String>();
        /** Withdrawal records, newest first, and the claimed level ids. */
        final List<Map<String, Object>> extracts = new ArrayList<Map<String, Object>>();
        final Set<Integer> grades = new HashSet<Integer>();
    }

    /** One user's one day (date key yyyy-MM-dd). */
    static final class Day {
        /** Synced steps, walking time (s), exchangeable steps, steps exchanged, last increase. */
        int sync, time, exch, exchanged, newAdd;
        /** Things claimed today: "bubble1-0".., "red", ... */
        final Set<String> got = new HashSet<String>();
        /** Sport id → start time (ms). */
        final Map<String, Long> sportStart = new HashMap<String, Long>();
        /** History: sync_num when the day's record was deleted; it shows again once more steps sync. */
        int delSync;
        /** Daily tasks finished today (1 someone used the invite code, 5 step red packet signed, 6 early challenge
         *  signed, 7 third lucky draw: the call that finishes one adds its type); claimed ones are "task<type>" in got. */
        final Set<Integer> tasks = new HashSet<Integer>();
        /** Early challenge entries whose clock-in day this is, by type 1 / 5. */
        final Map<Integer, Challenge.Entry> sleep = new HashMap<Integer, Challenge.Entry>();
        /** Step red packet of this step day: signed up, success tip shown, paid out. */
        boolean matchSigned, matchTip, matchPaid;
        /** Lucky draws made today. */
        int draws;
    }

    /** An issued token: what it grants to whom. */
    static final class Tok {
        String user, kind, ref, day, str;
        int amount, mult;
    }

    final String base;
    Long fixedNow;
    final Map<String, String> content = new HashMap<String, String>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, User> byToken = new HashMap<String, User>();
    final Map<String, User> byInvite = new HashMap<String, User>();
    final Map<String, User> byWx = new HashMap<String, User>();
    final Set<String> cleared = new HashSet<String>();
    final Map<String, Tok> tokens = new HashMap<String, Tok>();
    /** user|kind|ref|day → live token, so that repeated page loads keep the same token. */
    final Map<String, Tok> live = new HashMap<String, Tok>();
    int nextId = 10001;

    Store(String base) {
        this.base = base;
    }

    // ---- clock ----

    long now() {
        return fixedNow != null ? fixedNow : System.currentTimeMillis();
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TZ);
        return f.format(new Date(millis));
    }

    String today() {
        return date(now());
    }

    int hour() {
        Calendar c = Calendar.getInstance(TZ);
        c.setTimeInMillis(now());
        return c.get(Calendar.HOUR_OF_DAY);
    }

    Day day(User u) {
        Day d = u.days.get(today());
        if (d == null) {
            d = new Day();
            u.days.put(today(), d);
        }
        return d;
    }

    // ---- users ----

    User newUser() {
        User u = new User();
        u.id = "" + nextId++;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.invite = "ZR" + u.id;
        u.name = "游客" + u.id;
        u.face = img("face" + u.id);
        users.put(u.id, u);
        byToken.put(u.token, u);
        byInvite.put(u.invite, u);
        return u;
    }

    Map<String, Object> userJson(User u) {
        String[] titles = {"走路也能赚钱，快来和我一起步步赚！"};
        String[] descs = {"每天走一走，金币领不停。我的邀请码：" + u.invite};
        String[] imgs = {img("share")};
        return obj("user_id", u.id, "name", u.name, "face_url", u.face, "area", "",
                "login_access_token", u.token, "gold_coin", "" + u.coins, "about_money", money(u.coins).toPlainString(),
                "is_lock", false, "is_bind_wx", u.wx != null, "is_bind_phone", false, "play_game_times", 0,
                "jp_alias", u.id, "is_tip_good_comment", false,
                "share_info", obj("jump_url", base + "share/" + u.invite, "title_list", titles, "desc_list", descs, "img_list", imgs),
                "version_info", obj("is_tip", false, "tip_type", 0, "desc_list", ""),
                "invite_code", u.invite, "grade", u.grade, "grade_name", u.gradeName);
    }

    static BigDecimal money(long coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(COINS_PER_YUAN), 2, RoundingMode.DOWN);
    }

    /** Credits coins and builds the reward answer (get_gold_coin, gold_coin, about_money, extras). */
    Map<String, Object> reward(User u, int coins, Object... extra) {
        u.coins += coins;
        Map<String, Object> m = obj("get_gold_coin", coins, "gold_coin", u.coins, "about_money", money(u.coins));
        m.putAll(obj(extra));
        return m;
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    /** Page (from 1) of rows under key, with has_more (1 while later pages hold rows) and page_curr. */
    static Map<String, Object> page(List<?> rows, int page, String key) {
        page = Math.max(1, page);
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return obj(key, rows.subList(from, Math.min(rows.size(), page * PAGE_SIZE)),
                "has_more", rows.size() > page * PAGE_SIZE ? 1 : 0, "page_curr", page);
    }

    // ---- tokens ----

    /** A token for (user, kind, ref) today; a live one is reused when reuse is set. */
    String issue(User u, String kind, String ref, int amount, int mult, boolean reuse) {
        String key = u.id + "|" + kind + "|" + ref + "|" + today();
        Tok t = reuse ? live.get(key) : null;
        if (t == null) {
            t = new Tok();
            t.user = u.id;
            t.kind = kind;
            t.ref = ref;
            t.day = today();
            t.amount = amount;
            t.mult = mult;
            t.str = kind + UUID.randomUUID().toString().replace("-", "");
            tokens.put(t.str, t);
            if (reuse) {
                live.put(key, t);
            }
        }
        return t.str;
    }

    /** The unused token str of kind owned by u, or null. */
    Tok find(User u, String str, String kind) {
        Tok t = tokens.get(str);
        return t == null || !t.kind.equals(kind) || !t.user.equals(u.id) ? null : t;
    }

    /** Uses a token up. */
    void use(Tok t) {
        tokens.remove(t.str);
        live.remove(t.user + "|" + t.kind + "|" + t.ref + "|" + t.day);
    }
}

// Stand-in backend (test code): withdrawals of StubServer: fixed options paid in coins
// (the new-user one once per account); each withdrawal debits the coins and adds a pending record.
package zzy.run.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Withdraw {
    /** Option yuan amounts; the first is the new-user option. */
    static final String[] OPTIONS = {"0.3", "1", "5", "10", "20", "50"};
    static final String NEW_INTRO = "新人专享提现", INTRO = "微信提现";

    private Withdraw() {
    }

    /** The balance and the options open to the user, each with its token. */
    static Map<String, Object> sendHomeExtractPageRequest(Req r) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<Object>();
        for (int i = newUsed(u) ? 1 : 0; i < OPTIONS.length; i++) {
            int coins = coins(i);
            list.add(obj("get_con_str", r.s.issue(u, "extract", "" + i, coins, 0, true), "money", Double.valueOf(OPTIONS[i]),
                    "gold_coin", coins, "is_new", i == 0));
        }
        return obj("user_info", obj("gold_coin", u.coins, "about_money", Store.money(u.coins)), "extract_list", list);
    }

    /** Withdraws an option: enough coins, the new-user one once; debits and adds a record (new task 6). */
    static Map<String, Object> sendExtractRequest(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("get_con_str"), "extract");
        if (t == null) {
            throw Req.fail("提现选项已失效，请刷新");
        }
        boolean isNew = t.ref.equals("0");
        if (isNew && newUsed(u)) {
            throw Req.fail("新人提现仅限一次");
        }
        if (u.coins < t.amount) {
            throw Req.fail("您的账户金额不足。");
        }
        r.s.use(t);
        u.coins -= t.amount;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(Store.TZ);
        u.extracts.add(0, obj("intro", isNew ? NEW_INTRO : INTRO, "money", Store.money(t.amount).toPlainString(),
                "create_date", f.format(new Date(r.s.now())), "status", 1, "status_con", "审核中"));
        u.newDone.add(6);
        return obj("gold_coin", u.coins, "about_money", Store.money(u.coins));
    }

    /** The user's records, newest first, paged; page 1 also has their count and total yuan. */
    static Map<String, Object> sendExtractListRequest(Req r) {
        Store.User u = r.user();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> e : u.extracts) {
            total = total.add(new BigDecimal((String) e.get("money")));
        }
        Map<String, Object> m = Store.page(u.extracts, r.num("page", 1), "extract_list");
        m.put("extract_num", u.extracts.size());
        m.put("extract_money", total);
        return m;
    }

    private static int coins(int option) {
        return new BigDecimal(OPTIONS[option]).multiply(BigDecimal.valueOf(Store.COINS_PER_YUAN)).intValue();
    }

    private static boolean newUsed(Store.User u) {
        for (Map<String, Object> e : u.extracts) {
            if (NEW_INTRO.equals(e.get("intro"))) {
                return true;
            }
        }
        return false;
    }
}

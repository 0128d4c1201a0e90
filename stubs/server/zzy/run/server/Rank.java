// Stand-in backend (test code): ranks of StubServer: today's synced steps, most first
// (ties by user id), of everyone who walked today or of the user and the user's friends.
package zzy.run.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Rank {
    private Rank() {
    }

    /** Everyone with steps today. */
    static Map<String, Object> sendQueryAllRankRequest(Req r) {
        Store.User u = r.user();
        List<Store.User> all = new ArrayList<Store.User>();
        for (Store.User o : r.s.users.values()) {
            if (steps(r.s, o) > 0) {
                all.add(o);
            }
        }
        return page(r, u, all);
    }

    /** The user and the friends; empty while the user has no friends. */
    static Map<String, Object> sendQueryFriendRankRequest(Req r) {
        Store.User u = r.user();
        List<Store.User> list = new ArrayList<Store.User>();
        for (String id : u.friends) {
            Store.User f = r.s.users.get(id);
            if (f != null) {
                list.add(f);
            }
        }
        if (!list.isEmpty()) {
            list.add(u);
        }
        return page(r, u, list);
    }

    /** Sorts the list and answers one page of it with u's own row (ranking 0 when u is not in it). */
    private static Map<String, Object> page(Req r, Store.User u, List<Store.User> list) {
        final Store s = r.s;
        Collections.sort(list, new Comparator<Store.User>() {
            @Override
            public int compare(Store.User a, Store.User b) {
                int c = Integer.compare(steps(s, b), steps(s, a));
                return c != 0 ? c : Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
            }
        });
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(row(s, list.get(i), i + 1));
        }
        Map<String, Object> m = Store.page(rows, r.num("page", 1), "user_list");
        m.put("my_info", row(s, u, list.indexOf(u) + 1));
        return m;
    }

    private static Map<String, Object> row(Store s, Store.User u, int ranking) {
        return obj("ranking", ranking, "face_url", u.face, "name", u.name, "grade_name", u.gradeName,
                "sync_num", steps(s, u));
    }

    private static int steps(Store s, Store.User u) {
        Store.Day d = u.days.get(s.today());
        return d == null ? 0 : d.sync;
    }
}

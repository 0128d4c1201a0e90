// Stand-in backend (test code): body data and levels and the step history of
// StubServer. A level unlocks once the user's best day reaches its steps; its reward is claimed once.
package zzy.run.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static zzy.run.server.Json.obj;

final class Body {
    /** grade_id, name, step_num, coins. */
    private static final Object[][] LEVELS = {
            {1, "青铜", 3000, 100},
            {2, "白银", 6000, 200},
            {3, "黄金", 10000, 300},
            {4, "铂金", 15000, 500},
            {5, "钻石", 20000, 800},
            {6, "王者", 30000, 1000},
    };

    private Body() {
    }

    /** The saved body data. */
    static Map<String, Object> sendHomeBodyInfoRequest(Req r) {
        Store.User u = r.user();
        return obj("body_info", obj("sex", u.sex, "height", u.height, "weight", u.weight));
    }

    /** Saves sex 1/2, height 150-190 cm, weight 30-100 kg (0 = not given); finishes new task 7. */
    static Map<String, Object> sendHomeSaveBodyRequest(Req r) {
        Store.User u = r.user();
        int sex = r.num("sex", 0), height = r.num("height", -1), weight = r.num("weight", -1);
        if (sex < 1 || sex > 2 || !(height == 0 || height >= 150 && height <= 190) || !(weight == 0 || weight >= 30 && weight <= 100)) {
            throw Req.fail("身体数据无效");
        }
        u.sex = sex;
        u.height = height;
        u.weight = weight;
        u.newDone.add(7);
        return obj();
    }

    /** The levels: 1 locked, 2 reached and unclaimed, 3 claimed. */
    static Map<String, Object> sendHomeGradeListRequest(Req r) {
        Store.User u = r.user();
        List<Object> list = new ArrayList<Object>();
        for (Object[] l : LEVELS) {
            list.add(obj("grade_id", l[0], "status", status(u, l), "step_num", l[2], "img_url", r.s.img("grade" + l[0]),
                    "desc", l[1] + "·奖励" + l[3] + "金币"));
        }
        return obj("grade_list", list);
    }

    /** Claims a reached level's reward once; the user's grade becomes the highest claimed level. */
    static Map<String, Object> sendHomeGradeGetRequest(Req r) {
        Store.User u = r.user();
        Object[] level = null;
        for (Object[] l : LEVELS) {
            if (("" + l[0]).equals(r.str("grade_id"))) {
                level = l;
            }
        }
        if (level == null) {
            throw Req.fail("等级不存在");
        }
        int status = status(u, level);
        if (status != 2) {
            throw Req.fail(status == 3 ? "奖励已领取" : "步数未达到，无法领取");
        }
        u.grades.add((Integer) level[0]);
        if ((Integer) level[0] > u.grade) {
            u.grade = (Integer) level[0];
            u.gradeName = (String) level[1];
        }
        return r.s.reward(u, (Integer) level[3]);
    }

    /** One record per day with synced steps, newest first (id = yyyyMMdd); top_sync_num is their best. */
    static Map<String, Object> sendHomeStepListRequest(Req r) {
        List<Object> list = new ArrayList<Object>();
        int top = 0;
        for (Map.Entry<String, Store.Day> e : history(r.user()).descendingMap().entrySet()) {
            int sync = e.getValue().sync;
            list.add(obj("id", Integer.parseInt(e.getKey().replace("-", "")), "date", e.getKey(), "sync_num", sync));
            top = Math.max(top, sync);
        }
        return obj("top_sync_num", top, "step_list", list);
    }

    /** Deletes one day's record, or all of them for id "0"; the steps themselves stay. */
    static Map<String, Object> sendHomeDelStepRequest(Req r) {
        String id = r.str("id");
        boolean found = id.equals("0");
        for (Map.Entry<String, Store.Day> e : history(r.user()).entrySet()) {
            if (id.equals("0") || id.equals(e.getKey().replace("-", ""))) {
                e.getValue().delSync = e.getValue().sync;
                found = true;
            }
        }
        if (!found) {
            throw Req.fail("记录不存在");
        }
        return obj();
    }

    private static TreeMap<String, Store.Day> history(Store.User u) {
        TreeMap<String, Store.Day> shown = new TreeMap<String, Store.Day>();
        for (Map.Entry<String, Store.Day> e : u.days.entrySet()) {
            if (e.getValue().sync > e.getValue().delSync) {
                shown.put(e.getKey(), e.getValue());
            }
        }
        return shown;
    }

    private static int status(Store.User u, Object[] level) {
        if (u.grades.contains(level[0])) {
            return 3;
        }
        int best = 0;
        for (Store.Day d : u.days.values()) {
            best = Math.max(best, d.sync);
        }
        return best >= (Integer) level[2] ? 2 : 1;
    }
}

// Stand-in backend (test code): friends of StubServer: added by invite code, linked
// both ways, listed in the order added.
package zzy.run.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static zzy.run.server.Json.obj;

final class Friends {
    private Friends() {
    }

    /** The user's friends, paged; each row carries its delete token. */
    static Map<String, Object> sendQueryMyFriendList(Req r) {
        Store.User u = r.user();
        List<Object> rows = new ArrayList<Object>();
        for (String id : u.friends) {
            Store.User f = r.s.users.get(id);
            rows.add(obj("del_str", r.s.issue(u, "friend", id, 0, 0, true), "name", f.name, "face_url", f.face,
                    "grade_name", f.gradeName));
        }
        return Store.page(rows, r.num("page", 1), "friend_list");
    }

    /** Links the user and the owner of the invite code; finishes new task 4 and the owner's daily task 1. */
    static Map<String, Object> sendAddFriendRequest(Req r) {
        Store.User u = r.user();
        Store.User f = r.s.byInvite.get(r.str("code"));
        if (f == null) {
            throw Req.fail("邀请码不存在");
        }
        if (f == u) {
            throw Req.fail("不能添加自己为好友");
        }
        if (u.friends.contains(f.id)) {
            throw Req.fail("你们已经是好友了");
        }
        u.friends.add(f.id);
        f.friends.add(u.id);
        u.newDone.add(4);
        r.s.day(f).tasks.add(1);
        return obj();
    }

    /** Unlinks the friend of a delete token of this user, both ways. */
    static Map<String, Object> sendDeleteFriendRequest(Req r) {
        Store.User u = r.user();
        Store.Tok t = r.s.find(u, r.str("del_str"), "friend");
        if (t == null || !u.friends.contains(t.ref)) {
            throw Req.fail("好友不存在");
        }
        r.s.use(t);
        u.friends.remove(t.ref);
        r.s.users.get(t.ref).friends.remove(u.id);
        return obj();
    }
}

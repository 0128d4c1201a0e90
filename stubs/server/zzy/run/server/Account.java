// Stand-in backend (test code): launch and account calls of StubServer.
package zzy.run.server;

import java.util.Map;

import static zzy.run.server.Json.obj;

final class Account {
    private Account() {
    }

    /** Server time in milliseconds since the epoch. */
    static Map<String, Object> queryServerTimeStamp(Req r) {
        return obj("timeStamp", r.s.now());
    }

    /** The configured content of a switch key (top-level "content"); "0" when unset. */
    static Map<String, Object> sendSwitchRequest(Req r) {
        String content = r.s.content.get(r.str("key"));
        return obj("key", r.str("key"), "content", content == null ? "0" : content);
    }

    /**
     * user_id "0" or unknown → a new guest user; known → that user; cleared → refused.
     * A non-empty code is a WeChat login: its bound user, else bound to user_id's user.
     */
    static Map<String, Object> login(Req r) {
        String id = r.str("user_id");
        String code = r.str("code");
        if (id.isEmpty()) {
            throw Req.fail("缺少用户ID");
        }
        if (r.s.cleared.contains(id)) {
            throw Req.fail("该账号已注销，无法登录");
        }
        Store.User u = r.s.byWx.get(code);
        if (u == null) {
            u = r.s.users.get(id);
            if (u == null || (!code.isEmpty() && u.wx != null)) {
                u = r.s.newUser();
            }
            if (!code.isEmpty()) {
                bind(r.s, u, code);
            }
        }
        u.channel = r.str("channel");
        return r.s.userJson(u);
    }

    /** The configured content for the app version check (top-level "content"); "0" when unset. */
    static Map<String, Object> sendQueryAppVersionRequest(Req r) {
        String content = r.s.content.get(StubServer.VERSION);
        return obj("content", content == null ? "0" : content);
    }

    /** Binds the WeChat identity of code (the code stands for the account) to the token's user. */
    static Map<String, Object> bindWX(Req r) {
        Store.User u = r.user();
        String code = r.str("code");
        if (code.isEmpty()) {
            throw Req.fail("微信授权失败");
        }
        Store.User owner = r.s.byWx.get(code);
        if (owner != null && owner != u) {
            throw Req.fail("该微信已绑定其他账号");
        }
        if (u.wx != null && !u.wx.equals(code)) {
            throw Req.fail("该账号已绑定其他微信");
        }
        bind(r.s, u, code);
        return r.s.userJson(u);
    }

    /** Deletes the user and everything of it (its friend links both ways); its id can no longer log in. */
    static Map<String, Object> sendClearUserRequest(Req r) {
        Store.User u = r.user();
        for (String id : u.friends) {
            r.s.users.get(id).friends.remove(u.id);
        }
        r.s.users.remove(u.id);
        r.s.byToken.remove(u.token);
        r.s.byInvite.remove(u.invite);
        if (u.wx != null) {
            r.s.byWx.remove(u.wx);
        }
        r.s.cleared.add(u.id);
        r.s.tokens.values().removeIf(t -> t.user.equals(u.id));
        r.s.live.values().removeIf(t -> t.user.equals(u.id));
        return obj();
    }

    private static void bind(Store s, Store.User u, String code) {
        u.wx = code;
        u.name = "微信用户" + u.id;
        u.face = s.img("wx" + u.id);
        s.byWx.put(code, u);
    }
}

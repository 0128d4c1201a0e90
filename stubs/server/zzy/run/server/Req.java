// Stand-in backend (test code): one call to StubServer — its form parameters, token and store.
package zzy.run.server;

import java.util.Map;

final class Req {
    /** A refusal: answered as {"code": code, "msg": msg, "data": {}}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Store s;
    final Map<String, String> p;
    final String token;

    Req(Store s, Map<String, String> p, String token) {
        this.s = s;
        this.p = p;
        this.token = token;
    }

    String str(String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    int num(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The token's user; an unknown token is refused. */
    Store.User user() {
        Store.User u = token == null ? null : s.byToken.get(token);
        if (u == null) {
            throw fail("登录已失效，请重新登录");
        }
        return u;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }
}

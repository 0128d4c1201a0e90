// Stand-in for the app's backend: a loopback HTTP server (JDK com.sun.net.httpserver) answering the
// calls of zzy.run.http.APIService — POST /api/{method}, form-urlencoded, header "token" — from
// per-user state kept in memory. Test code; the app never links it.
package zzy.run.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static zzy.run.server.Json.obj;

/**
 * Use from tests: {@code StubServer.get()} starts it on {@link #PORT} (the app's api_base_url) or
 * returns the running one; {@code reset()} drops all state, clock and settings; {@code setNow},
 * {@code advance}, {@code useSystemClock} drive the server clock (Asia/Shanghai days);
 * {@code setContent} sets the switch/version answers; {@code call} runs a call without HTTP.
 * Each call is a non-private static method {@code Map<String, Object> name(Req)} of one of
 * {@link #CALLS}, found by the method name of the request path.
 */
public final class StubServer {
    public static final int PORT = 18089;
    /** Content key of sendQueryAppVersionRequest; other keys are sendSwitchRequest's key. */
    public static final String VERSION = "app_version";
    private static final Class<?>[] CALLS = {Account.class, Walk.class, Tasks.class, Sport.class, Challenge.class,
            Draw.class, Match.class, Friends.class, Rank.class, Withdraw.class, Body.class};
    /** System property holding a Runnable that stops the server of another class loader. */
    private static final String STOPPER = StubServer.class.getName() + ".stop";
    private static StubServer instance;

    private final int port;
    private final HttpServer http;
    private Store store;

    private StubServer(int port) throws IOException {
        this.port = port;
        store = new Store("http://127.0.0.1:" + port + "/");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serveApi(ex);
            }
        });
        http.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serveImage(ex);
            }
        });
        http.start();
    }

    /** Starts the server on port, or returns the one already running there. */
    public static synchronized StubServer start(int port) {
        if (instance != null && instance.port == port) {
            return instance;
        }
        stop();
        // A Robolectric sandbox has its own copy of this class; free the port it holds.
        Object other = System.getProperties().get(STOPPER);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            instance = new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.getProperties().put(STOPPER, new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
        return instance;
    }

    /** The running server, started on PORT if none is. */
    public static synchronized StubServer get() {
        return instance != null ? instance : start(PORT);
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
            System.getProperties().remove(STOPPER);
        }
    }

    public synchronized void reset() {
        store = new Store(store.base);
    }

    public synchronized long now() {
        return store.now();
    }

    /** Fixes the clock at millis since the epoch. */
    public synchronized void setNow(long millis) {
        store.fixedNow = millis;
    }

    /** Fixes the clock at "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss", Asia/Shanghai. */
    public synchronized void setNow(String time) {
        SimpleDateFormat f = new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
        f.setTimeZone(Store.TZ);
        try {
            store.fixedNow = f.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** Moves the clock on (fixing it first if it ran with the system clock). */
    public synchronized void advance(long millis) {
        store.fixedNow = store.now() + millis;
    }

    public synchronized void useSystemClock() {
        store.fixedNow = null;
    }

    /** The top-level content answered for a switch key or {@link #VERSION} ("3" = flag on). */
    public synchronized void setContent(String key, String value) {
        store.content.put(key, value);
    }

    /** Runs a call as if posted with token and name/value params; returns the JSON answer. */
    public synchronized String call(String token, String method, String... params) {
        Map<String, String> p = new HashMap<String, String>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        return Json.write(answer(method, p, token));
    }

    private synchronized Map<String, Object> answer(String method, Map<String, String> p, String token) {
        Method m = null;
        for (Class<?> c : CALLS) {
            try {
                m = c.getDeclaredMethod(method, Req.class);
                if (Modifier.isStatic(m.getModifiers()) && !Modifier.isPrivate(m.getModifiers())) {
                    break;
                }
                m = null;
            } catch (NoSuchMethodException ignored) {
                // try the next class
            }
        }
        if (m == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) m.invoke(null, new Req(store, p, token));
            Map<String, Object> out = obj("code", 0, "msg", "", "data", data);
            if (data.containsKey("content")) {
                out.put("content", data.get("content"));
            }
            return out;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Req.Fail) {
                Req.Fail f = (Req.Fail) e.getCause();
                return obj("code", f.code, "msg", f.getMessage(), "data", obj());
            }
            throw new IllegalStateException(method, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(method, e);
        }
    }

    private void serveApi(HttpExchange ex) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        String body;
        try {
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), p);
            String method = ex.getRequestURI().getPath().substring("/api/".length());
            Map<String, Object> out = answer(method, p, ex.getRequestHeaders().getFirst("token"));
            if (out == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                out = obj("code", 404, "msg", "未知接口：" + method, "data", obj());
            }
            body = Json.write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = Json.write(obj("code", 500, "msg", "服务器错误：" + e, "data", obj()));
        }
        send(ex, status, "application/json; charset=utf-8", body.getBytes("UTF-8"));
    }

    /** A plain 64×64 picture whose colour follows the name, for the URLs the answers carry. */
    private void serveImage(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(ex.getRequestURI().getPath().hashCode() | 0x404040);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, HttpURLConnection.HTTP_OK, "image/png", png.toByteArray());
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the server on its own: {@code java zzy.run.server.StubServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("StubServer on http://127.0.0.1:" + instance.port + "/");
        Thread.currentThread().join();
    }
}

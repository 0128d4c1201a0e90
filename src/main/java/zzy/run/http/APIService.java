/*
 * Turns each named backend call into a form POST: the public wrappers pair field names with values
 * and pass them, with a token flag, to request, which resolves the URL and token on the caller's
 * thread, runs post on a shared pool of daemon threads, sorts the reply into a result or an
 * HttpError, and hands that to deliver. deliver posts one Runnable to the main looper, so the
 * subscriber is never called from inside request, even when request fails before any network work.
 * Nothing is retried or cached between calls.
 */
package zzy.run.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;

/**
 * The app's backend calls. Each one is POST {api_base_url}api/{method name}, a form-urlencoded
 * UTF-8 body, and the header "token" of the cached user (not on the four launch calls). The answer
 * {"code":0,"msg":"","data":{...}} goes whole to onNext; any other code, and every transport or
 * parse failure, reaches onError as an {@link HttpError}. Both run on the main thread.
 */
public class APIService {
    /**
     * Cached pool: an idle thread is reused, otherwise a new one is created, so many calls at once
     * run in parallel with no upper bound; daemon threads do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "APIService");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Applied separately to connecting and to each read, so one call can take longer than 15
     * seconds in total.
     */
    private static final int TIMEOUT_MS = 15000;

    // ---- launch and account ----

    public static void queryServerTimeStamp(BaseSubscriber<JSONObject> subscriber) {
        request(false, "queryServerTimeStamp", subscriber);
    }

    public static void sendSwitchRequest(String key, BaseSubscriber<JSONObject> subscriber) {
        request(false, "sendSwitchRequest", subscriber, "key", key);
    }

    public static void login(String code, String userId, String app, String channel, BaseSubscriber<JSONObject> subscriber) {
        // user_id, app and channel are sent as given; a null value goes out as an empty field,
        // because post encodes null as "".
        request(false, "login", subscriber, "code", code, "user_id", userId, "app", app, "channel", channel);
    }

    public static void sendQueryAppVersionRequest(BaseSubscriber<JSONObject> subscriber) {
        request(false, "sendQueryAppVersionRequest", subscriber);
    }

    public static void bindWX(String code, BaseSubscriber<JSONObject> subscriber) {
        // Sent with the cached user's token; with no cached user the request goes out without a
        // token header.
        request(true, "bindWX", subscriber, "code", code);
    }

    public static void sendClearUserRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendClearUserRequest", subscriber);
    }

    // ---- walking ----

    public static void updateStep(String data, BaseSubscriber<JSONObject> subscriber) {
        // data is passed as one opaque form value; its format is set by the caller.
        request(true, "updateStep", subscriber, "data", data);
    }

    public static void homeData(BaseSubscriber<JSONObject> subscriber) {
        request(true, "homeData", subscriber);
    }

    public static void exchangeCoin(BaseSubscriber<JSONObject> subscriber) {
        request(true, "exchangeCoin", subscriber);
    }

    public static void homeBubbleGoldCoin(String get_con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "homeBubbleGoldCoin", subscriber, "get_con_str", get_con_str);
    }

    // ---- sport tasks ----

    public static void dongInfo(BaseSubscriber<JSONObject> subscriber) {
        request(true, "dongInfo", subscriber);
    }

    public static void dongSign(int id, BaseSubscriber<JSONObject> subscriber) {
        // The int id becomes its decimal text, e.g. 12 gives "12", since every form value is a
        // String.
        request(true, "dongSign", subscriber, "id", "" + id);
    }

    public static void dongComplete(int id, BaseSubscriber<JSONObject> subscriber) {
        request(true, "dongComplete", subscriber, "id", "" + id);
    }

    // ---- earn-money tasks, check-in, doubling ----

    public static void sendZhuanInfoRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendZhuanInfoRequest", subscriber);
    }

    public static void sendZhuansNewRewardRequest(String get_con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendZhuansNewRewardRequest", subscriber, "get_con_str", get_con_str);
    }

    public static void sendZhuansDayRewardRequest(String get_con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendZhuansDayRewardRequest", subscriber, "get_con_str", get_con_str);
    }

    public static void sendZhuansSignRewardRequest(String get_con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendZhuansSignRewardRequest", subscriber, "get_con_str", get_con_str);
    }

    public static void doubleGoldCoin(String con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "doubleGoldCoin", subscriber, "con_str", con_str);
    }

    public static void sendTipAdGaldCoinRequest(String tip_ad_con_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendTipAdGaldCoinRequest", subscriber, "tip_ad_con_str", tip_ad_con_str);
    }

    // ---- early challenge ----

    public static void sendQuerySleepMatchInfoRequest(int type, BaseSubscriber<JSONObject> subscriber) {
        // type is sent as decimal text in the same way, e.g. 2 gives "2".
        request(true, "sendQuerySleepMatchInfoRequest", subscriber, "type", "" + type);
    }

    public static void sendSleepMatchSignRequest(int type, String request_sign_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendSleepMatchSignRequest", subscriber, "type", "" + type, "request_sign_str", request_sign_str);
    }

    public static void sendSleepMatchClockRequest(int type, String request_clock_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendSleepMatchClockRequest", subscriber, "type", "" + type, "request_clock_str", request_clock_str);
    }

    public static void sendSleepMatchGetRequest(int type, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendSleepMatchGetRequest", subscriber, "type", "" + type);
    }

    public static void sendSleepMatchLogRequest(int type, String page, BaseSubscriber<JSONObject> subscriber) {
        // page is already a String here, unlike the int page of the friend and rank lists; both
        // end up as the same form text.
        request(true, "sendSleepMatchLogRequest", subscriber, "type", "" + type, "page", page);
    }

    // ---- lucky draw ----

    public static void sendDiskInfosRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendDiskInfosRequest", subscriber);
    }

    public static void sendDiskDrawRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendDiskDrawRequest", subscriber);
    }

    // ---- step red packet ----

    public static void sendMatchListRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendMatchListRequest", subscriber);
    }

    public static void sendMatchSignRequest(String requestSignStr, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendMatchSignRequest", subscriber, "requestSignStr", requestSignStr);
    }

    public static void sendMatchGetRequest(String clockDate, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendMatchGetRequest", subscriber, "clockDate", clockDate);
    }

    // ---- friends and ranks ----

    public static void sendQueryMyFriendList(int page, BaseSubscriber<JSONObject> subscriber) {
        // Sent as decimal text, e.g. page 3 gives page=3.
        request(true, "sendQueryMyFriendList", subscriber, "page", "" + page);
    }

    public static void sendAddFriendRequest(String code, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendAddFriendRequest", subscriber, "code", code);
    }

    public static void sendDeleteFriendRequest(String del_str, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendDeleteFriendRequest", subscriber, "del_str", del_str);
    }

    public static void sendQueryAllRankRequest(int page, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendQueryAllRankRequest", subscriber, "page", "" + page);
    }

    public static void sendQueryFriendRankRequest(int page, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendQueryFriendRankRequest", subscriber, "page", "" + page);
    }

    // ---- withdraw ----

    public static void sendHomeExtractPageRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendHomeExtractPageRequest", subscriber);
    }

    public static void sendExtractRequest(String payType, String get_con_str, BaseSubscriber<JSONObject> subscriber) {
        // The Java argument payType is sent under the form name pay_type.
        request(true, "sendExtractRequest", subscriber, "pay_type", payType, "get_con_str", get_con_str);
    }

    public static void sendExtractListRequest(String page, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendExtractListRequest", subscriber, "page", page);
    }

    // ---- body data, levels, history ----

    public static void sendHomeBodyInfoRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendHomeBodyInfoRequest", subscriber);
    }

    public static void sendHomeSaveBodyRequest(String sex, String height, String weight, BaseSubscriber<JSONObject> subscriber) {
        // All three body values go out as text exactly as given; none is checked here.
        request(true, "sendHomeSaveBodyRequest", subscriber, "sex", sex, "height", height, "weight", weight);
    }

    public static void sendHomeGradeListRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendHomeGradeListRequest", subscriber);
    }

    public static void sendHomeGradeGetRequest(String grade_id, BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendHomeGradeGetRequest", subscriber, "grade_id", grade_id);
    }

    public static void sendHomeStepListRequest(BaseSubscriber<JSONObject> subscriber) {
        request(true, "sendHomeStepListRequest", subscriber);
    }

    public static void sendHomeDelStepRequest(String id, BaseSubscriber<JSONObject> subscriber) {
        // id is a String here, not an int as in the sport task calls.
        request(true, "sendHomeDelStepRequest", subscriber, "id", id);
    }

    // ---- transport ----

    /**
     * Reads the address and token on the calling thread, posts on a background thread and
     * delivers the outcome on the main thread. params are name/value pairs.
     */
    private static void request(boolean withToken, final String method, final BaseSubscriber<JSONObject> subscriber,
                                final String... params) {
        final String url;
        final String token;
        // Both reads happen before any thread switch; any RuntimeException thrown while reading
        // them ends the call with BAD_RESPONSE through deliver, still asynchronously.
        try {
            url = XApplication.getContext().getString(R.string.api_base_url) + "api/" + method;
            // token stays null, so no header is set, when withToken is false or no user is cached;
            // a cached user whose token getter returns null also gets no header.
            token = withToken && UserManager.getUserManager().isLogin()
                    ? UserManager.getUserManager().getLoginUser().getLogin_access_token() : null;
        } catch (RuntimeException e) {
            deliver(subscriber, null, new HttpError(HttpError.BAD_RESPONSE, "请求失败"));
            return;
        }
        // Only the network exchange and the JSON checks run off the caller's thread.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                HttpError error = null;
                try {
                    // post returns the parsed body or throws; if it throws, result stays null.
                    result = post(url, token, params);
                    // A body without a code field counts as BAD_RESPONSE. Example:
                    // {"code":1001,"msg":"x"} becomes HttpError(1001, "x") and the parsed object
                    // is not passed on; {"code":0,...} leaves error null and the whole object goes
                    // to onNext.
                    int code = result.optInt("code", HttpError.BAD_RESPONSE);
                    if (code != 0) {
                        error = new HttpError(code, result.optString("msg", "请求失败"));
                    }
                } catch (IOException e) {
                    // Timeouts and connection failures are IOExceptions and all map to one NETWORK
                    // error, without the cause.
                    error = new HttpError(HttpError.NETWORK, "当前网络不可用");
                } catch (HttpError e) {
                    // The HttpError that post throws for a non-200 status arrives here with its
                    // code and message unchanged.
                    error = e;
                } catch (JSONException | RuntimeException e) {
                    // A body that is not a JSON object, or any other runtime failure during the
                    // exchange, becomes BAD_RESPONSE.
                    error = new HttpError(HttpError.BAD_RESPONSE, "服务器数据异常");
                }
                // Reached once per request on every path, with either error set or a result whose
                // code was 0.
                deliver(subscriber, result, error);
            }
        });
    }

    private static JSONObject post(String url, String token, String[] params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        // The i + 1 < length test drops a trailing name with no value, so an odd-length params
        // array loses its last entry.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Names and values are percent-encoded as UTF-8 form data; a null value becomes an
            // empty string, e.g. ("page", null) gives page=.
            body.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        // URLEncoder output is ASCII, so the byte count equals the character count of the body.
        byte[] bytes = body.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            // Declares the exact body length, so the body is streamed without chunking and must be
            // written in full before the response is read.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // getResponseCode completes the request and reads the status line; any status other
            // than 200, including other 2xx codes, is treated as an error.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // e.g. status 502 gives a BAD_RESPONSE whose message ends in "(502)".
                throw new HttpError(HttpError.BAD_RESPONSE, "服务器异常(" + status + ")");
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads to end of stream in 4 KB chunks and decodes the whole body at once, so a
            // multi-byte character split across two chunks is still decoded correctly.
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }

    private static void deliver(final BaseSubscriber<JSONObject> subscriber, final JSONObject result, final HttpError error) {
        // A new main-looper Handler per call; the Runnable runs on the UI thread in posting order,
        // so subscribers may touch views but should not block.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // error takes priority, so onNext only ever sees a parsed object whose code was 0.
                if (error != null) {
                    subscriber.onError(error);
                } else {
                    subscriber.onNext(result);
                }
            }
        });
    }
}

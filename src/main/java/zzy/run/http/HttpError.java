package zzy.run.http;

/**
 * The one failure type that APIService hands to {@link BaseSubscriber#onError}: a business error
 * carries the server's code and msg, a transport failure one of the negative codes below.
 */
public class HttpError extends RuntimeException {
    /** No connection, connect error or timeout. */
    public static final int NETWORK = -1;
    /** HTTP status other than 200, or an answer that is not the expected JSON. */
    public static final int BAD_RESPONSE = -2;

    private final int code;

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

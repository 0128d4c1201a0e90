package zzy.run.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zzy.run.app.XApplication;
import zzy.run.util.ToolTipDialogUtils;

/**
 * Callback of one APIService call, run on the main thread. The default onError shows the error
 * to the user: a network failure opens NetworkErrorDialog (unless it is open already), any other
 * failure shows its message as a tooltip. The Activity (may be null) is used as the Context while
 * it is not finishing.
 */
public abstract class BaseSubscriber<T> {
    private final Activity activity;

    public BaseSubscriber() {
        this(null);
    }

    public BaseSubscriber(Activity activity) {
        this.activity = activity;
    }

    public abstract void onNext(T t);

    public void onError(Throwable e) {
        try {
            boolean useActivity = activity != null && !activity.isFinishing();
            Context context = useActivity ? activity : XApplication.getContext();
            if (e instanceof HttpError && ((HttpError) e).getCode() == HttpError.NETWORK) {
                if (NetworkErrorDialog.shown) {
                    return;
                }
                NetworkErrorDialog.shown = true;
                Intent intent = new Intent(context, NetworkErrorDialog.class);
                if (!useActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else if (useActivity) {
                ToolTipDialogUtils.showToolTip(activity, e.getMessage());
            } else {
                ToolTipDialogUtils.showToolTip(e.getMessage());
            }
        } catch (Throwable ignored) {
            // Error display must never fail the caller.
        }
    }
}

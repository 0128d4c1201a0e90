/*
 * Tracks one rewarded video request on an AdManager. A load stores the loaded flag, placement id
 * and request key on the manager. Showing the ad sets the load state to -1 and notifies the
 * callback, finishing the video sets it to 0, and closing reports that state through onFailed.
 * Errors pass their code and message through the manager's message lookup.
 */
package ad.bridge;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardAdListener implements RewardVideoADListener {
    public final AdManager manager;
    public final String posId;
    public final String requestKey;
    public final AdManager.AdCallback callback;

    public RewardAdListener(AdManager manager, String posId, String requestKey, AdManager.AdCallback callback) {
        this.manager = manager;
        this.posId = posId;
        this.requestKey = requestKey;
        this.callback = callback;
    }

    public void onADLoad() {
        AdManager.setRewardLoaded(manager, true);
        AdManager.setRewardPosId(manager, posId);
        AdManager.setRewardKey(manager, requestKey);
    }

    public void onVideoCached() {

    }

    public void onADShow() {
        AdLogger.log("ad_reward", "onADShow");
        AdManager.setRewardLoadState(manager, -1);
        callback.onShown(requestKey);
    }

    public void onADExpose() {
        AdLogger.log("ad_reward", "onADExpose");
    }

    public void onReward() {
        AdLogger.log("ad_reward", "onReward");
    }

    public void onADClick() {
        AdLogger.log("ad_reward", "onADClick");
    }

    public void onVideoComplete() {
        AdLogger.log("ad_reward", "onVideoComplete");
        AdManager.setRewardLoadState(manager, 0);
    }

    public void onADClose() {
        AdLogger.log("ad_reward", "onADClose");
        // Passes 0 when onVideoComplete ran after onADShow, and otherwise the -1 set on show,
        // unless the manager changed the state in between.
        callback.onFailed(AdManager.getRewardLoadState(manager), requestKey);
    }

    public void onError(AdError adError) {
        AdLogger.log("ad_reward", "onError");
        if (adError!= null) {
            callback.onError(adError.getErrorCode(), AdManager.errorMessageOf(manager, adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            // A null error is reported as code -6, with "unknown error" as the fallback message.
            callback.onError(-6, AdManager.errorMessageOf(manager, -6, "unknown error"));
        }
    }
}

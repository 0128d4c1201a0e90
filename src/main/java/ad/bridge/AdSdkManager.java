package ad.bridge;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the ad SDK's manager, which creates the TTAdNative loaders.
 */
public class AdSdkManager {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

// Stand-in for the GDT ad SDK's banner listener.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClosed();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onADClicked();
}

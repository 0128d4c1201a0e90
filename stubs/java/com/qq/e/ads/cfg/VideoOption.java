// Stand-in for the GDT ad SDK's VideoOption: video settings; the auto-play policy is 1 (always).
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    /** 0 = on Wi-Fi only, 1 = always, 2 = never. */
    public int getAutoPlayPolicy() {
        return 1;
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}

// Stand-in for the TT ad SDK's AdSlot: holds the request values that the stand-in ads read (view size, reward).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float expressWidth;
    float expressHeight;
    String rewardName = "";
    int rewardAmount;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The code id and the other settings not stored here are dropped, unlike the library's
         * AdSlot, which keeps them for the ad request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        /** Width and height in dp; 0 means "fit the content". */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

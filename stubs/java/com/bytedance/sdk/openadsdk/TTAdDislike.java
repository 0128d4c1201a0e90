// Stand-in for the TT ad SDK's TTAdDislike: only its callback type (the stand-in ads offer no dislike menu).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}

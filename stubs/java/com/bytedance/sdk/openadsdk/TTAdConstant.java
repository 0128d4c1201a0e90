// Stand-in for the TT ad SDK's TTAdConstant: the constants the app compares and passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}

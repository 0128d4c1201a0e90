package zzy.run.app.constant;

/**
 * Ad code ids of the ad SDK: placeholders, to be replaced with the ids of the ad account.
 */
public class AdContants {

    public static String getBannerId() {
        return "YOUR_BANNER_CODE_ID";
    }

    public static String getRewardId() {
        return "YOUR_REWARD_CODE_ID";
    }

    public static String getFeedId() {
        return "YOUR_FEED_CODE_ID";
    }

    public static String getInsertId() {
        return "YOUR_INSERT_CODE_ID";
    }

    public static String getSplashId() {
        return "YOUR_SPLASH_CODE_ID";
    }
}

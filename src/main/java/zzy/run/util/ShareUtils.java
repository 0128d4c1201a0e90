/*
 * Builds one web-link share from the logged-in user's share info: a random image, title and
 * description plus the jump URL. It then opens the Umeng share board with WEIXIN and
 * WEIXIN_CIRCLE. When the user taps a platform, the callback starts a new ShareAction for that
 * platform with the same UMWeb. Needs a logged-in user whose share info is present.
 */
package zzy.run.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import zzy.run.app.UserManager;

/**
 * 分享工具函数
 */
public class ShareUtils {
    /**
     * 打开分享面板并分享链接
     */
    public static void share(Activity activity) {

        // This image becomes the thumbnail of the shared link.
        UMImage imageLocal = new UMImage(activity, UserManager.getUserManager().getLoginUser().getShare_info().getRandomImg());
        UMWeb web = new UMWeb(UserManager.getUserManager().getLoginUser().getShare_info().getJump_url());
        web.setTitle(UserManager.getUserManager().getLoginUser().getShare_info().getRandomTitle());//标题
        web.setThumb(imageLocal);  //缩略图
        web.setDescription(UserManager.getUserManager().getLoginUser().getShare_info().getRandomDesc());//描述
        // setDisplayList sets the buttons shown on the board, so only the two listed platforms
        // appear.
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each branch sends the same web object to the tapped platform; a platform
                        // not matched here shares nothing.
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .share();
                        }
                    }
                });
        // Only shows the board; nothing is shared until the user taps a platform.
        shareAction.open();
    }
}

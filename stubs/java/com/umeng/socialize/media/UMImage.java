// Stand-in for UMeng's UMImage: a share thumbnail given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

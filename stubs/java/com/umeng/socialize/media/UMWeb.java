// Stand-in for UMeng's UMWeb: a web page to share (link, title, description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title, description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return title + " (" + url + "): " + description + (thumb == null ? "" : " [" + thumb.imageUrl + "]");
    }
}

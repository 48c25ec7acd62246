/*
 * Holds every part of one share: texts, URL, images, media metadata, extras and an optional
 * platform model. ShareContent's builder fills ShareMessageBuilderImpl's public fields and passes
 * them to the constructor. equals, hashCode and toString cover all eight fields.
 */
package app.share.model;

import java.util.Map;

public final class ShareMessage extends ShareContent {
    public final String title;
    public final String subTitle;
    public final String shareUrl;
    public final ShareImage shareImage;
    public final ShareImage coverThumb;
    public final ShareMediaMetaData mediaMetaData;
    /**
     * Non-null when built through ShareContent's builder; equals and hashCode call methods on it
     * directly.
     */
    public final Map<String, Object> extraMap;
    /**
     * KwaiShareChannel requires a ShareExpandKwaiModel here and throws otherwise.
     */
    public final ShareExpandable shareExpandModel;

    public ShareMessage(String title, String subTitle, String shareUrl, ShareImage shareImage, ShareImage coverThumb, ShareMediaMetaData mediaMetaData, Map<String, Object> extraMap, ShareExpandable shareExpandModel) {
        this.title = title;
        this.subTitle = subTitle;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
        this.coverThumb = coverThumb;
        this.mediaMetaData = mediaMetaData;
        this.extraMap = extraMap;
        this.shareExpandModel = shareExpandModel;
    }

    /**
     * Mutable staging area for ShareContentBuilder; its setters cast to this class, while
     * shareImage and mediaMetaData are assigned to the fields directly.
     */
    public static final class ShareMessageBuilderImpl extends ShareContentBuilder {
        public String title;
        public String subTitle;
        public String shareUrl;
        public ShareImage shareImage;
        public ShareImage coverThumb;
        public ShareMediaMetaData mediaMetaData;
        public Map<String, Object> extraMap;
        public ShareExpandable shareExpandModel;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ShareContent) {
            // Any ShareContent passes the instanceof test and is then cast to ShareMessage.
            ShareMessage that = (ShareMessage) o;
            // Every field compares null-safely except extraMap. shareImage and coverThumb use
            // ShareImage's inherited identity equals, so two images with the same path differ
            // unless they are the same object.
            return (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.subTitle == null ? that.subTitle == null : this.subTitle.equals(that.subTitle)) && (this.shareUrl == null ? that.shareUrl == null : this.shareUrl.equals(that.shareUrl)) && (this.shareImage == null ? that.shareImage == null : this.shareImage.equals(that.shareImage)) && (this.coverThumb == null ? that.coverThumb == null : this.coverThumb.equals(that.coverThumb)) && (this.mediaMetaData == null ? that.mediaMetaData == null : this.mediaMetaData.equals(that.mediaMetaData)) && this.extraMap.equals(that.extraMap) && (this.shareExpandModel == null ? that.shareExpandModel == null : this.shareExpandModel.equals(that.shareExpandModel));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Same multiply-by-1000003-and-XOR scheme as ShareExpandKwaiModel; null fields add 0, so
        // equal messages hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.title == null ? 0 : this.title.hashCode();
        h$ *= 1000003;
        h$ ^= this.subTitle == null ? 0 : this.subTitle.hashCode();
        h$ *= 1000003;
        h$ ^= this.shareUrl == null ? 0 : this.shareUrl.hashCode();
        h$ *= 1000003;
        h$ ^= this.shareImage == null ? 0 : this.shareImage.hashCode();
        h$ *= 1000003;
        h$ ^= this.coverThumb == null ? 0 : this.coverThumb.hashCode();
        h$ *= 1000003;
        h$ ^= this.mediaMetaData == null ? 0 : this.mediaMetaData.hashCode();
        h$ *= 1000003;
        h$ ^= this.extraMap.hashCode();
        h$ *= 1000003;
        h$ ^= this.shareExpandModel == null ? 0 : this.shareExpandModel.hashCode();
        return h$;
    }

    public String toString() {
        return new StringBuilder().append("ShareMessage{").append("title=").append(this.title).append(", ").append("subTitle=").append(this.subTitle).append(", ").append("shareUrl=").append(this.shareUrl).append(", ").append("shareImage=").append(this.shareImage).append(", ").append("coverThumb=").append(this.coverThumb).append(", ").append("mediaMetaData=").append(this.mediaMetaData).append(", ").append("extraMap=").append(this.extraMap).append(", ").append("shareExpandModel=").append(this.shareExpandModel).append("}").toString();
    }
}

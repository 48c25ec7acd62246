/*
 * Serializable share content whose builder and helpers all work on ShareMessage by casting this.
 * newBuilder returns a ShareMessageBuilderImpl with an empty extras map. The setters write into
 * that builder's public fields, and build checks extraMap before creating the ShareMessage.
 * getTitleWithShareUrl and the validate methods read the message fields for senders that need
 * combined text or required values.
 */
package app.share.model;

import app.common.AppUtils;
import app.util.Checks;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class ShareContent implements Serializable {

    public static ShareContentBuilder newBuilder() {
        ShareMessage.ShareMessageBuilderImpl shareMessage = new ShareMessage.ShareMessageBuilderImpl();
        // This empty map is what lets build pass; setting the public extraMap to null afterwards
        // makes build throw.
        shareMessage.extraMap = new HashMap<>();
        return shareMessage;
    }

    public abstract static class ShareContentBuilder {
        public ShareContent build() {
            ShareMessage.ShareMessageBuilderImpl builder = (ShareMessage.ShareMessageBuilderImpl) this;
            Map<String, Object> extraMap = builder.extraMap;
            // Collects the names of unset required fields; only extraMap is checked, so a null
            // title or URL still builds.
            String missing = "";
            if (extraMap == null) {
                missing = missing + " extraMap";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // shareImage and mediaMetaData have no setter in this builder; they come from the
            // builder's public fields and stay null unless assigned there.
            return new ShareMessage(builder.title, builder.subTitle, builder.shareUrl, builder.shareImage, builder.coverThumb, builder.mediaMetaData, builder.extraMap, builder.shareExpandModel);
        }

        public ShareContentBuilder setShareUrl(String shareUrl) {
            ((ShareMessage.ShareMessageBuilderImpl) this).shareUrl = shareUrl;
            return this;
        }

        public ShareContentBuilder setTitle(String title) {
            ((ShareMessage.ShareMessageBuilderImpl) this).title = title;
            return this;
        }

        public ShareContentBuilder setSubTitle(String subTitle) {
            ((ShareMessage.ShareMessageBuilderImpl) this).subTitle = subTitle;
            return this;
        }

        public ShareContentBuilder setCoverThumb(ShareImage coverThumb) {
            ((ShareMessage.ShareMessageBuilderImpl) this).coverThumb = coverThumb;
            return this;
        }

        public ShareContentBuilder setExpandModel(ShareExpandable shareExpandModel) {
            ((ShareMessage.ShareMessageBuilderImpl) this).shareExpandModel = shareExpandModel;
            return this;
        }
    }

    public String getTitleWithShareUrl(int titleLengthLimit) {
        // Zero or negative means no limit; starting from Integer.MAX_VALUE, the subtraction below
        // stays positive for any URL length.
        if (titleLengthLimit <= 0) {
            titleLengthLimit = Integer.MAX_VALUE;
        }
        StringBuilder titleWithShareUrl = new StringBuilder();
        ShareMessage message = (ShareMessage) this;
        if (!AppUtils.isEmptyText(message.shareUrl)) {
            titleWithShareUrl.append(' ').append(message.shareUrl);
            // Reserves room for the URL plus its leading space; for example, limit 30 with a
            // 12-character URL leaves 30 - 12 - 1 = 17 for the title.
            titleLengthLimit = titleLengthLimit - message.shareUrl.length() - 1;
        }
        if (titleLengthLimit <= 0) {
            // The reported maxLength is the remaining budget, not the requested one; for example,
            // limit 10 with a 12-character URL reports -3.
            throw new IllegalArgumentException("length of titleWithShareUrl is over limit, maxLength: " +
                    titleLengthLimit + ", title: " + message.title + ", shareUrl: " + message.shareUrl);
        } else {
            // The title, cut by AppUtils.truncateText to the remaining budget, goes in front; a
            // null or empty shareUrl leaves the whole limit to the title.
            titleWithShareUrl.insert(0, AppUtils.truncateText(message.title, titleLengthLimit));
            return titleWithShareUrl.toString();
        }
    }

    public void validateShareUrl() {
        Checks.requireNotEmpty(((ShareMessage) this).shareUrl, "shareUrl cannot be null");
    }

    public void validateTitle() {
        Checks.requireNotEmpty(((ShareMessage) this).title, "title cannot be null");
    }

    public void validateShareImage() {
        Checks.requireNotEmpty(((ShareMessage) this).shareImage, "shareImage cannot be null");
    }

}

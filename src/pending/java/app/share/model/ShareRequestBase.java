package app.share.model;

import app.share.core.ShareManager;

import java.util.UUID;

public abstract class ShareRequestBase {

    /**
     * Presets a random UUID as requestId, throughSystemShare as false and onlyClientShare as true.
     * Callers still must set platform, shareType and message.
     */
    public static ShareRequestBuilder newBuilder() {
        ShareRequest.ShareRequestBuilderImpl builder = new ShareRequest.ShareRequestBuilderImpl();
        String id = UUID.randomUUID().toString();
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        builder.requestId = id;
        builder.throughSystemShare = false;
        ShareManager.getInstance().getConfig().isCacheEnabled();
        builder.onlyClientShare = true;
        return builder;
    }

    public abstract boolean isOnlyClientShare();

    public abstract static class ShareRequestBuilder {
        /**
         * Every unset property goes into one message, for example "Missing required properties:
         * platform shareType".
         */
        public ShareRequestBase build() {
            ShareRequest.ShareRequestBuilderImpl builder = (ShareRequest.ShareRequestBuilderImpl) this;
            String missing = "";
            if (builder.requestId == null) {
                missing = missing + " id";
            }
            if (builder.platform == null) {
                missing = missing + " platform";
            }
            // shareType is boxed, so 0 counts as set. It is null only if setShareType was never
            // called.
            if (builder.shareType == null) {
                missing = missing + " shareType";
            }
            if (builder.throughSystemShare == null) {
                missing = missing + " throughSystemShare";
            }
            if (builder.onlyClientShare == null) {
                missing = missing + " onlyClientShare";
            }
            if (builder.message == null) {
                missing = missing + " message";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ShareRequest(builder.requestId, builder.platform, builder.shareType, builder.throughSystemShare, builder.onlyClientShare, builder.message);
        }

        public abstract ShareRequestBuilder setShareType(int value);

        public abstract ShareRequestBuilder setMessage(ShareContent message);

        public abstract ShareRequestBuilder setPlatform(String platform);
    }

}

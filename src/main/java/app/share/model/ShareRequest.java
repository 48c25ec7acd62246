/*
 * Pairs a ShareContent with its target platform, share type and two flags, under a random request
 * id. ShareRequestBase.newBuilder presets the id and flags in ShareRequestBuilderImpl, and callers
 * set platform, type and message. build checks all six before calling the constructor. equals and
 * hashCode dereference id, platform and message, which build guarantees are non-null.
 */
package app.share.model;

public final class ShareRequest extends ShareRequestBase {

    public final String requestId;

    public final String platform;

    /**
     * Checked against channel-specific values; KwaiShareChannel.canShare accepts only 7.
     */
    public final int shareType;

    public final boolean throughSystemShare;

    public final boolean onlyClientShare;

    public final ShareContent message;

    public ShareRequest(String requestId, String platform, int shareType, boolean throughSystemShare, boolean onlyClientShare, ShareContent message) {
        this.requestId = requestId;
        this.platform = platform;
        this.shareType = shareType;
        this.throughSystemShare = throughSystemShare;
        this.onlyClientShare = onlyClientShare;
        this.message = message;
    }

    @Override
    public boolean isOnlyClientShare() {
        return this.onlyClientShare;
    }

    /**
     * Boxed fields stay null until set, so build can name each missing one. throughSystemShare and
     * onlyClientShare have no setter here and keep the newBuilder defaults unless assigned
     * directly.
     */
    public static final class ShareRequestBuilderImpl extends ShareRequestBuilder {
        public String requestId;
        public String platform;
        public Integer shareType;
        public Boolean throughSystemShare;
        public Boolean onlyClientShare;
        public ShareContent message;


        @Override
        public ShareRequestBuilder setPlatform(String platform) {
            if (platform == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = platform;
            return this;
        }

        @Override
        public ShareRequestBuilder setShareType(int shareType) {
            // Autoboxed, so any int, 0 included, counts as set.
            this.shareType = shareType;
            return this;
        }

        @Override
        public ShareRequestBuilder setMessage(ShareContent message) {
            if (message == null) {
                throw new NullPointerException("Null message");
            }
            this.message = message;
            return this;
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ShareRequestBase) {
            // Any ShareRequestBase passes the instanceof test and is then cast to ShareRequest.
            ShareRequest that = (ShareRequest) o;
            return this.requestId.equals(that.requestId) && this.platform.equals(that.platform) && this.shareType == that.shareType && this.throughSystemShare == that.throughSystemShare && this.onlyClientShare == that.onlyClientShare && this.message.equals(that.message);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.requestId.hashCode();
        h$ *= 1000003;
        h$ ^= this.platform.hashCode();
        h$ *= 1000003;
        h$ ^= this.shareType;
        h$ *= 1000003;
        // Booleans hash to 1231 or 1237, the same values Boolean.hashCode uses.
        h$ ^= this.throughSystemShare ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.onlyClientShare ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.message.hashCode();
        return h$;
    }

    public String toString() {
        return new StringBuilder().append("ShareRequest{").append("id=").append(this.requestId).append(", ").append("platform=").append(this.platform).append(", ").append("shareType=").append(this.shareType).append(", ").append("throughSystemShare=").append(this.throughSystemShare).append(", ").append("onlyClientShare=").append(this.onlyClientShare).append(", ").append("message=").append(this.message).append("}").toString();
    }
}

/*
 * Holds the Kwai SDK feature and media item for one share, built directly or through a chained
 * builder whose unset fields stay null. Equality, hashing and toString cover both fields.
 */
package app.share.kwai;

import com.kwai.opensdk.share.KwaiShareMediaItem;
import com.kwai.opensdk.share.ShareKitFeature;

public final class ShareExpandKwaiModel extends ShareExpandModel {

    public final ShareKitFeature feature;

    public final KwaiShareMediaItem mediaItem;

    public ShareExpandKwaiModel(ShareKitFeature feature, KwaiShareMediaItem mediaItem) {
        this.feature = feature;
        this.mediaItem = mediaItem;
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the builder for chaining; build passes whatever was set, null included, to
     * the constructor.
     */
    public static final class Builder {
        private ShareKitFeature feature;
        private KwaiShareMediaItem mediaItem;

        public Builder setFeature(ShareKitFeature feature) {
            this.feature = feature;
            return this;
        }

        public Builder setMediaItem(KwaiShareMediaItem mediaItem) {
            this.mediaItem = mediaItem;
            return this;
        }

        public ShareExpandKwaiModel build() {
            return new ShareExpandKwaiModel(feature, mediaItem);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShareExpandKwaiModel) {
            ShareExpandKwaiModel that = (ShareExpandKwaiModel) o;
            // Calls equals on this instance's fields, so both must be non-null.
            return feature.equals(that.feature) &&
                    mediaItem.equals(that.mediaItem);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field hash in turn, with int overflow wrapping: h
        // = ((1000003 ^ featureHash) * 1000003) ^ mediaItemHash. Both fields must be non-null.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= feature.hashCode();
        h$ *= 1000003;
        h$ ^= mediaItem.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ShareExpandKwaiModel{")
                .append("feature=").append(feature).append(", ")
                .append("mediaItem=").append(mediaItem)
                .append("}")
                .toString();
    }

}

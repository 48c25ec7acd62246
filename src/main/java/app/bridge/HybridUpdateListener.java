/*
 * Callbacks that HybridManagerImpl calls with each biz or package update response.
 */
package app.bridge;

import app.model2.HybridConfigResponse;
import app.model2.HybridPackageListResponse;

import androidx.annotation.NonNull;

public interface HybridUpdateListener {
    void onBizUpdated(@NonNull HybridConfigResponse response);

    void onPackageUpdated(@NonNull HybridPackageListResponse response);
}

/*
 * Gson-mapped reply holding a result code and the list of HybridPackageInfo entries it carries.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HybridPackageListResponse implements Serializable {

    @SerializedName("result")
    public int result;

    @SerializedName("hybridPackages")
    public List<HybridPackageInfo> hybridPackages;

}

// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// The request params an app registers, in order.
package a.a.l.a.n;

import java.util.ArrayList;
import java.util.List;

public class k {
    public final List<h> apiParams = new ArrayList<>();

    public void addApiParams(h params) {
        apiParams.add(params);
    }
}

// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// Params an app adds to requests: URL and post params, headers, cookies and a signature.
package a.a.l.a.n;

import java.util.Map;

import okhttp3.Request;

public interface h {
    Map<String, String> getUrlParams();

    Map<String, String> getPostParams();

    Map<String, String> getHeaders();

    void processCookieMap(Map<String, String> cookies);

    String processSignature(Request request, Map<String, String> urlParams, Map<String, String> postParams);
}

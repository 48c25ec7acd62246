/*
 * Default policy that accepts every URL and every bridge call; subclasses override either check.
 */
package app.bridge;

public abstract class SecurityPolicy {

    public boolean checkUrl(String url) {
        return true;
    }

    public boolean checkParams(String method, String apiName, String jsonParams) {
        return true;
    }
}

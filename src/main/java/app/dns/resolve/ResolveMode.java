/*
 * Names the resolver sources; HttpDnsClient.resolve matches value case-insensitively against each
 * IP's resolver string.
 */
package app.dns.resolve;

public enum ResolveMode {
    LOCAL("local"),
    HTTP("http"),
    LOCAL_AND_HTTP("local|http"),
    ;

    public final String value;

    ResolveMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

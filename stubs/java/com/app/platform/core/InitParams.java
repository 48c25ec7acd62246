// Stand-in for the init parameters of the vendor's platform kit (not served by any registry): the
// tag the kit was started with; the app starts it with none.
package com.app.platform.core;

public class InitParams {
    public final String tag;

    public InitParams(String tag) {
        this.tag = tag;
    }
}

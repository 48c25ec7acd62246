/*
 * Collects the SDK range and manufacturer filter that each Guard copies in its constructor; the
 * setters return this for chaining.
 */
package app.guard;

/**
 * 组件安全防护
 *
 */
public abstract class GuardBuilder {

    public int minSdk;

    public int maxSdk;

    public String manufacturer;

    public GuardBuilder setSdkRange(int min, int max) {
        this.minSdk = min;
        this.maxSdk = max;
        return this;
    }

    public GuardBuilder setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public abstract Guard build();
}

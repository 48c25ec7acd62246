/*
 * Mutable holder for a single name string set at construction.
 */
package app.model3;

public class NameHolder {
    public String value;

    public NameHolder(String name) {
        this.value = name;
    }
}

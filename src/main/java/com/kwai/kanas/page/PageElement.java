/*
 * An immutable name and value pair that prints as element(name, value).
 */
package com.kwai.kanas.page;

public class PageElement {
    public final String name;
    public final String value;

    public PageElement(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "element(" + name + ", " + value + ")";
    }
}

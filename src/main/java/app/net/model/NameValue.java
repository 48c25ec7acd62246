/*
 * Plain holder for one name and its string value.
 */
package app.net.model;

public class NameValue {

    public String name;

    public String value;

}

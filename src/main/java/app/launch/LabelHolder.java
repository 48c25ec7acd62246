/*
 * Holds no fields; the tab name passed to the constructor is not stored.
 */
package app.launch;

public class LabelHolder {
    public LabelHolder(String tabName) {
    }
}

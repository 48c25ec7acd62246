/*
 * Pairs an MvTemplate with an index and an enabled flag. The two-argument constructor sets enabled
 * to true, and the three-argument one takes it from the caller.
 */
package app.launch;

import app.model.MvTemplate;

public class SelectableItem {

    public SelectableItem(MvTemplate model, int index) {
        this.model = model;
        this.index = index;
        this.enabled = true;
    }

    public SelectableItem(MvTemplate model, int index, boolean enabled) {
        this.model = model;
        this.index = index;
        this.enabled = enabled;
    }

    public MvTemplate model;
    public int index;

    public boolean enabled = true;
}

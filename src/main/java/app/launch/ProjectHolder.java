/*
 * Holds no fields; the UserInfo passed to the constructor is not stored.
 */
package app.launch;

import app.model.UserInfo;

public class ProjectHolder {
    public ProjectHolder(UserInfo userInfo) {
    }
}

package app.share.model.expand;

import app.share.model.ShareExpandable;

/**
 * Expand model of a WeChat mini program share: the program's user name, its page path and its type
 * (0 release, 1 test, 2 preview).
 */
public class ShareMiniProgram implements ShareExpandable {
    private final String userName;
    private final String path;
    private final int miniProgramType;

    public ShareMiniProgram(String userName, String path, int miniProgramType) {
        this.userName = userName;
        this.path = path;
        this.miniProgramType = miniProgramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}

package app.push.core;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Stand-in for the MiPush SDK's message container (not served): the target, the serialized action
 * and the sender's package.
 */
public class PushContainer extends ThriftBase<PushContainer, Object> {
    public static class MetaInfo implements Serializable {
        public Map<String, String> extra;
    }

    public ActionType action;
    public boolean encryptAction;
    public boolean isRequest;
    public transient ByteBuffer pushAction;
    public byte[] pushActionBytes;
    public PushTarget target;
    public String appId;
    public String packageName;
    public MetaInfo metaInfo;

    public void setEncryptAction(boolean encryptAction) {
        this.encryptAction = encryptAction;
    }

    public void setIsRequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        pushActionBytes = pushAction == null ? null : pushAction.array();
        out.defaultWriteObject();
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        pushAction = pushActionBytes == null ? null : ByteBuffer.wrap(pushActionBytes);
    }
}

package app.push.core;

/**
 * Stand-in for the MiPush SDK's connection packet (not served): header, sender, command and the
 * payload with the key it is meant to be sealed with.
 */
public class Packet {
    public static class Header {
        public int channelId;

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }
    }

    public final Header header = new Header();
    public String from;
    public String packageName;
    public String command;
    public String subCommand;
    public byte[] payload;
    public String security;
    public int encryptType;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCommand(String command, String subCommand) {
        this.command = command;
        this.subCommand = subCommand;
    }

    public void setPayload(byte[] payload, String security) {
        this.payload = payload;
        this.security = security;
    }
}

package sdk.ble.scale.config;

// Stand-in for the vendor scale SDK's protocol configuration, which the tree lacks: the values the
// scale decoder puts in its protocol command. Nothing in the tree creates one; ProtocolManager
// holds it, null until a configuration is set.
public class ProtocolConfig {
    private int type;
    private int version;
    private int mode;
    private int flags;
    private int start;
    private int end;

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}

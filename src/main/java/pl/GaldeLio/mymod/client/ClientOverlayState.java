package pl.GaldeLio.mymod.client;

/**
 * The client's copy of the debug overlay flag, set by DebugOverlaySyncPacket.
 */
public class ClientOverlayState {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}

// Stand-in for the host program's main GUI: only whether it is initialized.
package gui.main;

public class URGUI {

    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }
}

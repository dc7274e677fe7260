/*
 * Stand-in for the shrunk support library's fragment manager, which is not served: it passes on
 * to the platform's android.app.FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /** beginTransaction */
    public o a() {
        return new o(platform.beginTransaction());
    }
}

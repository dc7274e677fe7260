/*
 * Stand-in for the shrunk support library's FragmentTransaction, which is not served: it passes on
 * to the platform's android.app.FragmentTransaction.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class o {
    private final FragmentTransaction platform;

    o(FragmentTransaction platform) {
        this.platform = platform;
    }

    /** add */
    public o a(DialogFragment fragment, String tag) {
        platform.add(fragment.host, tag);
        return this;
    }

    /** commit */
    public int c() {
        return platform.commit();
    }
}

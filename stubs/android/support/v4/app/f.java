/*
 * Stand-in for the shrunk support library's FragmentActivity, which is not served: f() gives its
 * fragment manager, which works through the platform's own.
 */
package android.support.v4.app;

import android.app.Activity;

public class f extends Activity {

    /** getSupportFragmentManager */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }
}

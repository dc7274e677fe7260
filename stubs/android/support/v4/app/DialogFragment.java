/*
 * Stand-in for the shrunk support library's DialogFragment, which is not served. It holds a
 * platform android.app.DialogFragment and passes each call on to it; that fragment's lifecycle
 * callbacks call the single-letter methods, whose defaults run the platform's own callback.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library's DialogFragment, which is itself a Fragment and is the object the
 * fragment manager holds, this class extends only Object and puts the platform fragment in host
 * into transactions, so Fragment methods such as getTag or isAdded are not available on it.
 */
public class DialogFragment {
    final Host host = new Host();

    public DialogFragment() {
        host.owner = this;
    }

    /**
     * The platform fragment that the fragment manager holds.
     */
    public static class Host extends android.app.DialogFragment {
        DialogFragment owner;

        /**
         * Only the callbacks overridden here reach the wrapper; onStart, onCancel, onDismiss and
         * onCreateDialog run the platform's own code, so a subclass cannot override them as it can
         * in the support class.
         */
        @Override
        public void onAttach(Activity activity) {
            owner.a(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            owner.k(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner.a(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            owner.a(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            owner.d(savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            owner.e(outState);
        }

        @Override
        public void onDestroyView() {
            owner.j();
        }

        void attach(Activity activity) {
            super.onAttach(activity);
        }

        void create(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        void viewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        void activityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        void saveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

        void destroyView() {
            super.onDestroyView();
        }
    }

    /** onAttach */
    public void a(Activity activity) {
        host.attach(activity);
    }

    /** onCreate */
    public void k(Bundle savedInstanceState) {
        host.create(savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
        host.viewCreated(view, savedInstanceState);
    }

    /** onActivityCreated */
    public void d(Bundle savedInstanceState) {
        host.activityCreated(savedInstanceState);
    }

    /** onSaveInstanceState */
    public void e(Bundle outState) {
        host.saveInstanceState(outState);
    }

    /** onDestroyView */
    public void j() {
        host.destroyView();
    }

    /** getDialog */
    public Dialog e() {
        return host.getDialog();
    }

    /** getActivity */
    public Activity p() {
        return host.getActivity();
    }

    /** getResources */
    public Resources q() {
        return host.getResources();
    }

    /** getArguments */
    public Bundle l() {
        return host.getArguments();
    }

    /** setArguments */
    public void g(Bundle args) {
        host.setArguments(args);
    }

    /** setCancelable */
    public void b(boolean cancelable) {
        host.setCancelable(cancelable);
    }

    /** getRetainInstance */
    public boolean w() {
        return host.getRetainInstance();
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        host.show(manager.platform, tag);
    }
}

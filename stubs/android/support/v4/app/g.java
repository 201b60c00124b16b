// Stand-in for the support library's fragment (shrunk name g), handing on to the framework's
// Fragment: its create step a(Bundle) runs first, then a(LayoutInflater, ViewGroup, Bundle) makes
// the view.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {

    /** Sets the arguments. */
    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    /** The arguments. */
    public final Bundle i() {
        return getArguments();
    }

    /** The activity. */
    public final Activity m() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}

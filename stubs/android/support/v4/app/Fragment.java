// Stand-in for the support library's fragment: the framework's Fragment, whose members it shares.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}

// Stand-in for the play services task (shrunk name h) that the remote config stand-in returns:
// its completion listeners run on the main thread after the current call returns.
package com.google.android.gms.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h<T> {
    private final boolean successful;

    public h(boolean successful) {
        this.successful = successful;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return successful;
    }

    /** Adds a completion listener. */
    public h<T> a(Activity activity, final c<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(h.this);
            }
        });
        return this;
    }
}

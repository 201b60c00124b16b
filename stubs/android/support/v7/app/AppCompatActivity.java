// Stand-in: the support library's compat activity under its full name; the body is in c.
package android.support.v7.app;

public class AppCompatActivity extends c {
}

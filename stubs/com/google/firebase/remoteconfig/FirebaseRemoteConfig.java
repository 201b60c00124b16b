// Stand-in for the remote config service. Its server is a properties file of key=value pairs
// named by the system property remoteconfig.file: each fetch reads it anew; with no such property
// a fetch succeeds with no values, and a file that can't be read fails the fetch.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final List<String> TRUE_WORDS = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches the values from the server; every call fetches, whatever the cache expiration. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Reads the file on the calling thread before returning, where the service fetches in the
        // background and completes the task later.
        Properties values = new Properties();
        String file = System.getProperty("remoteconfig.file");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                return new Task<>(false);
            }
        }
        synchronized (this) {
            fetched = values;
        }
        return new Task<>(true);
    }

    /** Makes the fetched values the active ones; false when nothing was fetched since. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value as a boolean, false when absent. */
    public synchronized boolean getBoolean(String key) {
        return TRUE_WORDS.contains(active.getProperty(key, "").trim().toLowerCase(Locale.ROOT));
    }
}

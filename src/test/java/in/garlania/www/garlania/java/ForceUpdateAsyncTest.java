/*
 * Tests the two halves of the update check apart, calling doInBackground and onPostExecute
 * directly instead of executing the task. The first test serves stubs/store.html from a local
 * HttpServer and points the store_url string at it, so the fetch reads a known page. The second
 * feeds onPostExecute chosen versions and checks when the dialog appears and what its button
 * opens. The third fetches from the unchanged store_url address and expects null.
 */
package in.garlania.www.garlania.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import in.garlania.www.garlania.MainActivity;
import in.garlania.www.garlania.R;

/** The update prompt: the store listing's version read, then compared with the installed one. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateAsyncTest {

    @Test
    public void theVersionIsReadFromTheStoreListing() throws Exception {
        final byte[] page = Files.readAllBytes(Paths.get("stubs/store.html"));
        // Port 0 lets the system pick a free port, read back later through getAddress(); a backlog
        // of 0 takes the system default.
        HttpServer store = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        store.createContext("/", exchange -> {
            // Sending the exact length lets the client read the whole body before close() ends the
            // exchange.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        store.start();
        // Ends in id= because storeUrl() appends the package name, giving /store.html?id= followed
        // by it; the handler answers every path with the same page.
        final String storeUrl = "http://localhost:" + store.getAddress().getPort() + "/store.html?id=";
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            final Resources resources = activity.getResources();
            // Only store_url is redirected and every other id passes through. Context.getString
            // goes through getResources(), so the wrapper below returns the local address for
            // store_url.
            final Resources local = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                    resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.store_url ? storeUrl : super.getString(id);
                }
            };
            Context context = new ContextWrapper(activity) {
                @Override
                public Resources getResources() {
                    return local;
                }
            };
            // Called directly, doInBackground needs no worker thread or looper. The installed 1.0
            // plays no part in the fetch; only the served page decides the 2.0.
            assertEquals("2.0", new ForceUpdateAsync("1.0", context).doInBackground());
        } finally {
            store.stop(0);
        }
    }

    @Test
    public void anotherVersionOnTheStoreShowsTheUpdateDialog() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

        // An equal version and a null result must both leave no dialog; one null check after both
        // calls covers the two cases.
        new ForceUpdateAsync(installed, activity).onPostExecute(installed);
        new ForceUpdateAsync(installed, activity).onPostExecute(null);
        assertNull(ShadowDialog.getLatestDialog());

        // Appending .1 gives a version that differs from the installed one, which is all
        // onPostExecute compares.
        new ForceUpdateAsync(installed, activity).onPostExecute(installed + ".1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click queued on the main looper before the started Intent is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The button must open the same address the fetch uses: the store_url string followed by
        // the package name.
        assertEquals(activity.getString(R.string.store_url) + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void aStoreThatCantBeReachedGivesNoVersion() {
        // With no redirect, the fetch goes to the store_url address itself. Any IOException is
        // caught inside doInBackground and turned into null.
        assertNull(new ForceUpdateAsync("1.0", Robolectric.setupActivity(MainActivity.class)).doInBackground());
    }
}

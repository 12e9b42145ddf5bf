/*
 * Checks the two failure branches the screens depend on. With no active network, neither the home
 * lists, the football tab nor the tip detail get filled, and the detail adds no banner. With
 * firebase.database.url pointing at a missing file, each read comes back as a cancellation on the
 * main looper. Each screen then hides its progress bar and shows a toast. The property is restored
 * in a finally block so later tests read the normal document again.
 */
package in.garlania.www.garlania;

import static in.garlania.www.garlania.JobsTest.start;
import static in.garlania.www.garlania.JobsTest.tab;
import static in.garlania.www.garlania.JobsTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.garlania.www.garlania.Activity.Afterclicklast;
import in.garlania.www.garlania.Activity.Nav_match;

/** The branches that the jobs rest on: no connection, and a database that can't be read. */
@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

    @Test
    public void withNoConnectionNothingIsLoaded() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes getActiveNetworkInfo return null, which
        // CheckNetwork.isInternetAvailable reads as no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = start();
        assertNull(((RecyclerView) activity.findViewById(R.id.rcv1)).getAdapter());
        assertNull(((RecyclerView) activity.findViewById(R.id.rcv2)).getAdapter());
        Fragment football = tab(activity, R.id.navigation_dashboard);
        assertNull(((RecyclerView) football.getView().findViewById(R.id.rcv2)).getAdapter());

        Afterclicklast detail = Robolectric.buildActivity(Afterclicklast.class, tip()).setup().get();
        assertEquals("", ((TextView) detail.findViewById(R.id.txt1)).getText().toString());
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.banner_container1)).getChildCount());
    }

    @Test
    public void aDatabaseThatCantBeReadToasts() {
        String url = System.getProperty("firebase.database.url");
        // Opening this URL fails inside DatabaseReference.read(), so each listener added from now
        // on is handed onCancelled instead of onDataChange.
        System.setProperty("firebase.database.url", "file:/nonexistent/database.json");
        try {
            MainActivity activity = start();
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.pbLoading).getVisibility());
            assertEquals("Please Check your internet", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();

            Fragment kabaddi = tab(activity, R.id.navigation_notifications);
            assertEquals(View.INVISIBLE, kabaddi.getView().findViewById(R.id.pbLoading).getVisibility());
            assertEquals("Please Check your internet", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();

            Robolectric.setupActivity(Nav_match.class);
            // Nav_match's cancellation is posted to the main looper, so the looper has to run
            // before its toast exists.
            JobsTest.idle();
            assertEquals("Please Check your internet", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();

            // Tabs tapped in a row: only the last one, still on screen, hears of its failed read.
            activity.findViewById(R.id.navigation_dashboard).performClick();
            activity.findViewById(R.id.navigation_home).performClick();
            activity.findViewById(R.id.navigation_notifications).performClick();
            tab(activity, R.id.navigation_dashboard);
            // Four reads are posted here, one per tap including the one inside tab(), yet exactly
            // one toast may appear; the reset just before makes this count cover only these taps.
            assertEquals(1, ShadowToast.shownToastCount());
            ShadowToast.reset();

            // A screen closed before its read arrives hears nothing of it.
            Robolectric.buildActivity(Nav_match.class).create().destroy();
            // DatabaseReference only delivers to listeners still in its list. This count of zero
            // therefore holds only if destroy() took Nav_match's listener out before the looper
            // ran.
            JobsTest.idle();
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Puts back the value read at the start. System.setProperty throws on a null value, so
            // the property must already be set when this test begins.
            System.setProperty("firebase.database.url", url);
        }
    }
}

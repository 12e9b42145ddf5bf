/*
 * Drives each user-facing job through Robolectric: the main screen, switching bottom tabs, opening
 * a tip from a row, the tip detail screen, and the cricket tips screen reached from the menu. The
 * static helpers are shared with BranchesTest and Launch. Database results arrive as messages
 * posted to the main looper, so each helper that acts pairs its action with idle(). Expected rows
 * and counts come from the JSON document named by firebase.database.url.
 */
package in.garlania.www.garlania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import in.garlania.www.garlania.Activity.Afterclicklast;
import in.garlania.www.garlania.Activity.Nav_match;

/** One test for each job of the app, started as its users start it, on stubs/database.json. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Runs every message already queued on the main looper, where database results are delivered;
     * without it, assertions would run before any result arrived.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setupActivity takes the activity through create, start and resume; idle() then delivers any
     * reads posted on the way.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /**
     * The click swaps the tab and idle() lets its read arrive. The tab is then looked up in the
     * child fragment manager of the fragment in the container, not in the activity's own manager,
     * under R.id.f1.
     */
    static Fragment tab(MainActivity activity, int item) {
        activity.findViewById(item).performClick();
        idle();
        Fragment nav = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return nav.getChildFragmentManager().findFragmentById(R.id.f1);
    }

    /**
     * Reads txt1 of the row view at that child index. Only rows laid out on screen are children,
     * so the position must be one that is visible.
     */
    static String rowText(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt1)).getText().toString();
    }

    /**
     * Clicks the cv view of the first laid-out row and returns the next Intent the activity
     * started, or null if it started none.
     */
    static Intent clickRow(AppCompatActivity activity, RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.cv).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns true on the first exact match under the Constraints tag. ShadowLog keeps lines for
     * the whole test, so a line logged by an earlier step also counts.
     */
    static boolean interstitialShown() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Constraints")) {
            if (item.msg.equals("Interstitial ad displayed.")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the DISPLAY_HOME_AS_UP bit of the action bar's display options; the screen must have a
     * support action bar, or the call is made on null.
     */
    static boolean upArrow(AppCompatActivity activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Carries the same extra keys that a tapped row sends, as the row test checks: str plus t1 to
     * t4 and li.
     */
    static Intent tip() {
        return new Intent().putExtra("str", "Mumbai vs Chennai").putExtra("t1", "Pitch")
                .putExtra("t2", "Captain").putExtra("t3", "Vice-captain").putExtra("t4", "Pick four")
                .putExtra("li", "");
    }

    @Test
    public void startShowsBottomNavigationWithHome() {
        MainActivity activity = start();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        Menu menu = navigation.getMenu();
        assertEquals(3, menu.size());
        assertEquals(R.id.navigation_home, menu.getItem(0).getItemId());
        assertEquals(R.id.navigation_dashboard, menu.getItem(1).getItemId());
        assertEquals(R.id.navigation_notifications, menu.getItem(2).getItemId());
        // LABELED is the mode BottomNavigationViewHelper.removeShiftMode sets, so this shows the
        // helper was applied to the bar.
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, navigation.getLabelVisibilityMode());
        Fragment nav = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(nav instanceof bottomnavfrag);
        // Before any click, the home tab is already in place.
        assertTrue(nav.getChildFragmentManager().findFragmentById(R.id.f1) instanceof bottomhome);
    }

    @Test
    public void homeTabListsNewsSidewaysAndCricket() {
        MainActivity activity = start();
        RecyclerView news = activity.findViewById(R.id.rcv1);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("India name their squad for the home series", rowText(news, 0));
        // The news list scrolls sideways. Its second row is not read, and the cricket list is
        // checked only for its count and its third row, at index 2.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) news.getLayoutManager()).getOrientation());
        RecyclerView cricket = activity.findViewById(R.id.rcv2);
        assertEquals(3, cricket.getAdapter().getItemCount());
        assertEquals("Punjab vs Rajasthan", rowText(cricket, 2));
        // assertNotEquals accepts either INVISIBLE or GONE for the progress bar once loading is
        // done.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.pbLoading).getVisibility());
    }

    /**
     * Shared by the football and kabaddi tests: each call starts a new MainActivity, and each tab
     * must list two rows in rcv2 with its progress bar hidden.
     */
    static void assertTabLists(int item, Class<? extends Fragment> type, String firstRow) {
        Fragment tab = tab(start(), item);
        assertEquals(type, tab.getClass());
        RecyclerView list = tab.getView().findViewById(R.id.rcv2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(firstRow, rowText(list, 0));
        assertNotEquals(View.VISIBLE, tab.getView().findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void footballTabListsFootball() {
        assertTabLists(R.id.navigation_dashboard, Football.class, "Bengaluru vs Goa");
    }

    @Test
    public void kabaddiTabListsKabaddi() {
        assertTabLists(R.id.navigation_notifications, Kabaddi.class, "Patna vs Bengal");
    }

    @Test
    public void tappingARowShowsTheInterstitialAndOpensTheTip() {
        MainActivity activity = start();
        // rcv1 is the news list, so the first news row's texts must travel as the str and t1 to t4
        // extras.
        Intent intent = clickRow(activity, (RecyclerView) activity.findViewById(R.id.rcv1));
        assertTrue(interstitialShown());
        assertEquals(Afterclicklast.class.getName(), intent.getComponent().getClassName());
        assertEquals("India name their squad for the home series", intent.getStringExtra("str"));
        assertEquals("The selectors picked fifteen players.", intent.getStringExtra("t1"));
        assertEquals("Two openers return after injury.", intent.getStringExtra("t2"));
        assertEquals("The first match is on Friday.", intent.getStringExtra("t3"));
        assertEquals("Tickets go on sale this week.", intent.getStringExtra("t4"));
        assertEquals("", intent.getStringExtra("li"));
    }

    @Test
    public void tipDetailShowsTheExtrasBannersAndInterstitial() {
        // setup() with the tip() Intent runs the whole lifecycle, so the extras are on screen
        // before any assert.
        Afterclicklast activity = Robolectric.buildActivity(Afterclicklast.class, tip()).setup().get();
        assertTrue(upArrow(activity));
        String[] texts = {"Mumbai vs Chennai", "Pitch", "Captain", "Vice-captain", "Pick four"};
        int[] ids = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5};
        for (int k = 0; k < ids.length; k++) {
            assertEquals(texts[k], ((TextView) activity.findViewById(ids[k])).getText().toString());
        }
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container1)).getChildCount());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container2)).getChildCount());
        // Here the interstitial comes from tapping the picture, not from a row.
        activity.findViewById(R.id.img).performClick();
        assertTrue(interstitialShown());
        // android.R.id.home is the up arrow's menu id; picking it must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cricketTipsScreenOpensFromTheMenu() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_match);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Nav_match.class.getName(), intent.getComponent().getClassName());
        // Builds Nav_match from the Intent that the menu click produced, so it starts as a user
        // would reach it; idle() then delivers its list.
        Nav_match activity = Robolectric.buildActivity(Nav_match.class, intent).setup().get();
        idle();
        assertEquals("Fantasy Cricket Tips", activity.getSupportActionBar().getTitle());
        assertTrue(upArrow(activity));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container1)).getChildCount());
        RecyclerView list = activity.findViewById(R.id.rcv2);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mumbai vs Chennai", rowText(list, 0));
        // The first cricket tip's t1 text is checked as it arrives in the detail Intent.
        Intent tip = clickRow(activity, list);
        assertEquals(Afterclicklast.class.getName(), tip.getComponent().getClassName());
        assertEquals("Pitch: flat, good for batting.", tip.getStringExtra("t1"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}

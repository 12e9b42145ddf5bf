package in.garlania.www.garlania;

import static in.garlania.www.garlania.JobsTest.idle;

import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import in.garlania.www.garlania.Activity.Afterclicklast;

/**
 * The README's start command, not one of the tests: starts MainActivity under Robolectric, its host
 * here, prints the rows of the home screen, then opens the first cricket tip and tells whether
 * the update prompt came up. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws InterruptedException {
        MainActivity activity = JobsTest.start();
        print("news", (RecyclerView) activity.findViewById(R.id.rcv1));
        RecyclerView cricket = activity.findViewById(R.id.rcv2);
        print("Cricket", cricket);

        Robolectric.buildActivity(Afterclicklast.class, JobsTest.clickRow(activity, cricket)).setup();
        // ForceUpdateAsync runs on the serial executor: this runs once it has read the store.
        CountDownLatch storeRead = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(storeRead::countDown);
        storeRead.await(60, TimeUnit.SECONDS);
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        System.out.println(prompt == null ? "No update prompt."
                : "Update prompt: " + ((TextView) prompt.findViewById(android.R.id.message)).getText());
    }

    private static void print(String node, RecyclerView list) {
        System.out.println("Home screen, " + node + ":");
        for (int k = 0; k < list.getChildCount(); k++) {
            System.out.println("  " + JobsTest.rowText(list, k));
        }
    }
}

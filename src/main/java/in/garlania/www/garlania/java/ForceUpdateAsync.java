/*
 * Compares the installed version with the one published on the store listing. doInBackground
 * fetches the listing page with Jsoup off the main thread and returns the text of its first
 * softwareVersion element, or null. On the main thread, onPostExecute then shows a dialog that has
 * no cancel path when that text differs. One address, the store_url string followed by the package
 * name, serves both the fetch and the button's Intent.
 */
package in.garlania.www.garlania.java;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;

import in.garlania.www.garlania.R;

/**
 * Reads the latest version from the app's store listing off the main thread and, when it differs
 * from the installed one, offers to open the listing in a dialog that can't be cancelled.
 */
public class ForceUpdateAsync extends AsyncTask<String, String, String> {
    private String currentVersion;
    private Context context;

    public ForceUpdateAsync(String currentVersion, Context context) {
        this.currentVersion = currentVersion;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Waits up to 30000 ms for the page. A timeout or failed fetch throws IOException and
            // ends in null, as does a page with no such element.
            Element version = Jsoup.connect(storeUrl()).timeout(30000).get()
                    .selectFirst("[itemprop=softwareVersion]");
            if (version != null) {
                return version.text().trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        super.onPostExecute(latestVersion);
        // Any difference counts, not only a higher number: installed 1.0 against listed 2.0 shows
        // the dialog, and so would a lower listed version. The context must be an Activity for
        // this cast, and the finishing check keeps the dialog off a screen that is closing.
        if (latestVersion != null && !latestVersion.equals(currentVersion)
                && !((Activity) context).isFinishing()) {
            showForceUpdateDialog();
        }
    }

    private String storeUrl() {
        return context.getString(R.string.store_url) + context.getPackageName();
    }

    private void showForceUpdateDialog() {
        new AlertDialog.Builder(context)
                .setTitle("A New Update is Available")
                .setMessage("Please update the app to get the latest tips.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())));
                    }
                })
                .show();
    }
}

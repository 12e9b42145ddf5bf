/*
 * Asks the connectivity service for the active network and reports true only when one exists and
 * is connected; with no network at all the info is null and the answer is false.
 */
package in.garlania.www.garlania.java;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Lists entries read from the Firebase Realtime Database node "Cricket". onCreate adds two banner
 * ads and builds an interstitial that shows itself once loaded, then attaches a
 * ValueEventListener. Each data callback rebuilds name1 from the node's children and binds a
 * Cricket_adapter that shares that list and the interstitial. Tapping a row loads the interstitial
 * and opens Afterclicklast. onDestroy detaches the listener and releases the ads, so the list
 * stops updating once the screen is gone.
 */
package in.garlania.www.garlania.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import in.garlania.www.garlania.Adapter.Cricket_adapter;
import in.garlania.www.garlania.Jk;
import in.garlania.www.garlania.R;

import java.util.ArrayList;

public class Nav_match extends AppCompatActivity {
    RecyclerView rcv2;
    Cricket_adapter adapter1;
    DatabaseReference databaseReference2;
    ValueEventListener valueEventListener2;
    /**
     * This same list is shared with every Cricket_adapter created here, and it is cleared and
     * refilled on each data change, so the adapter always reads the latest snapshot.
     */
    ArrayList<Jk> name1;
    private AdView  adView, adView1;
    /**
     * Passed to each adapter, which calls loadAd on a row tap; the listener set below shows the ad
     * when it arrives.
     */
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_match);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fantasy Cricket Tips");
        adView = new AdView(this, "YOUR_LIST_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );

        adView1 = new AdView(this, "YOUR_LIST_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );
// Find banner_container and add it to this layout:
        LinearLayout banner_container = findViewById(R.id.banner_container);
        LinearLayout banner_container1 = findViewById(R.id.banner_container1);
        banner_container.addView(adView);
        banner_container1.addView(adView1);
        adView.loadAd();
        adView1.loadAd();
        // Not loaded here; only a row tap in Cricket_adapter calls loadAd.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("Constraints", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Constraints", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Constraints", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Showing the ad from onAdLoaded means each row tap's load ends with the ad appearing;
            // onError only logs.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("Constraints", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Constraints", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Constraints", "Interstitial ad impression logged!");
            }
        });
        rcv2 = findViewById(R.id.rcv2);
        name1 = new ArrayList<>();
        databaseReference2 = FirebaseDatabase.getInstance().getReference("Cricket");
        // Keeps the local cache of "Cricket" synced even while no listener is attached.
        databaseReference2.keepSynced(true);
        // The returned listener is kept so that onDestroy can remove exactly this one.
        valueEventListener2 = databaseReference2.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes the list mirror the snapshot rather than append duplicates
                // on every update.
                name1.clear();

                // A snapshot with no children never enters the loop body, so no adapter is set and
                // the old one is told below that its list was cleared.
                for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                    // getValue maps the child's fields onto Jk's properties, one Jk per child, in
                    // snapshot order.
                    Jk jk = childSnapshot.getValue(Jk.class);
                    name1.add(jk);
                    // A new adapter and layout manager are set on every pass. With three children
                    // the RecyclerView is rebound three times, and the last adapter shows all
                    // three entries because every adapter shares name1.
                    adapter1 = new Cricket_adapter(Nav_match.this, name1, interstitialAd);
                    rcv2.setAdapter(adapter1);
                    rcv2.setLayoutManager(new LinearLayoutManager(Nav_match.this));
                }
                // The null check covers a first callback with an empty snapshot, which arrives
                // before any adapter exists.
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Called when the read is denied or fails; the user sees a short toast and the
                // list keeps whatever it already held.
                Toast.makeText(Nav_match.this, "Please Check your internet", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // The listener and the ads go with the screen.
        databaseReference2.removeEventListener(valueEventListener2);
        // These are always created in onCreate, so, unlike in Afterclicklast, they are released
        // without a null check.
        adView.destroy();
        adView1.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as back, and super still receives the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}

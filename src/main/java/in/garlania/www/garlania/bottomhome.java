/*
 * Home screen that fills two RecyclerViews from two Firebase nodes: "news" as a horizontal strip
 * through News_adapter, and "Cricket" as a vertical list through Cricket_adapter. As in the sport
 * tabs, everything after inflation depends on CheckNetwork reporting a connection. When it does,
 * one interstitial is built and passed to both adapters, and a value listener is registered on
 * each node. Both listeners drive a single progress bar, and onDestroyView removes both listeners
 * and destroys the ad.
 */
package in.garlania.www.garlania;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import in.garlania.www.garlania.Adapter.Cricket_adapter;
import in.garlania.www.garlania.Adapter.News_adapter;
import in.garlania.www.garlania.java.CheckNetwork;

import java.util.ArrayList;

public class bottomhome extends Fragment {
    RecyclerView rcv1,rcv2;
    /**
     * Both references are assigned in the same network-checked branch, so either both are null or
     * both are set.
     */
    DatabaseReference databaseReference,databaseReference2;
    ValueEventListener valueEventListener,valueEventListener2;
    News_adapter adapter;
    Cricket_adapter adapter1;
    /**
     * name feeds the news adapter and name1 the cricket adapter; each is cleared and refilled in
     * place by its own listener.
     */
    ArrayList<Jk> name;
    ArrayList<Jk> name1;
    private InterstitialAd interstitialAd;

    private AdView adView,adView1,adView2;
    public bottomhome() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bottomhome, container, false);
        // With no connection reported, both lists stay unwired, no listener or ad is created, and
        // all these fields remain null.
        if (CheckNetwork.isInternetAvailable(getContext())) {

            //Interstitial Ad: Req

            interstitialAd = new InterstitialAd(getContext(), "YOUR_PLACEMENT_ID");
            // Only onAdLoaded does more than log; it shows the ad.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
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

                // Calling show here puts the ad on screen as soon as any load completes, whichever
                // adapter started it.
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


            rcv1 = rootView.findViewById(R.id.rcv1);
            rcv2 = rootView.findViewById(R.id.rcv2);
            // One bar serves both nodes. Whichever listener finishes first hides it, even if the
            // other node has not arrived yet.
            final ProgressBar pb = rootView.findViewById(R.id.pbLoading);

            //News Data
            name = new ArrayList<Jk>();
            databaseReference = FirebaseDatabase.getInstance().getReference("news");
            // keepSynced keeps a local, synced copy of the news node, so data can be served from
            // the cache.
            databaseReference.keepSynced(true);
            pb.setVisibility(View.VISIBLE);
            // Fires with the current news contents and again after every change; the listener is
            // stored so it can be removed when the view is destroyed.
            valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    name.clear();
                    // Example: four news children build four adapters. The fourth stays on rcv1
                    // and shows all four items, since every adapter shares name.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Jk model = ds.getValue(Jk.class);
                        name.add(model);
                        adapter = new News_adapter(getContext(), name,interstitialAd);
                        rcv1.setAdapter(adapter);

                        // The third argument, false, keeps the horizontal items in normal
                        // left-to-right order.
                        rcv1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    }
                    // A node that has become empty sets no new adapter, so the old one is told
                    // that the list it holds was cleared.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    pb.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    pb.setVisibility(View.INVISIBLE);
                    // Firebase drops the listener after this callback, so the news strip stops
                    // updating for this view.
                    Toast.makeText(getContext(), "Please Check your internet", Toast.LENGTH_SHORT).show();

                }
            });


            // Cricket Table Data
            name1 = new ArrayList<Jk>();
            // This second node is loaded the same way but into the vertical rcv2 list.
            databaseReference2 = FirebaseDatabase.getInstance().getReference("Cricket");
            databaseReference2.keepSynced(true);
            // Set visible again only in case the news callback has already hidden it; in practice
            // both calls run before any callback.
            pb.setVisibility(View.VISIBLE);
            valueEventListener2 = databaseReference2.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    name1.clear();
                    // As with news, only the last adapter built stays set, and it still shows
                    // every row through the shared name1.
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Jk model = ds.getValue(Jk.class);
                        name1.add(model);
                        adapter1 = new Cricket_adapter(getContext(), name1,interstitialAd);
                        rcv2.setAdapter(adapter1);
                        rcv2.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                    // Needed when the Cricket node becomes empty: the loop builds no new adapter,
                    // and the previous one still points at name1, which has just been cleared.
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }

                    pb.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed cricket read hides the shared bar and shows the same toast as a
                    // failed news read.
                    pb.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Please Check your internet", Toast.LENGTH_SHORT).show();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Both listeners and the interstitial were made for this view, so they go with it.
        if (databaseReference != null) {
            // databaseReference2 and interstitialAd are set alongside databaseReference, so this
            // single null check covers all three calls.
            databaseReference.removeEventListener(valueEventListener);
            databaseReference2.removeEventListener(valueEventListener2);
            interstitialAd.destroy();
        }
        super.onDestroyView();
    }

}

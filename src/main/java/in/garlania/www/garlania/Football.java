/*
 * Shows the children of the Firebase "Football" node in a vertical RecyclerView and passes a
 * Facebook interstitial to the list adapter. Beyond inflating the layout, onCreateView does
 * nothing unless CheckNetwork reports a connection. When it does, it builds the interstitial,
 * shows a progress bar and registers a value listener whose callbacks refill the list and hide the
 * bar. The reference, listener and ad are kept in fields so that onDestroyView can detach and
 * destroy them when the view goes away.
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
import in.garlania.www.garlania.java.CheckNetwork;

import java.util.ArrayList;

public class Football extends Fragment {
    RecyclerView rcv2;
    Cricket_adapter adapter1;
    /**
     * Set only when the network check passes, otherwise left null; onDestroyView tests this field
     * before it cleans up.
     */
    DatabaseReference databaseReference2;
    ValueEventListener valueEventListener2;
    /**
     * The single list that every adapter built by the listener receives; each data event clears
     * and refills it rather than replacing it.
     */
    ArrayList<Jk> name1;
    private AdView adView,adView1;
    private InterstitialAd interstitialAd;

    public Football() {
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
        View rootView = inflater.inflate(R.layout.fragment_football, container, false);
        // With no connection reported, the bare layout is returned: no list wiring, no listener
        // and no ad, and the fields stay null.
        if (CheckNetwork.isInternetAvailable(getContext())){
            rcv2 =  rootView.findViewById(R.id.rcv2);
            final ProgressBar pb2 = rootView.findViewById(R.id.pbLoading);

            //Interstitial Ad: Req

            interstitialAd = new InterstitialAd(getContext(), "YOUR_PLACEMENT_ID");
            // Each callback only logs, except onAdLoaded, which also shows the ad.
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

                // Because the ad is shown from inside this callback, every completed load puts it
                // on screen at once, with no separate trigger needed.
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

            // Football Table Data
            name1 = new ArrayList<Jk>();
            databaseReference2 = FirebaseDatabase.getInstance().getReference("Football");
            // keepSynced(true) makes the Firebase client keep this node cached locally and
            // current, so reads can be answered from that cache.
            databaseReference2.keepSynced(true);
            // The bar stays visible until the first callback, either data or cancellation, hides
            // it.
            pb2.setVisibility(View.VISIBLE);
            // addValueEventListener fires once with the node's current contents and again after
            // every change; the returned listener is stored so it can be removed later.
            valueEventListener2 = databaseReference2.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    name1.clear();
                    // Each child is mapped to one Jk. Example: three children build three adapters
                    // in turn. The third stays on rcv2 and, since every adapter shares name1, it
                    // lists all three rows.
                    for(DataSnapshot ds :dataSnapshot.getChildren())
                    {
                        Jk model = ds.getValue(Jk.class);
                        name1.add(model);
                        adapter1 = new Cricket_adapter(getContext(),name1,interstitialAd);
                        rcv2.setAdapter(adapter1);
                        // A LinearLayoutManager built only from a context lays rows out
                        // vertically.
                        rcv2.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                    // A node that has become empty sets no new adapter, so the old one is told
                    // that the list it holds was cleared.
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }
                    // Hidden on every data event, whether or not the node had children.
                    pb2.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reached when the read is refused or fails. Firebase then drops the listener,
                    // so no further data events arrive for this view.
                    pb2.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(),"Please Check your internet",Toast.LENGTH_SHORT).show();
                }
            });
        }

        return rootView;

    }

    @Override
    public void onDestroyView() {
        // The listener and the interstitial were made for this view, so they go with it.
        if (databaseReference2 != null) {
            databaseReference2.removeEventListener(valueEventListener2);
            // interstitialAd is assigned in the same branch as databaseReference2, so a non-null
            // reference means the ad exists too.
            interstitialAd.destroy();
        }
        super.onDestroyView();
    }

}

/*
 * Shows the detail screen for one list entry, whose name, four text fields and image URL arrive as
 * intent extras put by Cricket_adapter or News_adapter. The views are filled only when
 * CheckNetwork reports a connection. In that branch the activity also adds two banner ads,
 * prepares an interstitial whose listener shows it as soon as it loads, and starts a
 * ForceUpdateAsync check with the installed version name. Each tap on the image reloads the
 * interstitial, so every tap can bring up another full-screen ad. onDestroy releases the ads, and
 * the up arrow acts as back.
 */
package in.garlania.www.garlania.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import in.garlania.www.garlania.R;
import in.garlania.www.garlania.java.CheckNetwork;
import in.garlania.www.garlania.java.ForceUpdateAsync;

public class Afterclicklast extends AppCompatActivity {
    /**
     * Created in the connected branch of onCreate, loaded on each image tap, and shown by its own
     * onAdLoaded callback.
     */
    private InterstitialAd interstitialAd;
    TextView txt1,txt2,txt3,txt4,txt5;
    ImageView img;
    private AdView adView1, adView2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afterclicklast);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Dream11 Guru");

        // Without a connection no views are bound and no ads or update check are set up, so the
        // screen keeps the layout's default content.
        if(CheckNetwork.isInternetAvailable(Afterclicklast.this)) //returns true if internet available
        {
            txt1=findViewById(R.id.txt1);
            txt2=findViewById(R.id.txt2);
            txt3=findViewById(R.id.txt3);
            txt4=findViewById(R.id.txt4);
            txt5=findViewById(R.id.txt5);
            img=findViewById(R.id.img);
            // Both banners use the same placement ID, but each is its own AdView and is destroyed
            // separately in onDestroy.
            adView1 = new AdView(this, "YOUR_DETAIL_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );

            adView2 = new AdView(this, "YOUR_DETAIL_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );
// Find banner_container and add it to this layout:
            LinearLayout banner_container1 = findViewById(R.id.banner_container1);
            LinearLayout banner_container2 = findViewById(R.id.banner_container2);
            banner_container1.addView(adView1);
            banner_container2.addView(adView2);
            adView1.loadAd();
            adView2.loadAd();
            // Each key matches one putExtra in the adapters: "str" is the entry's name, "t1" to
            // "t4" are its four text fields and "li" is the image URL; a missing extra comes back
            // as null.
            String strtext = getIntent().getStringExtra("str");
            txt1.setText(strtext);

            String t1 = getIntent().getStringExtra("t1");
            txt2.setText(t1);
            String t2 = getIntent().getStringExtra("t2");
            txt3.setText(t2);
            String t3 = getIntent().getStringExtra("t3");
            txt4.setText(t3);
            String t4 = getIntent().getStringExtra("t4");
            txt5.setText(t4);
            String i1 = getIntent().getStringExtra("li");
            // Glide loads the URL asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(i1).into(img);



            // The listener refers to interstitialAd before it is assigned below; this works
            // because a click can only run after onCreate has finished.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    interstitialAd.loadAd();
                }
            });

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

                // Because the ad is shown here, every loadAd call, whether from an image tap or
                // from an adapter row, ends with the ad on screen once loading succeeds; a load
                // failure only logs.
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
            // Runs last, and only on the connected path.
            forceUpdate();
        }
    }
    /**
     * Reads the installed versionName for this app's own package from PackageManager, then passes
     * it with this activity to ForceUpdateAsync, which is started with execute().
     */
    private void forceUpdate() {
        PackageManager packageManager = this.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;

        new ForceUpdateAsync(currentVersion,Afterclicklast.this).execute();
    }

    @Override
    protected void onDestroy() {
        // The ads exist only when onCreate took the connected branch.
        if (interstitialAd != null) {
            // The banners are created together with interstitialAd, so testing that one field
            // covers all three.
            adView1.destroy();
            adView2.destroy();
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it is handled as back, and the
        // call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}

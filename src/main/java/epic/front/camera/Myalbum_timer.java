/*
 * Shows the contents of the timer album's external folder as a grid and opens the tapped file in
 * Share_Activity tagged "timer", with AdMob banner and interstitial ads. Unlike the other album
 * screens, it extends AppCompatActivity and uses its own layout. In onCreate the ad setup comes
 * first, then the ll_back handler, then the folder scan into FilePathStrings and myList, and
 * finally the grid. A tap or back press either runs its action at once or, when an interstitial is
 * loaded, shows it and leaves the action to onAdClosed through ad_code and pos.
 */
package epic.front.camera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Myalbum_timer extends AppCompatActivity {
    GridView grid;
    MycreationAdapter adapter;
    List<String> myList;
    File file;
    private File[] listFile;
    private String[] FilePathStrings;
    InterstitialAd mInterstitialAd1;
    /**
     * ad_code tells onAdClosed what to do after the ad: 1 starts Share_Activity with position pos,
     * 2 finishes the activity. Any other value, including the initial 0, does nothing.
     */
    int ad_code, pos;
    RelativeLayout layout;
    SharedPreferences spref;
    /**
     * ads_const comes from "pref_ads"; 0 gives ordinary requests, and any other value adds the
     * non-personalized extras.
     */
    int ads_const;
    LinearLayout ll_back;

    /**
     * Starts loading the interstitial that the next tap or back press may show. It is called once
     * in onCreate and again after every close.
     */
    private void requestNewInterstitial() {

        if (ads_const == 0) {
            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd1.loadAd(adRequest1);
        } else {

            AdRequest adRequest1 = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd1.loadAd(adRequest1);

        }
    }

    /**
     * The "npa" = "1" extra asks AdMob to serve non-personalized ads. Each call returns a new
     * Bundle.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must define adView as a RelativeLayout, ll_back as a LinearLayout and
        // gridview as a GridView. Otherwise the lookups below throw.
        setContentView(R.layout.activity_myalbum_timer);

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // A key that was never saved yields 0.
        ads_const = spref.getInt("ads_const", 0);
        layout = findViewById(R.id.adView);
        mInterstitialAd1 = new InterstitialAd(this);
        if (Epic_const.isActive_adMob) {
            try {
                // Setting the unit id before any loadAd matters, since requestNewInterstitial
                // loads immediately below.
                mInterstitialAd1.setAdUnitId(Epic_const.INTRESTITIAL_AD_PUB_ID);

                mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The ad that just closed can't be shown again, so a replacement starts
                        // loading before the deferred action.
                        requestNewInterstitial();
                        if (ad_code == 1) {
                            Intent intent = new Intent(Myalbum_timer.this, Share_Activity.class);
                            intent.putExtra("filepath", FilePathStrings);
                            intent.putExtra("album", "timer");
                            // pos, not a local, because the tap that set it finished before the ad
                            // closed.
                            intent.putExtra("position", pos);
                            startActivity(intent);
                        }
                        if (ad_code == 2) {
                            finish();
                        }
                    }
                });
                requestNewInterstitial();
                // Both branches build an identical SMART_BANNER and add it to the adView
                // container; only the request differs, through the non-personalized extras.
                if (ads_const == 0) {
                    AdView mAdView = new AdView(this);
                    AdSize adSize = AdSize.SMART_BANNER;
                    mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);

                    AdRequest request = new AdRequest.Builder()

                            .build();
                    // loadAd needs the size and unit id already set on the view.
                    mAdView.setAdSize(adSize);
                    mAdView.loadAd(request);
                } else {
                    AdView mAdView = new AdView(this);
                    AdSize adSize = AdSize.SMART_BANNER;
                    mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
                    layout.addView(mAdView);

                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    mAdView.setAdSize(adSize);
                    mAdView.loadAd(request);
                }
            } catch (Exception e) {
            }
        }

        ll_back=findViewById(R.id.ll_back);
        myList = new ArrayList<String>();
        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Defers finishing to onAdClosed when an ad is shown, otherwise finishes now.
                ad_code=2;

                if (mInterstitialAd1 == null) {
                    finish();
                }else if (mInterstitialAd1.isLoaded()) {

                    mInterstitialAd1.show();
                }else{
                    finish();
                }
            }
        });

        /**************** Create Folder ***********************/

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        } else {
            file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "FrontFlashTimer");
            // Creates the "FrontFlashTimer" folder on first use, so the isDirectory check succeeds
            // and the grid starts empty.
            file.mkdirs();
        }
        if (file != null && file.isDirectory()) {
            listFile = file.listFiles();
            FilePathStrings = new String[listFile.length];

            // Both collections receive each path at the same index. If the folder holds four files
            // and the user taps the last cell, i = 3, and Share_Activity gets the whole array with
            // position 3.
            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                myList.add(listFile[i].getAbsolutePath());
            }
        }

        grid=findViewById(R.id.gridview);
        adapter = new MycreationAdapter(this, R.layout.gridview_item, myList);

        // The adapter is attached after myList is filled, so the grid shows the scanned paths.
        adapter.notifyDataSetChanged();
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int i,
                                    long id) {
                // pos and ad_code are stored before show(), because the launch may happen later in
                // onAdClosed.
                pos=i;
                ad_code=1;

                if (mInterstitialAd1 == null) {
                    Intent intent =new Intent(Myalbum_timer.this,Share_Activity.class);
                    intent.putExtra("filepath", FilePathStrings);
                    intent.putExtra("album", "timer");
                    intent.putExtra("position", i);
                    startActivity(intent);
                }else if (mInterstitialAd1.isLoaded()) {

                    mInterstitialAd1.show();
                }else{
                    Intent intent =new Intent(Myalbum_timer.this,Share_Activity.class);
                    intent.putExtra("filepath", FilePathStrings);
                    intent.putExtra("album", "timer");
                    intent.putExtra("position", i);
                    startActivity(intent);
                }


            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never calls super.onBackPressed; the activity closes only through finish, here or
        // after the ad.
        ad_code=2;

        if (mInterstitialAd1 == null) {
            finish();
        }else if (mInterstitialAd1.isLoaded()) {

            mInterstitialAd1.show();
        }else{
            finish();
        }
    }

}

/*
 * Lists the files of the external folder for the burst album in a grid backed by MycreationAdapter
 * and hands the chosen one to Share_Activity with album "burst". The interstitial sits between the
 * user's action and its effect. ad_code and pos record what a tap or back press wants, show()
 * shows the ad, and the listener's onAdClosed then opens the file or finishes and requests a new
 * ad. The setting saved under "ads_const" decides whether the banner and interstitial requests
 * carry the non-personalized extras.
 */
package epic.front.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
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

public class Myalbum_burst extends Activity{
	LinearLayout ll_back;
	GridView grid;
	MycreationAdapter adapter;
	List<String> myList;
	File file;
	private File[] listFile;
	private String[] FilePathStrings;
	InterstitialAd mInterstitialAd1;
	/**
	 * ad_code: 1 means open the file at pos once the ad closes, 2 means finish then. pos is the
	 * grid index of the last tap.
	 */
	int ad_code,pos;
	RelativeLayout layout;SharedPreferences spref;int ads_const;
	/**
	 * Each call starts a new interstitial load. A nonzero ads_const adds the extras from
	 * getNonPersonalizedAdsBundle.
	 */
	private void requestNewInterstitial() {
		
		if(ads_const==0){
        AdRequest adRequest1 = new AdRequest.Builder()
        .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
        .build();
        mInterstitialAd1.loadAd(adRequest1);
		}else{
			
			AdRequest adRequest1 = new AdRequest.Builder()
			.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
			.addNetworkExtrasBundle(AdMobAdapter.class,getNonPersonalizedAdsBundle())
		       .build();
			mInterstitialAd1.loadAd(adRequest1);

		}
    }
    /**
     * Returns a fresh Bundle with "npa" = "1", which AdMob reads as a request for non-personalized
     * ads.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_main);
		spref=getSharedPreferences("pref_ads",MODE_PRIVATE);
		// A missing key reads as 0.
		ads_const=spref.getInt("ads_const", 0);
		layout=findViewById(R.id.adView);
		mInterstitialAd1 = new InterstitialAd(this);
		   if(Epic_const.isActive_adMob){
			   try{
				   // The unit id must be set before requestNewInterstitial below, which loads the
				   // first ad.
				   mInterstitialAd1.setAdUnitId(Epic_const.INTRESTITIAL_AD_PUB_ID);
			        
			        mInterstitialAd1.setAdListener(new AdListener() {
			            @Override
			            public void onAdClosed() {
			                // A shown interstitial is spent, so the next one is loaded before the
			                // deferred action runs.
			                requestNewInterstitial();
			            	if(ad_code==1){
			            		Intent intent =new Intent(Myalbum_burst.this,Share_Activity.class);
			            		intent.putExtra("filepath", FilePathStrings);
			            		// The "burst" tag tells Share_Activity which album FilePathStrings
			            		// came from.
			            		intent.putExtra("album", "burst");
			    			    intent.putExtra("position", pos);
			    			    startActivity(intent);
			            	}
			            	if(ad_code==2){
			            		finish();
			            	}
			            }
			        });
					requestNewInterstitial();
					// Only the request differs between the two branches: with a nonzero ads_const
					// it includes the non-personalized extras.
					if(ads_const==0){
						AdView mAdView = new AdView(this);  
						AdSize adSize = AdSize.SMART_BANNER;
						mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
						layout.addView(mAdView);
						
						AdRequest request = new AdRequest.Builder()
						
						  .build();
						mAdView.setAdSize(adSize);
						mAdView.loadAd(request);
						}else{
							AdView mAdView = new AdView(this);  
							AdSize adSize = AdSize.SMART_BANNER;
							mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
							layout.addView(mAdView);
							
							AdRequest request = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class,getNonPersonalizedAdsBundle())
							  .build();
							mAdView.setAdSize(adSize);
							mAdView.loadAd(request);
						}
			   }catch(Exception e){}
		   }

		
		ll_back=findViewById(R.id.ll_back);
		myList = new ArrayList<String>();
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The finish is deferred: if an ad is shown, onAdClosed sees ad_code 2 and calls
				// finish.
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
					+ File.separator + "Front_Flash_EPIC");
			// Makes the folder when it is absent, so a first visit lists an empty directory.
			file.mkdirs();
		}
		if (file != null && file.isDirectory()) {
			listFile = file.listFiles();
			FilePathStrings = new String[listFile.length];
			
			// Keeps FilePathStrings and myList in the same order. For example, with files a and b,
			// grid cell 1 is b, and position 1 selects b from FilePathStrings.
			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				myList.add(listFile[i].getAbsolutePath());
			}
		}
		
		grid=findViewById(R.id.gridview);
		adapter = new MycreationAdapter(this, R.layout.gridview_item, myList);
		 
        adapter.notifyDataSetChanged();
        grid.setAdapter(adapter);
        
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, final int i,
    				long id) {
    			// Saved for onAdClosed, which launches Share_Activity with pos after the ad is
    			// dismissed.
    			pos=i;
    			ad_code=1;
    			
    			if (mInterstitialAd1 == null) {
    				Intent intent =new Intent(Myalbum_burst.this,Share_Activity.class);
    				intent.putExtra("filepath", FilePathStrings);
    				intent.putExtra("album", "burst");
    			    intent.putExtra("position", i);
    			    startActivity(intent);
    			}else if (mInterstitialAd1.isLoaded()) {
    				
    				mInterstitialAd1.show();		
    			}else{
    				Intent intent =new Intent(Myalbum_burst.this,Share_Activity.class);
    				intent.putExtra("filepath", FilePathStrings);
    				intent.putExtra("album", "burst");
    			    intent.putExtra("position", i);
    			    startActivity(intent);
    			}
    			
    			
    		}
    	});
	}
	
	@Override
    public void onBackPressed() {
        // The back key follows the same path as ll_back: it finishes at once, or after the shown
        // ad closes.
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

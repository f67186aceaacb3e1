/*
 * Shows the files of one external-storage folder as a grid and opens the tapped file in
 * Share_Activity, with AdMob ads around that step. onCreate reads the ad-consent setting, loads a
 * banner and an interstitial, then fills myList and FilePathStrings from the folder in the same
 * order, so one grid position indexes both. A tap or back press stores its pending action in
 * ad_code (and pos) and shows the interstitial if one is loaded. onAdClosed then carries out that
 * action and loads the next ad; if no ad is loaded, the action runs at once.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class Myalbum_Single extends Activity{
	LinearLayout ll_back;
	TextView appname;
	GridView grid;
	SingleAdapter adapter;
	List<String> myList;
	File file;
	private File[] listFile;
	private String[] FilePathStrings;
	private String[] FileNameStrings;
	InterstitialAd mInterstitialAd1;
	ListView listView;
	RelativeLayout relback,relnav,layout;
	/**
	 * ad_code holds the action waiting behind an interstitial: 1 opens Share_Activity at pos, 2
	 * finishes. ads_const picks personalized (0) or non-personalized requests.
	 */
	int ad_code,pos;SharedPreferences spref;int ads_const;
	
	/**
	 * Loads the next interstitial. When ads_const is nonzero, the request also carries the extras
	 * bundle that asks AdMob for non-personalized ads.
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
     * Builds the AdMob network extras with "npa" set to "1", the flag for non-personalized ads;
     * both banner and interstitial requests use it.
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
		// A missing "ads_const" key reads as 0.
		spref=getSharedPreferences("pref_ads",MODE_PRIVATE);
		ads_const=spref.getInt("ads_const", 0);
		layout=findViewById(R.id.adView);
		mInterstitialAd1 = new InterstitialAd(this);
		   if(Epic_const.isActive_adMob){
			   // The unit id and listener are set before the first load, so the load has a unit id
			   // and a close always finds the listener.
			   try{mInterstitialAd1.setAdUnitId(Epic_const.INTRESTITIAL_AD_PUB_ID);
		        
		        mInterstitialAd1.setAdListener(new AdListener() {
		            @Override
		            public void onAdClosed() {
		                // Reloads at once because a shown interstitial can't be shown again; the
		                // next tap or back press needs a fresh ad.
		                requestNewInterstitial();
		            	if(ad_code==1){
		            		Intent intent =new Intent(Myalbum_Single.this,Share_Activity.class);
		            		intent.putExtra("filepath", FilePathStrings);
		            		intent.putExtra("album", "single");
		    			    // Uses pos, saved by the grid tap, because this callback runs after
		    			    // the tap handler has returned.
		    			    intent.putExtra("position", pos);
		    			    startActivity(intent);
		            	}
		            	if(ad_code==2){
		            		finish();
		            	}
		            }
		        });
				requestNewInterstitial();
				if(ads_const==0){
					AdView mAdView = new AdView(this);  
					AdSize adSize = AdSize.SMART_BANNER;
					mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
					layout.addView(mAdView);
					
					AdRequest request = new AdRequest.Builder()
					
					  .build();
					// The size is set before loadAd, since the banner needs both size and unit id
					// when it loads.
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
				// Marks finishing as the pending action, so closing the shown ad ends the activity
				// in onAdClosed.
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
					+ File.separator + "Front_Flash_EPIC1");
			// Creates the folder if it is absent, so the directory check below passes on first
			// run; an empty folder gives an empty grid.
			file.mkdirs();
		}
		if (file != null && file.isDirectory()) {
			listFile = file.listFiles();
			FilePathStrings = new String[listFile.length];
			
			// Both collections get each path at the same index. With three files, tapping the
			// third cell gives i = 2, and Share_Activity receives FilePathStrings with position 2.
			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				myList.add(listFile[i].getAbsolutePath());
			}
		}
		
		grid=findViewById(R.id.gridview);
		adapter = new SingleAdapter(this, R.layout.gridview_item, myList);
		 
        adapter.notifyDataSetChanged();
        grid.setAdapter(adapter);
        
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, final int i,
    				long id) {
    			pos=i;
    			ad_code=1;
    			
    			if (mInterstitialAd1 == null) {
    				Intent intent =new Intent(Myalbum_Single.this,Share_Activity.class);
    				intent.putExtra("filepath", FilePathStrings);
    				intent.putExtra("album", "single");
    			    intent.putExtra("position", i);
    			    startActivity(intent);
    			}else if (mInterstitialAd1.isLoaded()) {
    				
    				mInterstitialAd1.show();		
    			}else{
    				Intent intent =new Intent(Myalbum_Single.this,Share_Activity.class);
    				intent.putExtra("filepath", FilePathStrings);
    				intent.putExtra("album", "single");
    			    intent.putExtra("position", i);
    			    startActivity(intent);
    			}
    			
    			
    		}
    	});
	}
	
	@Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity ends only through finish, either here or
        // after the interstitial closes.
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

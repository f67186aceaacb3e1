/*
 * Runs the same checks on each of the three album activities, each paired with its folder on
 * external storage and a tag. Helpers write PNG files, open an album through its launcher entry
 * and read its interstitial. The tests cover which files the grid lists and their thumbnail size,
 * the toast without storage, leaving by back, opening the viewer and the ad requests' extras. The
 * static ad switch is shared by all tests and is turned back on after each one.
 */
package epic.front.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each album, started from its launcher entry in the manifest. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AlbumTest {
	/**
	 * Indexed by the rows of albums(): each album must list only the folder at its own row.
	 */
	static final String[] FOLDERS = {"Front_Flash_EPIC1", "Front_Flash_EPIC", "FrontFlashTimer"};

	@Parameters(name = "{2}")
	public static List<Object[]> albums() {
		return Arrays.asList(new Object[][] {
				{Myalbum_Single.class, FOLDERS[0], "single"},
				{Myalbum_burst.class, FOLDERS[1], "burst"},
				{Myalbum_timer.class, FOLDERS[2], "timer"}});
	}

	final Class<? extends Activity> albumClass;
	final String folder;
	final String tag;

	public AlbumTest(Class<? extends Activity> albumClass, String folder, String tag) {
		this.albumClass = albumClass;
		this.folder = folder;
		this.tag = tag;
	}

	@After
	public void adsOn() {
		// Some tests turn the static switch off; without this reset, later runs would start with
		// ads off.
		Epic_const.isActive_adMob = true;
	}

	/** Writes a PNG of the given size into the folder on external storage. */
	static String photo(String folder, String name, int width, int height) throws Exception {
		// Files land under the external storage directory, and the tests that list them first set
		// storage to mounted; the image is blank, since only its size matters.
		File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getAbsolutePath();
	}

	static <T extends Activity> T open(Class<T> album) {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Only an activity with a launcher entry in this package can be opened, so an album
		// missing from the manifest fails here; setup() runs the lifecycle to resumed, and idling
		// the main looper runs work posted meanwhile.
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			if (info.activityInfo.name.equals(album.getName())) {
				T activity = Robolectric.buildActivity(album, main.setClassName(info.activityInfo.packageName,
						info.activityInfo.name)).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				return activity;
			}
		}
		throw new AssertionError(album + " has no launcher entry");
	}

	static InterstitialAd interstitial(Activity album) {
		// Reads the private field by name, so an album that renames it breaks these tests.
		return ReflectionHelpers.getField(album, "mInterstitialAd1");
	}

	@Test
	public void showsEachPhotoOfItsOwnFolderOnly() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String other : FOLDERS) {
			photo(other, "other.png", 10, 10);
		}
		// Every folder gets a photo, then this album's own copy is removed, so big.png is the one
		// file it may list; any other folder's file showing up breaks the count.
		new File(Environment.getExternalStorageDirectory(), folder + "/other.png").delete();
		String path = photo(folder, "big.png", 900, 500);

		Activity album = open(albumClass);
		GridView grid = album.findViewById(R.id.gridview);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(path, grid.getAdapter().getItem(0));
		assertEquals(1, grid.getChildCount());
		BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable();
		// With a 200-pixel floor, 900x500 halves once, since 450 and 250 both reach 200, but not
		// twice, as 500/4 is 125; so the thumbnail is 450x250.
		assertEquals(450, thumbnail.getBitmap().getWidth());
		assertEquals(250, thumbnail.getBitmap().getHeight());
		System.out.println(album.getTitle() + " shows " + path);
	}

	@Test
	public void withoutStorageToastsAndShowsNothing() {
		// Unlike the listing tests, this one leaves the storage state unset and expects the toast
		// and an empty grid.
		Activity album = open(albumClass);
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	@Test
	public void backAndBackControlLeaveAfterTheInterstitialOrAtOnce() {
		Activity album = open(albumClass);
		AdRequest first = interstitial(album).getRequest();
		// loadAd marks the interstitial loaded, so back goes through show(), which calls
		// onAdClosed at once; a different request afterwards means the album loaded a new one on
		// close.
		assertTrue(interstitial(album).isLoaded());
		album.findViewById(R.id.ll_back).performClick();
		assertTrue(album.isFinishing());
		assertNotSame(first, interstitial(album).getRequest());

		album = open(albumClass);
		first = interstitial(album).getRequest();
		album.onBackPressed();
		assertTrue(album.isFinishing());
		assertNotSame(first, interstitial(album).getRequest());

		Epic_const.isActive_adMob = false;
		album = open(albumClass);
		album.findViewById(R.id.ll_back).performClick();
		assertTrue(album.isFinishing());
		// With ads off the interstitial is never given a request, yet back still finishes the
		// album.
		assertNull(interstitial(album).getRequest());
	}

	@Test
	public void tappingAPhotoOpensTheViewerThroughTheInterstitialOrAtOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		photo(folder, "a.png", 10, 10);
		photo(folder, "b.png", 20, 20);
		for (boolean ads : new boolean[] {true, false}) {
			Epic_const.isActive_adMob = ads;
			Activity album = open(albumClass);
			GridView grid = album.findViewById(R.id.gridview);
			AdRequest first = interstitial(album).getRequest();
			// Taps the second cell; the viewer intent must carry both paths, the album's tag and
			// index 1.
			grid.performItemClick(grid.getChildAt(1), 1, 1);

			Intent viewer = shadowOf(album).getNextStartedActivity();
			assertEquals(Share_Activity.class.getName(), viewer.getComponent().getClassName());
			assertEquals(Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)),
					Arrays.asList(viewer.getStringArrayExtra("filepath")));
			assertEquals(tag, viewer.getStringExtra("album"));
			assertEquals(1, viewer.getIntExtra("position", -1));
			// With ads on, the tap goes through the interstitial and a new request follows; with
			// ads off, the request stays the same and the viewer opens directly.
			assertEquals(ads, first != interstitial(album).getRequest());
			assertFalse(album.isFinishing());
		}
	}

	@Test
	public void adsAskForNonPersonalizedExtrasOnlyWhenAdsConstIsSet() {
		// The -1 pass runs first and writes nothing, so no ads_const is stored yet; the 1 pass
		// then commits it before the album opens.
		for (int adsConst : new int[] {-1, 1}) {
			if (adsConst >= 0) {
				RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", Context.MODE_PRIVATE).edit()
						.putInt("ads_const", adsConst).commit();
			}
			Activity album = open(albumClass);
			// The banner is expected as the first child of the adView container.
			AdView banner = (AdView) ((ViewGroup) album.findViewById(R.id.adView)).getChildAt(0);
			assertEquals(Epic_const.BANNER_AD_PUB_ID, banner.getAdUnitId());
			assertSame(AdSize.SMART_BANNER, banner.getAdSize());
			assertEquals(Epic_const.INTRESTITIAL_AD_PUB_ID, interstitial(album).getAdUnitId());
			// Banner and interstitial must carry the same choice: no AdMobAdapter extras without
			// the preference, and npa set to 1 with it.
			for (AdRequest request : new AdRequest[] {banner.getRequest(), interstitial(album).getRequest()}) {
				if (adsConst < 0) {
					assertNull(request.getNetworkExtrasBundle(AdMobAdapter.class));
				} else {
					assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
				}
			}
		}
	}
}

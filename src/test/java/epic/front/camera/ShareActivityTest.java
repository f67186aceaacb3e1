/*
 * Walks the viewer from the single album. Writes photos 10, 20 and 30 pixels wide into that
 * album's folder, taps the second cell, and builds the viewer from the intent the album started.
 * Then checks stepping past both ends and the share chooser.
 */
package epic.front.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/** The viewer shows photos of 10, 20 and 30 pixels, each named by its width. */
	static void assertShows(Share_Activity viewer, int index) {
		String path = viewer.getIntent().getStringArrayExtra("filepath")[index];
		int width = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth();
		// Photos this small stay at sample size 1 under the 1024 floor, so the bitmap width equals
		// the file's width and names the file, e.g. 20 for 20.png, in whatever order the album
		// listed them.
		assertEquals(new File(path).getName(), width + ".png");
	}

	@Test
	public void opensTheTappedPhotoStepsToTheEndsAndShares() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int width = 10; width <= 30; width += 10) {
			AlbumTest.photo("Front_Flash_EPIC1", width + ".png", width, 5);
		}
		Myalbum_Single album = AlbumTest.open(Myalbum_Single.class);
		GridView grid = album.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Share_Activity viewer = Robolectric.buildActivity(Share_Activity.class,
				shadowOf(album).getNextStartedActivity()).setup().get();
		assertShows(viewer, 1);

		viewer.findViewById(R.id.next).performClick();
		assertShows(viewer, 2);
		viewer.findViewById(R.id.next).performClick();
		// A second next at the last index leaves it there.
		assertShows(viewer, 2);
		// From index 2, two taps reach 0 and the third does nothing.
		for (int i = 0; i < 3; i++) {
			viewer.findViewById(R.id.previous).performClick();
		}
		assertShows(viewer, 0);

		viewer.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose stream is the file at index 0.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(new File(viewer.getIntent().getStringArrayExtra("filepath")[0])),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}

/*
 * Full-screen viewer over a list of photo paths. onCreate reads the path array and the start index
 * from the intent. Each button either moves that shared index and redraws, or shares the file at
 * it.
 */
package epic.front.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/** Shows the photo at "position" of the album's "filepath", steps through them and shares the one shown. */
public class Share_Activity extends Activity {
	ImageView image;
	String[] FilePathStrings;
	int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		image = findViewById(R.id.image);
		FilePathStrings = getIntent().getStringArrayExtra("filepath");
		position = getIntent().getIntExtra("position", 0);
		show();

		findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position > 0) {
					position--;
					show();
				}
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the last index, so extra taps leave the last photo on screen; previous
				// stops at 0 the same way.
				if (position < FilePathStrings.length - 1) {
					position++;
					show();
				}
			}
		});
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FilePathStrings[position])));
				startActivity(Intent.createChooser(share, getString(R.string.share)));
			}
		});
	}

	void show() {
		// The 1024-pixel floor means a 4000x3000 file halves once, since 2000x1500 still reaches
		// it, and then stops at sample size 2, because 1000 is under 1024.
		image.setImageBitmap(MycreationAdapter.decode(FilePathStrings[position], 1024));
	}
}

package epic.front.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/** A grid of photo paths: each cell is the given layout, an ImageView showing the file as a thumbnail. */
public class MycreationAdapter extends ArrayAdapter<String> {
	int layout;

	public MycreationAdapter(Context context, int layout, List<String> paths) {
		super(context, layout, paths);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false));
		image.setImageBitmap(decode(getItem(position), 200));
		return image;
	}

	/** Decodes the file with the largest power-of-two sample size that keeps both sides at least size pixels. */
	static Bitmap decode(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}

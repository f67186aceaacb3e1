package epic.front.camera;

import android.content.Context;

import java.util.List;

/** The single album's grid: the same thumbnails as MycreationAdapter. */
public class SingleAdapter extends MycreationAdapter {

	public SingleAdapter(Context context, int layout, List<String> paths) {
		super(context, layout, paths);
	}
}

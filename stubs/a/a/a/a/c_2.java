// Stand-in for the glide-transformations rounded corners (RoundedCornersTransformation(Context,
// radius, margin)), whose AAR is not served: a Glide 3 BitmapTransformation that rounds the corners.
package a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class c_2 extends BitmapTransformation {
	private final int radius;
	private final int margin;

	public c_2(Context context, int radius, int margin) {
		super(context);
		this.radius = radius;
		this.margin = margin;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		int w = source.getWidth();
		int h = source.getHeight();
		Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
		if (out == null) {
			out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(margin, margin, w - margin, h - margin), radius, radius, paint);
		return out;
	}

	@Override
	public String getId() {
		// This stub's cache key names only the radius and the margin, while the library's key also
		// carries the diameter and the corner type.
		return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
	}
}

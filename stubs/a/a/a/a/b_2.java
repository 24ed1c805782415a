// Stand-in for the glide-transformations circle crop (CropCircleTransformation(Context)), whose AAR
// is not served: a Glide 3 BitmapTransformation that crops the centre square to a circle.
package a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class b_2 extends BitmapTransformation {

	public b_2(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		int size = Math.min(source.getWidth(), source.getHeight());
		int dx = (source.getWidth() - size) / 2;
		int dy = (source.getHeight() - size) / 2;
		Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (out == null) {
			out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix m = new Matrix();
		m.setTranslate(-dx, -dy);
		shader.setLocalMatrix(m);
		paint.setShader(shader);
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return out;
	}

	@Override
	public String getId() {
		return "CropCircleTransformation()";
	}
}

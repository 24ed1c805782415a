// Stand-in for the glide-transformations blur transformation (BlurTransformation(Context, radius)),
// whose AAR is not served: a Glide 3 BitmapTransformation that box-blurs the bitmap.
package a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class a_2 extends BitmapTransformation {
	private final int radius;

	public a_2(Context context, int radius) {
		super(context);
		this.radius = Math.max(1, radius);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		int w = toTransform.getWidth();
		int h = toTransform.getHeight();
		int[] px = new int[w * h];
		toTransform.getPixels(px, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// The two passes take a plain mean over a window of 2r+1 pixels, whereas the library blurs
		// through RenderScript or a stack blur that weights pixels unevenly, so the pixel values
		// differ from the library's.
		blur(px, tmp, w, h, radius, true);
		blur(tmp, px, w, h, radius, false);
		Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
		if (out == null) {
			out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

	/** One pass of a box blur along rows (horizontal) or columns. */
	private static void blur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int c = horizontal ? in[line * w + k] : in[k * w + line];
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
				if (horizontal) {
					out[line * w + i] = v;
				} else {
					out[i * w + line] = v;
				}
			}
		}
	}

	@Override
	public String getId() {
		return "BlurTransformation(radius=" + radius + ")";
	}
}

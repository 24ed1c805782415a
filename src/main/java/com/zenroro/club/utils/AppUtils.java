/*
 * Static helpers used across the app: string checks and hashing, file-name cleanup, network,
 * keyboard and GPS queries, downsampled bitmap decoding, Glide image loading, mapping of ids,
 * names and grades to drawables, zip extraction and display-text formatting. The methods keep
 * nothing between calls; each takes a Context or plain values and returns or applies its result
 * directly. decodeSampledBitmap gets its factor from computeSampleSize, which rounds the ratio
 * from calculateSampleRatio. loadMasterLevel and getVipDrawable build on decodeSampledBitmap and
 * getDrawableByName.
 */
package com.zenroro.club.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.view.ToastHelper;
import com.zenroro.club.common.account.UserSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppUtils {
	public static Canvas canvas = null;
	/**
	 * 判断字符串是否为null
	 * 
	 */
	public static boolean isEmpty(String str) {
		// Only null and the empty string count as empty; a string of spaces returns false.
		if (str == null || str.equals("") )
			return true;
		return false;
	}

	/**
	 * 去除文件名中的特殊字符<br>
	 * 特殊字符包括 / : *(星号) ? < > | "(双引号) 换行 制表符
	 * 
	 * @param filename
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static String stripFileChars(String filename) throws PatternSyntaxException {
		// / : *(星号) ? < > | "(双引号) 换行 制表符
		Pattern p = Pattern.compile("[/\\:*?<>|\"\n\t]");
		// Example: the name "re: a/b?" loses its colon, slash and question mark and becomes "re
		// ab"; trim then drops any whitespace left at the ends.
		Matcher m = p.matcher(filename);
		return m.replaceAll("").trim();
	}

	/**
	 * 将目录路径中的特殊字符转换为""<br>
	 * 特殊字符包括 / 换行 制表符
	 * 
	 * @param dirPath
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static String stripPathChars(String dirPath) throws PatternSyntaxException {
		// Unlike stripFileChars, only slash, newline and tab are removed; every other character
		// stays, and the result is trimmed.
		Pattern p = Pattern.compile("[/\\\n\t]");
		Matcher m = p.matcher(dirPath);
		return m.replaceAll("").trim();
	}

	/**
	 * 得到最后刷新时间的字符串
	 * 
	 * @return
	 */
	public static String getLastRefreshTime() {
		Date now = new Date();
		// Formats the current time as hours and minutes in the default time zone, e.g. 09:05, and
		// appends it to a fixed today label.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		String timeStr = timeFormat.format(now);
		StringBuffer timeStrBuffer = new StringBuffer();
		timeStrBuffer.append("最后刷新: 今天").append(timeStr);
		return timeStrBuffer.toString();
	}

	/**
	 * 显示Toast提示
	 * 
	 */
	public static void showToast(Context context, String text) {
		// Every toast goes through the shared ToastHelper with the same fixed duration argument of
		// 1500.
		ToastHelper.getInstance().showToast(context, text, 1500);
	}

	/**
	 * 获得网络类型
	 * 
	 * @param context
	 * @return -1:None, 1:Wifi, 2:NON-Wifi 3: NON-Wifi China Mobile
	 */
	public static int getNetworkType(Context context) {
		// Stays -1 when there is no active network, and also for active types other than mobile
		// and Wi-Fi.
		int networkType = -1;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			int type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) {
				String extra = networkInfo.getExtraInfo();
				// A mobile network reports 3 only when its extra info equals cmnet ignoring case;
				// a null or different extra gives 2.
				if (extra != null && extra.toLowerCase(Locale.US).equals("cmnet")) {
					networkType = 3;
				} else {
					networkType = 2;
				}
			} else if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = 1;
			}
		}

		return networkType;
	}

	/**
	 * 隐藏或显示软键盘<br>
	 * 会检测当前软键盘状态，并且不会作重复操作
	 * 
	 * @param show
	 */
	public static void toggleKeyboard(boolean show, Context ctx, View view) {
		if (show) {
			InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED requests the keyboard even without a user request; if the manager is
			// still not active afterwards, toggleSoftInput is a second attempt.
			im.showSoftInput(view, InputMethodManager.SHOW_FORCED);
			if (!im.isActive()) {
				im.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
			}
		} else {
			InputMethodManager im = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding is skipped while the manager is inactive, so a repeated hide call does
			// nothing.
			if (im.isActive()) {
				im.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * getIdentifier returns 0 for a name with no drawable in this package, getDrawable then throws
	 * NotFoundException, and the method returns null instead.
	 */
	public static Drawable getDrawableByName(Context ctx, String key) {
		Drawable draw = null;
		try {
			draw = ctx.getResources().getDrawable(ctx.getResources().getIdentifier(key, "drawable", ctx.getPackageName()));
		} catch (Resources.NotFoundException e) {
		}
		return draw;
	}

	/**
	 * Returns null for a null or missing file or when decoding runs out of memory; a zero or
	 * negative target size skips sampling and decodes at full size.
	 */
	public static Bitmap decodeSampledBitmap(File mImageFile, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;

		if (mImageFile == null || !mImageFile.exists())
			return bitmap;

		BitmapFactory.Options options = null;

		if (reqWidth > 0 && reqHeight > 0) {
			// The first pass decodes only the bounds into outWidth and outHeight, which the
			// sample-size calculation reads; the second pass decodes the pixels.
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(mImageFile.getPath(), options);

			// The smaller requested side becomes the minimum side length and the requested area
			// becomes the pixel budget, e.g. 400x300 passes 300 and 120000.
			options.inSampleSize = computeSampleSize(options, Math.min(reqWidth, reqHeight), reqWidth * reqHeight);
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;

		}

		try {
			bitmap = BitmapFactory.decodeFile(mImageFile.getPath(), options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * The lower bound is the factor that brings the image within maxNumOfPixels, the upper bound
	 * the factor at which the shorter side would fall below minSideLength, and -1 switches a limit
	 * off (the upper one then becomes 128). If the upper bound is below the lower, the upper one
	 * is returned. Example: a 4000x3000 image with 300 and 120000 gives lower ceil(sqrt(100)) = 10
	 * and upper min(13, 10) = 10, so 10 is returned.
	 */
	private static int calculateSampleRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			return upperBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return lowerBound;
		}
	}

	/**
	 * 计算采样大小
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int sampleRatio = calculateSampleRatio(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		// Ratios up to 8 round up to the next power of two (3 becomes 4, 5 becomes 8); larger
		// ratios round up to a multiple of 8, so 10 becomes 16.
		if (sampleRatio <= 8) {
			roundedSize = 1;
			while (roundedSize < sampleRatio) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (sampleRatio + 7) / 8 * 8;
		}
		return roundedSize;
	}

	public static void loadBlurredImage(Context ctx, String url, int defaultRes, ImageView imageView) {
		// Glide loads asynchronously, shows defaultRes while loading and on error, and caches
		// source and transformed images on disk; the transformation is built from the context and
		// 25.
		Glide.with(ctx).load(url).error(defaultRes).placeholder(defaultRes).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
				.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new a.a.a.a.a_2(ctx, 25) })
				.into(imageView);
	}
	
	public static void loadCircleImage(Context ctx, String url, int defaultRes, ImageView imageView) {
		// Same request as loadBlurredImage, but with a transformation built from the context
		// alone.
		Glide.with(ctx).load(url).error(defaultRes).placeholder(defaultRes).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
				.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new a.a.a.a.b_2(ctx) })
				.into(imageView);
	}
	
	public static void loadImage(Context ctx, String url, int defaultRes, ImageView imageView){
	   // Unlike the two loaders above, no error image is set and no transformation is applied;
	   // defaultRes is only the placeholder.
	   Glide.with(ctx).load(url).placeholder(defaultRes).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageView);
	}
	
	public static String md5(String string) {
	    byte[] hash;
	    try {
	        // The text is encoded as UTF-8 before hashing, so the digest does not depend on the
	        // platform charset; both checked exceptions are rethrown unchecked.
	        hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	    } catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        // Bytes below 0x10 get a leading zero so each byte yields exactly two hex digits,
	        // giving 32 characters for the 16-byte digest.
	        if ((b & 0xFF) < 0x10) hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	
	/**
	 * 计算字符串的SHA-1摘要
	 * @param input
	 * @return
	 */
	public static String sha1(String input) {
		MessageDigest mDigest;
		try {
			mDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, SHA-1 should be supported?", e);
		}
		// getBytes without a charset uses the platform default, whereas md5 fixes UTF-8.
		mDigest.update(input.getBytes());
		byte[] result = mDigest.digest();
		return bytesToHex(result);
	}

	/***
	 * 将byte数组转换为hex字符串
	 * 
	 * @param md
	 * @return
	 */
	public static String bytesToHex(byte[] md) {
		// Each byte becomes two lowercase hex digits, e.g. 0x0A becomes 0a, so a 20-byte SHA-1
		// digest gives 40 characters.
		String buf = "";
		for (int i = 0; i < md.length; i++) {
			String tmp = (Integer.toHexString(md[i] & 0XFF));
			if (tmp.length() == 1) {
				buf += "0" + tmp;
			} else {
				buf += tmp;
			}
		}
		return buf;
	}
	
	public static boolean isValidPhone(String str){
		// Accepts an 11-digit mobile number starting 13, 14, 15, 17 or 18, or a landline starting
		// with 0 and an area code, an optional hyphen, a local number of 7 or 8 digits depending
		// on the area-code form, and an optional hyphenated extension of up to four digits; e.g.
		// 13812345678 matches.
		String format = "((^(13|14|15|18|17)[0-9]{9}$)|(^0[1,2]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[1,2]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))" ;
        Pattern pattern = Pattern.compile(format);
        return pattern.matcher(str).matches();
	}

	public static HashMap<String, String> getUserParams() {
		// The map stays empty unless the session has a non-zero uid and a non-empty token.
		HashMap<String, String> params = new HashMap<>();
		UserSession session = UserSession.getInstance();
		int uid = session.getUid();
		String token = session.getToken();
		if (uid != 0 && !TextUtils.isEmpty(token)) {
			params.put("uid", "" + uid);
			params.put("token", token);
		}
		return params;
	}

	/** 获取当前进程名称 **/
	public static String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Compares this process's pid with each running process and returns that process's name,
		// or null when none matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	/** 判断GPS是否开启 **/
	public static final boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		return isGpsEnabled;
	}

	public static Drawable getVipDrawable(Context ctx, int level) {
		return getDrawableByName(ctx, "vip" + level);
	}

	/**
	 * Prefers a PNG stored at filesDir/master_level/<level>.png, decoded at full size with any
	 * exception ignored; otherwise it uses the bundled drawable for the level, and the image is
	 * left unchanged when neither exists.
	 */
	public static void loadMasterLevel(Context ctx, int level, ImageView image) {
		Bitmap bitmap = null;
		try {
			bitmap = AppUtils.decodeSampledBitmap(new File(ctx.getFilesDir().getAbsoluteFile() + "/master_level/" + level + ".png"), 0, 0);
		} catch (Exception e) {
		}
		if (bitmap == null) {
			Drawable draw = AppUtils.getDrawableByName(ctx, "zhubo_v" + level);
			if (draw != null) image.setImageDrawable(draw);
		} else {
			image.setImageBitmap(bitmap);
		}
	}

	/**
	 * 显示等级
	 * @param ctx
	 * @param grade
	 * @param view
	 */
	public static void bindGrade(Context ctx,int grade,TextView view){
		// The typeface is loaded from assets again on every call.
		view.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/504-CAI978.ttf"));
		view.setText(grade+"");
		view.setTextColor(ctx.getResources().getColor(R.color.white));
		view.setGravity(Gravity.CENTER);
		// Backgrounds are chosen in bands up to 110; above 110 no background is set, so the view
		// keeps whatever it had.
		if(grade>=0 && grade<10){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_1_10));
		}else if(grade < 20){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_10_19));
		}else if(grade < 30){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_20_29));
		}else if(grade < 40){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_30_39));
		}else if(grade < 50){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_40_49));
		}else if(grade < 70){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_50_69));
		}else if(grade < 90){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_70_89));
		}else if(grade <= 110){
			view.setBackground(ctx.getResources().getDrawable(R.drawable.grade_90_110));
		}

		// The text size shrinks with the character count: 15 for one character, 12 for two, 9 for
		// three; longer text keeps its previous size.
		if((grade+"").length() == 1){
			view.setTextSize(15);
		}else if((grade+"").length() ==2 ){
			view.setTextSize(12);
		}else if((grade+"").length() == 3){
			view.setTextSize(9);
		}
	}

	public static final int getGiftIcon(int giftId) {
		// Ids 1 to 22 map to gift drawables; any other id returns -1, which is not a usable
		// resource id.
		return giftId == 1 ? R.drawable.chat_flower
				: giftId == 2 ? R.drawable.chat_laosiji
				: giftId == 3 ? R.drawable.chat_ring
				: giftId == 4 ? R.drawable.chat_car
				: giftId == 5 ? R.drawable.chat_666
				: giftId == 6 ? R.drawable.chat_huanggua
				: giftId == 7 ? R.drawable.chat_kiss
				: giftId == 8 ? R.drawable.chat_hug
				: giftId == 9 ? R.drawable.chat_banana
				: giftId == 10 ? R.drawable.chat_wu
				: giftId == 11 ? R.drawable.chat_qiubaoyang
				: giftId == 12 ? R.drawable.chat_qiaokeli
				: giftId == 13 ? R.drawable.chat_xiongzhao
				: giftId == 14 ? R.drawable.chat_zhaocaimao
				: giftId == 15 ? R.drawable.chat_mangguo
				: giftId == 16 ? R.drawable.chat_yuebing
				: giftId == 17 ? R.drawable.chat_baige
				: giftId == 18 ? R.drawable.chat_guoqi
				: giftId == 19 ? R.drawable.chat_lizhi
				: giftId == 20 ? R.drawable.chat_liulian
				: giftId == 21 ? R.drawable.chat_yanhua
				: giftId == 22 ? R.drawable.chat_rocket : -1;
	}
	
	public static final int getConstellationIcon(String name) {
		// Matches the twelve sign names used by getZodiacSign; null or an unknown name gives -1,
		// because the literal's equals handles null.
		return "白羊座".equals(name) ? R.drawable.star_by : 
			"处女座".equals(name) ? R.drawable.star_cn : 
			"金牛座".equals(name) ? R.drawable.star_jn : 
			"巨蟹座".equals(name) ? R.drawable.star_jx : 
			"摩羯座".equals(name) ? R.drawable.star_mx : 
			"双子座".equals(name) ? R.drawable.star_shuangzi : 
			"水瓶座".equals(name) ? R.drawable.star_sp : 
			"射手座".equals(name) ? R.drawable.star_ss : 
			"双鱼座".equals(name) ? R.drawable.star_sy : 
			"狮子座".equals(name) ? R.drawable.star_sz : 
			"天秤座".equals(name) ? R.drawable.star_tp : 
			"天蝎座".equals(name) ? R.drawable.star_tx : -1;
	}


	/**
	 * 解压文件
	 *
	 * @param zipFileName 压缩包文件名(如果包含path路径也计算在内)
	 * @param unzipDirPath    解压之后存放文件目录
	 * @return 是否解压成功
	 */
	public static boolean unzipFile(String zipFileName, String unzipDirPath,String unzipRootDirName) {
		boolean result = false;
		// Returns false at once if either path is null. A null unzipRootDirName fails inside the
		// next try, where the error is only logged and the cleanup is skipped.
		if ((null == unzipDirPath) || (null == zipFileName)) {
			// 解压路径或文件名为空
			return result;
		}
		try{
			// Removes the previous extraction first: the folder named unzipRootDirName, or, when
			// that is empty, the zip name without .zip, e.g. unzipDirPath/skin for skin.zip. A
			// name without .zip throws here, and only the cleanup is skipped.
			String fullPath = unzipDirPath + "/" + (unzipRootDirName.equals("") ? zipFileName.substring(0, zipFileName.indexOf(".zip")) : unzipRootDirName);
			File old_pkg = new File(fullPath);
			if(old_pkg.exists()){
				CacheUtils.deleteFileOrDir(old_pkg);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		if (!unzipDirPath.endsWith("/")) {
			unzipDirPath += "/";
		}
		final int BUFFER_LEN = 4096;
		// The archive must sit inside unzipDirPath itself, because its path is built from that
		// directory plus zipFileName.
		String zipFilePath = unzipDirPath + zipFileName;
		// 定义ZIP文件输入流
		ZipInputStream zis = null;
		// 定义输出文件流
		FileOutputStream fos = null;
		try {
			// 实例化ZIP文件输入流
			zis = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(zipFilePath)));
			byte[] buffer = new byte[BUFFER_LEN];
			// Each entry's canonical path must equal this base or lie under it. An entry that
			// resolves elsewhere, e.g. through ../, throws an IOException, so the method returns
			// false and files already written stay.
			String basePath = new File(unzipDirPath).getCanonicalPath();
			String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			while (true) {
				ZipEntry ze = zis.getNextEntry();
				if (ze == null) {
					// 所有文件全部解压完成
					result = true;
					break;
				}
				String fileName = ze.getName();
				File uf = new File(unzipDirPath + fileName);
				String ufPath = uf.getCanonicalPath();
				if (!ufPath.equals(basePath) && !ufPath.startsWith(basePrefix)) {
					throw new IOException("Zip entry is outside of the target dir: " + fileName);
				}
				if (ze.isDirectory()) {
					// 遇到目录则递归创建
					uf.mkdirs();
				} else {
					// 根据解压缩文件中目录结构创建全部目录路径
					File parentDir = uf.getParentFile();
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					fos = new FileOutputStream(uf);
					int dataLen = 0;
					// Copies the entry in 4096-byte chunks until the entry ends; the stream is
					// then closed and nulled so the finally block does not close it again.
					while ((dataLen = zis.read(buffer)) > 0) {
						fos.write(buffer, 0, dataLen);
					}
					fos.close();
					fos = null;
				}
				zis.closeEntry();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes whatever an exception left open, then deletes the archive whether or not
				// extraction succeeded.
				if (null != zis) {
					zis.close();
				}
				if (null != fos) {
					fos.close();
				}
				File file = new File(zipFilePath);
				if(file != null){
					file.delete(); // delete old package
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String[] getShareTips(Context context){
		Random rand = new Random();
		// nextInt(3) yields 0, 1 or 2, each selecting one of the three tip arrays; 0 selects
		// share_tips3.
		int random = rand.nextInt(3);
		if(random == 1) return context.getResources().getStringArray(R.array.share_tips1);
		else if(random == 2) return context.getResources().getStringArray(R.array.share_tips2);
		else return context.getResources().getStringArray(R.array.share_tips3);
	}


	public static String getZodiacSign(int month, int day) {
		String sign = "";
		// The names list has 13 entries so that a date on or after a month's cutoff can take the
		// next sign, and December's cutoff leads to the trailing entry. Example: March 25 is not
		// below endDay[2] = 21, so array[3] is returned; December 25 is not below 22 and gives
		// array[12]. Any month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		String[] array = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
		int endDay[] = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

		if (day < endDay[month - 1]) {
			sign = array[month - 1];
		} else {
			sign = array[month];
		}
		return sign;
	}

	public static String formatActiveTime(int leftSeconds){
		String robTime = "";
		// Each band counts whole units by integer division, e.g. 3700 seconds gives 1 hour and
		// 100000 gives 1 day. Anything of 15 days or more reads as 15 days, and negative input
		// counts as active now.
		if(leftSeconds < 60){
			robTime += "正在活跃";
		}else if(leftSeconds < 60 * 60){
			robTime += leftSeconds / 60  + "分钟前活跃";
		}else if(leftSeconds < 60 * 60 * 24){
			robTime += ((leftSeconds / 60 / 60))+"小时前活跃";
		}else if(leftSeconds < 60 * 60 * 24 * 15){
			robTime += (leftSeconds / 60 / 60 / 24)+  "天前活跃";
		}else{
			robTime += "15天前活跃";
		}
		return robTime;
	}

	/**
	 * 将数值按比例缩放
	 * @param a 原始大小
	 * @param sign 标准参考值
	 * @param b 原值中Sign的值的大小
	 * @return 当前传入b值按比例转换后的值
	 */
	public static int proportionalValue(int a, int sign, int b){
		// The division happens first, in integer arithmetic: a = 100, sign = 20, b = 250 gives
		// (250 / 100) * 20 = 2 * 20 = 40. An a of 0 throws ArithmeticException.
		return (b / a) * sign;
	}

}

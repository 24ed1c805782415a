/*
 * Shows a picture inside a square crop frame and prepares a file path for the cropped result.
 * initViews loads the image from the "path" extra into the clip layout and computes savePath from
 * the storage directory and a timestamp. It also hands the two buttons to their listeners.
 * onDestroy recycles clipBitmap before the activity is torn down.
 */
package com.zenroro.club.my.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import com.zenroro.club.R;
import com.zenroro.club.my.view.ClipImageLayout;
import com.zenroro.club.utils.BitmapFileSaver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改个人资料--相册裁剪
 */
public class PhotoClipActivity extends Activity {

	private Context context;
	private Button cancelButton;

	private Button okButton;
	ClipImageLayout clipLayout ;
	private BitmapFileSaver fileHelper;
	private String tempPath = null;
	String savePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_clip);
		context = this;
		initViews();
	}

	private void initViews() {
		cancelButton = (Button) findViewById(R.id.bt_photo_cancle);
		okButton = (Button) findViewById(R.id.bt_photo_ok);
		// The launching intent must carry extras with a "path" string. If getExtras() returned
		// null, this line would throw.
		String picPath = (String)this.getIntent().getExtras().get("path");
		fileHelper = new BitmapFileSaver(context);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
		clipLayout.setHorizontalPadding(1);
		// Equal width and height proportions make the crop frame square.
		clipLayout.setProportion(10, 10);
		clipLayout.setImageDrawable(picPath);
		savePath =  createImagePath();
		cancelButton.setOnClickListener(new AuthInfoRetryHandler(this)); 
		okButton.setOnClickListener(new PhotoClipConfirmListener(this));
	}
	
	  
	public String getSaveDir() {
		String dir;
		// Uses external storage when it is mounted or not removable, otherwise the app's cache
		// directory. Either way the result ends with a separator.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            dir = Environment.getExternalStorageDirectory().getPath()+ File.separator;
        } else {
            dir = context.getCacheDir().getPath()+ File.separator;
        }
		return dir;
	}
	public String createImagePath() {
		// The file name is the current time to the second in the pattern yyyyMMdd_HHmmss plus
		// ".jpg", under the directory above.
		return getSaveDir()+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) +".jpg";
	}
	
	@Override
	protected void onDestroy() {
	   	 recycleBitmap();
	   	 super.onDestroy();
	}
	
	/** 
	 * 释放bitmap垃圾
	 */
	public void recycleBitmap() {
		// Recycles only a live bitmap and then clears the field, so a second call does nothing.
		if (clipBitmap!=null && !clipBitmap.isRecycled()) {
			clipBitmap.recycle();
			clipBitmap = null;
			System.gc();
		}
	}
	
	Bitmap clipBitmap;
}

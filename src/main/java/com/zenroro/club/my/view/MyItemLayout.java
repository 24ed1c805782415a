/*
 * A RelativeLayout for a row with left and right images, a title, a content text and a right-side
 * text, each taken from XML attributes. The constructor reads the styled attributes into fields
 * and inflates my_item into this layout. onFinishInflate then looks up the child views and copies
 * those fields into them. The public setters let code change the right image, its click listener
 * and the right text later.
 */
package com.zenroro.club.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.StyleableAttributes;

public class MyItemLayout extends RelativeLayout {

    private ImageView leftImgView;
    private ImageView rightImgView;
    private TextView titleView; 
    private TextView contentView;
    private TextView rightContentView;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private String titleString;
    private String contentString;
    private String rightContentString;

    public MyItemLayout(Context context) {
        this(context,null, 0);
    }

    public MyItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup sets the will-not-draw flag by default; clearing it means this layout's
        // onDraw is called.
        setWillNotDraw(false);

        // Values are read by index into StyleableAttributes.my_item: 0 is the title, 1 the
        // content, 2 the right text, 3 the left drawable and 4 the right drawable. An attribute
        // that is not set comes back null.
        final TypedArray a = context.obtainStyledAttributes(attrs,StyleableAttributes.my_item, defStyle, 0);
        leftDrawable = a.getDrawable(3);
        rightDrawable = a.getDrawable(4);
        titleString = a.getString(0);
        contentString = a.getString(1);
        rightContentString = a.getString(2);
        // The TypedArray must be recycled once read; by this point its values are already copied
        // into fields.
        a.recycle();
        // Attaching to this makes my_item's views children of this layout, where onFinishInflate
        // later finds them by id.
        LayoutInflater.from(context).inflate(R.layout.my_item,this,true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftImgView = (ImageView) findViewById(R.id.my_item_leftimg);
        rightImgView = (ImageView)findViewById(R.id.my_item_rightimg);
        titleView = (TextView)findViewById(R.id.my_item_title);
        contentView = (TextView)findViewById(R.id.my_item_content);
        rightContentView = (TextView)findViewById(R.id.my_item_right_content);
        // The attribute values saved in the constructor are applied here, once the child views
        // exist.
        setLeftImg();
        setRightImg();
        setTextTitle();
        setTextContent();
        setTextRightContent();
    }
    
    /**
     * The null checks cover calls made before onFinishInflate has found the views. When the layout
     * is built in code, the framework does not call onFinishInflate, so these setters then do
     * nothing.
     */
    public void setRightImg() {
        if(rightImgView!=null) 
            rightImgView.setImageDrawable(rightDrawable);
    }
    
    public void setRightImgClick(View.OnClickListener onClickListener) {
        if(rightImgView!=null){
            rightImgView.setOnClickListener(onClickListener);
        } 
    }
    
    /**
     * A null drawable is ignored, so this cannot clear the image; unlike the no-argument version,
     * it leaves rightDrawable unchanged.
     */
    public void setRightImg(Drawable drawable) {
        if(rightImgView!=null&&drawable!=null)
            rightImgView.setImageDrawable(drawable);
    }
    public void setLeftImg() {
        if(leftImgView!=null) 
            leftImgView.setImageDrawable(leftDrawable);
    }
    
    public void setTextTitle() {
        // A null or empty title leaves whatever text the my_item layout already gives the view.
        if(titleView!=null && !TextUtils.isEmpty(titleString)) {
            titleView.setText(titleString);
       }
    }
    
    public void setTextContent() {
        if(contentView!=null && !TextUtils.isEmpty(contentString)) {
            contentView.setText(contentString);
            
        }
    }
    
    public void setTextRightContent() {
        if(rightContentView!=null && !TextUtils.isEmpty(rightContentString)) {
            rightContentView.setText(rightContentString);
        }
    }
    /**
     * Follows the same rule for a given string: null or empty input keeps the current text instead
     * of clearing it.
     */
    public void setTextRightContent(String string) {
        if(rightContentView!=null && !TextUtils.isEmpty(string)) {
            rightContentView.setText(string);
        }
    }


}

/*
 * Dialog announcing a mutual like. The constructor puts the layout into the window, sizes it to
 * the screen width and full height, and looks up its views. Chained setters then load two circular
 * avatars, fill in the message text and attach listeners to the continue and chat buttons. Each
 * setter returns the dialog so calls can be chained, and all of them rely on views found during
 * construction.
 */
package com.zenroro.club.like.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.R;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;

public class MatchSuccessDialog extends Dialog implements View.OnClickListener {


    /**
     * Kept so the avatar setters can pass a context to the image loader.
     */
    private Context context;

    private Window window = null;

    private ImageView leftImage;
    private ImageView rightImage;

    private TextView loveText;

    private Button starCharButton;
    private Button continueButton;

    private TextView likeShowButton;


    public MatchSuccessDialog(Context context) {
        super(context, R.style.FlowerDialogStyleBottom);
        this.context = context;
        initViews(context);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }

    }


    private void initViews(Context context) {
        window = getWindow();
        // The content is set on the window before the findViewById calls, so those lookups resolve
        // against this layout.
        window.setContentView(R.layout.dialog_likematchsucdess_layout);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the stored screen width truncated to int, and the height fills the screen.
        lp.width = (int) Dimens.screenWidth;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        //初始化资源
        leftImage = (ImageView) findViewById(R.id.leftimg);
        rightImage = (ImageView) findViewById(R.id.rightimg);
        loveText = (TextView) findViewById(R.id.lovetext);
        starCharButton = (Button) findViewById(R.id.starcharbtn);
        continueButton = (Button) findViewById(R.id.continueexplore);
        likeShowButton = (TextView) findViewById(R.id.likeshowbtn);
    }

    /**
     * The URL must be non-null because toString is called on it; the default face drawable is
     * passed to the loader alongside it.
     */
    public MatchSuccessDialog setLeftImage(CharSequence url) {
        AppUtils.loadCircleImage(context, url.toString(), R.drawable.default_newblogfaceico, leftImage);
        return this;
    }

    /**
     * Same as setLeftImage, but for the right-hand avatar.
     */
    public MatchSuccessDialog setRightImage(CharSequence url) {
        AppUtils.loadCircleImage(context, url.toString(), R.drawable.default_newblogfaceico, rightImage);
        return this;
    }

    public MatchSuccessDialog setLoveText(CharSequence text) {
        // Wraps the given name in a fixed Chinese sentence saying that you and this person like
        // each other.
        loveText.setText("您和" + text.toString() + "相互喜欢对方");
        return this;
    }

    /**
     * Attaches the caller's listener to the continue button.
     */
    public MatchSuccessDialog setContinueClickListener(View.OnClickListener clickListener) {
        continueButton.setOnClickListener(clickListener);
        return this;
    }

    /**
     * Attaches the caller's listener to the chat button.
     */
    public MatchSuccessDialog setStarCharClickListener(View.OnClickListener clickListener) {
        starCharButton.setOnClickListener(clickListener);
        return this;
    }

}

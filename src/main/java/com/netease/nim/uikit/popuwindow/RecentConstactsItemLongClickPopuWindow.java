/*
 * A long-press popup menu that shows or hides its rows according to the screen it was opened from,
 * and reports the tapped row to one registered listener as an integer code. The constructor
 * inflates the layout, looks up each row, makes this object their click handler and then calls
 * visible() to apply the source code it was given. setmMessageType can rerun that step later with
 * a new message type. onClick maps each row id to an item constant, calls the listener if one is
 * set and dismisses the popup, while a touch listener on the root dismisses it when a tap ends
 * outside the content area.
 */
package com.netease.nim.uikit.popuwindow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zenroro.club.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class RecentConstactsItemLongClickPopuWindow extends BasePopuWindow implements View.OnClickListener{
    /**
     * Item codes passed to OnPopuItemclickListener.click; onClick sends codes 0 to 7, one for each
     * row it handles.
     */
    public final static int CLEAR_CURRENT_ITEM = 0;

    public final static int UNMATCH_FRIEND = 1;

    public final static int MESSAGE_CORY = 2;

    public final static int MESSAGE_DELETE = 3;

    public final static int MESSAGE_MORE = 4;

    public final static int TAKE_PIC = 5;

    public final static int SELECT_FROM_PHOTOS = 6;

    public final static int PULL_BACK = 7;

    public final static int CLEAR_OFFICIAL_MESSAGE = 8;

    public final static int CLEAR_MATCH_MESSAGE = 9;

    public final static int CLEAR_FANS_MESSAGE = 10;



    /**
     * Compared with MsgTypeEnum.text.getValue() in visible(), and only read there when mFrom is
     * FROM_MESSAGE_LONG_CLICK.
     */
    private int mMessageType;

    /**
     * Source codes for mFrom; each picks one branch of visible(), and a value outside 100 to 104
     * leaves every row as the layout declares it.
     */
    public final static int FROM_MATCH_LIST = 100;

    public final static int FROM_SESSION_CHAT_LIST = 101;

    public final static int FROM_MESSAGE_LONG_CLICK = 102;

    public final static int FROM_ACTION_SELECT_PIC = 103;

    public final static int FROM_PULL_BACK = 104;

    private int mFrom;

    /**
     * 清除item
     */
    View clearItem;

    /**
     * 取消
     */
    View cancel;

    /**
     * 解除匹配
     */
    View unmatch;

    /**
     * 复制
     */
    View messageCopy;

    /**
     * 删除
     */
    View messageDelete;

    /**
     * 更多
     */
    View messageMore;

    /**
     * 拍照
     */
    View takePic;
    /**
     * 从相册选择
     */
    View selectPic;
    /**
     * 拍摄图片，相册选择
     */
    View picAboutContainer;

    /**
     * 撤回
     */
    View pullBackContainer;


    /**
     * Holds the copy, delete and more rows; hidden for every source except
     * FROM_MESSAGE_LONG_CLICK, whose branch leaves it untouched.
     */
    View messageContainer;

    /**
     * 正文点击监听事件
     */
    public OnPopuItemclickListener onPopuItemclickListener;


    public RecentConstactsItemLongClickPopuWindow(Context mContext,int from, int messageType){
        super();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.recentconstacts_long_click_popu_layout  , null);
        setContentView(view);
        setAnimationStyle(0);
        mMessageType = messageType;
        mFrom = from;
        clearItem = view.findViewById(R.id.popu_long_click_item_clear);
        cancel = view.findViewById(R.id.popu_long_click_item_cancel);
        unmatch = view.findViewById(R.id.popu_long_click_item_unmatch);
        pullBackContainer = view.findViewById(R.id.popu_long_click_item_pullback);

        clearItem.setOnClickListener(this);
        unmatch.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pullBackContainer.setOnClickListener(this);

        messageContainer = view.findViewById(R.id.popu_long_click_message_about);
        messageCopy = view.findViewById(R.id.popu_long_click_item_copy);
        messageDelete = view.findViewById(R.id.popu_long_click_item_delete_message);
        messageMore = view.findViewById(R.id.popu_long_click_item_more);

        messageCopy.setOnClickListener(this);
        messageDelete.setOnClickListener(this);
        messageMore.setOnClickListener(this);

        picAboutContainer = view.findViewById(R.id.popu_long_click_item_pic_about_container);
        takePic = view.findViewById(R.id.popu_long_click_item_take_pic);
        selectPic = view.findViewById(R.id.popu_long_click_item_select_pic);
        takePic.setOnClickListener(this);
        selectPic.setOnClickListener(this);

        // Must follow every findViewById above, because visible() dereferences the row fields and
        // would throw a NullPointerException on any still unset.
        visible();

        //点击正文外部Dismiss
        view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On ACTION_UP, a y above the content container's top or below getHeight()
                    // dismisses; e.g. with the container top at 300, a release at y = 120
                    // dismisses and one at y = 450 within the height does not.
                    int height = view.findViewById(R.id.popu_long_click_container).getTop();
                    int y=(int) event.getY();
                    if(event.getAction()==MotionEvent.ACTION_UP){
                        if(y<height || y>getHeight()){
                            dismiss();
                        }
                    }
                    // Returns true for every event so the root keeps getting the rest of each
                    // gesture; without consuming ACTION_DOWN it would never see ACTION_UP.
                    return true;
                }
            });




    }
    /**
     * Lets one popup be reused for another message: with FROM_MESSAGE_LONG_CLICK the copy row then
     * follows the new type.
     */
    public void setmMessageType(int mMessageType){
        this.mMessageType = mMessageType;
        visible();
    }

    /**
     * Each branch sets only the rows it names, so any row it skips keeps the visibility it already
     * had from the layout or an earlier call.
     */
    private void visible(){
        Log.i("lhq","messageType=>>"+mMessageType);
        Log.i("lhq","from=>>"+mFrom);
        if (mFrom == FROM_MATCH_LIST){ //匹配列表
            clearItem.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
        }else if (mFrom == FROM_SESSION_CHAT_LIST){ //聊天列表
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.GONE);
        }else if (mFrom == FROM_MESSAGE_LONG_CLICK){//对话内容详情长按
            unmatch.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            // Example: a message whose type equals MsgTypeEnum.text.getValue() shows copy; any
            // other type, such as an image, hides it.
            if (mMessageType == MsgTypeEnum.text.getValue()){
                messageCopy.setVisibility(View.VISIBLE);
            }else{
                messageCopy.setVisibility(View.GONE);
            }
            pullBackContainer.setVisibility(View.GONE);
        }else if (mFrom == FROM_ACTION_SELECT_PIC){//拍摄图片，从相册选择
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.VISIBLE);
            pullBackContainer.setVisibility(View.GONE);
        }else if (mFrom == FROM_PULL_BACK){//撤回
            messageCopy.setVisibility(View.GONE);
            unmatch.setVisibility(View.GONE);
            messageContainer.setVisibility(View.GONE);
            clearItem.setVisibility(View.GONE);
            picAboutContainer.setVisibility(View.GONE);
            pullBackContainer.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Every row except cancel reports its constant before dismissing; with no listener set, the
     * matched tap still dismisses.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popu_long_click_item_cancel){
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_clear){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(CLEAR_CURRENT_ITEM);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_unmatch){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(UNMATCH_FRIEND);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_copy){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(MESSAGE_CORY);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_delete_message){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(MESSAGE_DELETE);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_more){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(MESSAGE_MORE);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_take_pic){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(TAKE_PIC);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_select_pic){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_select_pic){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(SELECT_FROM_PHOTOS);
            }
            dismiss();
        }else if (view.getId() == R.id.popu_long_click_item_pullback){
            if (onPopuItemclickListener != null){
                onPopuItemclickListener.click(PULL_BACK);
            }
            dismiss();
        }
    }

    public interface OnPopuItemclickListener{
        public void click(int itemType);
    }

    public void setOnPopuItemclickListener(OnPopuItemclickListener itemclickListener){
        this.onPopuItemclickListener = itemclickListener;
    }


}

/*
 * Provides a profile editing screen that covers a draggable photo album, nickname,
 * self-introduction, industry, six tag groups and a list of answers. onCreate asks the server for
 * the user info and the photos. Choosing a photo goes from the gallery or camera to a clip screen,
 * then the file's bytes are read, the slot is previewed and the bytes are uploaded, and the
 * returned key is stored in photoKeys under that slot index. Saving sends the keys, sorted by
 * slot, as a comma list. Each child editor reports back through onActivityResult by request code,
 * which either updates one field or reloads the user info.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.base.ui.view.LoadingDialog;
import com.zenroro.club.bean.http.UserCenterResponse;
import com.zenroro.club.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.bean.http.my.UserPhotoResponse;
import com.zenroro.club.bean.login.UserLoginInfoHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.like.view.MyFlowLayout;
import com.zenroro.club.my.view.AnswerAdapter;
import com.zenroro.club.my.view.CropImageBuilder;
import com.zenroro.club.my.view.DraggableSquareView;
import com.zenroro.club.my.view.NoScrollListView;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.DeviceUtils;
import com.zenroro.club.utils.FileUtils;
import com.zenroro.club.utils.PhotoPathHelper;
import com.zenroro.club.utils.UploadListener;
import com.zenroro.club.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the click handler for its header menus and the UploadListener for UploadUtil, so
 * upload progress and results arrive through onTotalSize, onProgress and onResult.
 */
public class EditUserAlbumActivity extends BaseActivity implements View.OnClickListener, UploadListener {
    NoScrollListView answerListView;
    LoadingDialog loadingDialog;
    PhotoPathHelper photoPathHelper;
    ButtonDialog buttonDialog;
    private TextView cancelButton, saveButton;
    private RelativeLayout introMenu;
    private RelativeLayout industryMenu;
    private RelativeLayout topMenu;
    private RelativeLayout[] tagMenus = new RelativeLayout[6];
    private RelativeLayout addChatMenu;
    /**
     * Slot of the album being edited; pickFromGallery or pickFromCamera must set it before the
     * picker opens, because the activity result does not carry it back.
     */
    int currentIndex;
    /**
     * Bytes of the last clipped image. Starts empty so upload can tell whether any image has been
     * chosen.
     */
    byte[] imageBytes = new byte[0];
    /**
     * True when the chosen image replaces an existing slot rather than filling a new one;
     * handleClipResult reads it.
     */
    boolean replacing;
    List<UserPhotoResponse.UserPhoto> photoList = new ArrayList<UserPhotoResponse.UserPhoto>();
    /**
     * Maps album slot index to the server key of the photo in that slot. Slots can be missing or
     * hold null, and joinKeys and saveAlbum skip null values.
     */
    HashMap<Integer, String> photoKeys = new HashMap<Integer, String>();
    private HashMap<Integer, byte[]> photoBytes = new HashMap();
    /**
     * FIFO of slot indexes, one per started upload, so each response is bound to the slot that
     * started it even if currentIndex has moved on.
     */
    private List<Integer> pendingIndexes = new ArrayList();
    private List<Integer> pendingIds = new ArrayList();
    UserPhotoResponse.UserPhoto selectedPhoto, newPhoto;
    /**
     * originalKeys holds the joined keys as loaded from the server; the cancel button compares
     * currentKeys against it to decide whether to warn.
     */
    private java.lang.String nickname, avatarKey, photoPath, birthday, starName, intro, currentKeys, originalKeys;
    private int tradeId;
    int sex, userSex;
    private ImageView authImage;
    ToUserRoomInfoResponse.tableTag[] tags = new ToUserRoomInfoResponse.tableTag[6];
    /**
     * tagLists and tagIdLists each have one entry per tag group, in the same order as tagTables
     * and tagMenus: index 0 to 5.
     */
    private List<ToUserRoomInfoResponse.table>[] tagLists = new List[6];
    private MyFlowLayout[] tagTables = new MyFlowLayout[6];
    ArrayList<String>[] tagIdLists = new ArrayList[6];
    private TextView usernameText;
    private TextView sexText;
    private TextView levelText;
    private TextView charmText;
    private TextView introText;
    private TextView industryText;
    DraggableSquareView squareView;
    private int counter = 0;
    List<ToUserRoomInfoResponse.Answer> answers = new ArrayList<ToUserRoomInfoResponse.Answer>();
    AnswerAdapter answerAdapter;
    private UserLoginInfoHelper loginInfoHelper;
    private Handler handler = new EditAlbumHandler(this);

    /**
     * The tag lists are filled after the two server requests are sent, and showUserInfo appends to
     * tagIdLists[i], so those lists have to exist before a response is handled.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edituseralbum);
        initViews();
        loadUserInfo();
        loadPhotos();
        photoPathHelper = new PhotoPathHelper(this);
        loginInfoHelper = UserLoginInfoHelper.getInstance();
        // Gives each of the six tag groups an empty list of tags and of selected ids.
        for (int i = 0; i < 6; i++) {
            tagLists[i] = new ArrayList<ToUserRoomInfoResponse.table>();
            tagIdLists[i] = new ArrayList<String>();
        }
        // Sort changes from the album grid are delivered to an AlbumListEditor bound to this
        // activity.
        squareView.setOnPhotoSortListener(new AlbumListEditor(this));
    }

    /**
     * Looks up every view and connects the fixed menus to onClick; the six tag menus get their
     * listeners later, in showUserInfo, once the tag data is known.
     */
    public void initViews() {
        answerListView = (NoScrollListView) findViewById(R.id.listview_answer);
        authImage = (ImageView) findViewById(R.id.like_user_authentication);
        topMenu = (RelativeLayout) findViewById(R.id.topmenu);
        addChatMenu = (RelativeLayout) findViewById(R.id.addchatmenu);
        squareView = (DraggableSquareView) findViewById(R.id.drag_square);
        cancelButton = (TextView) findViewById(R.id.canclebtn);
        saveButton = (TextView) findViewById(R.id.yesbtn);
        introMenu = (RelativeLayout) findViewById(R.id.introducetitlemenu);
        industryMenu = (RelativeLayout) findViewById(R.id.industrytitlemenu);
        usernameText = (TextView) findViewById(R.id.username);
        sexText = (TextView) findViewById(R.id.userbottomsex);
        levelText = (TextView) findViewById(R.id.like_user_lv);
        charmText = (TextView) findViewById(R.id.like_user_charm);
        introText = (TextView) findViewById(R.id.constellation);
        industryText = (TextView) findViewById(R.id.industry);
        tagTables[0] = (MyFlowLayout) findViewById(R.id.motionimgtable);
        tagTables[1] = (MyFlowLayout) findViewById(R.id.deliciousfoodtable);
        tagTables[2] = (MyFlowLayout) findViewById(R.id.mucistable);
        tagTables[3] = (MyFlowLayout) findViewById(R.id.booktable);
        tagTables[4] = (MyFlowLayout) findViewById(R.id.traveltable);
        tagTables[5] = (MyFlowLayout) findViewById(R.id.movieltable);
        tagMenus[0] = (RelativeLayout) findViewById(R.id.motionmenu);
        tagMenus[1] = (RelativeLayout) findViewById(R.id.deliciousfoodmenu);
        tagMenus[2] = (RelativeLayout) findViewById(R.id.mucismenu);
        tagMenus[3] = (RelativeLayout) findViewById(R.id.bookmenu);
        tagMenus[4] = (RelativeLayout) findViewById(R.id.travelmenu);
        tagMenus[5] = (RelativeLayout) findViewById(R.id.moviemenu);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        introMenu.setOnClickListener(this);
        addChatMenu.setOnClickListener(this);
        industryMenu.setOnClickListener(this);
        topMenu.setOnClickListener(this);
    }

    /**
     * Stores the slot, the replace flag and the photo before the gallery opens, because the result
     * handling later reads them from fields.
     */
    public void pickFromGallery(int currrentIndex, boolean replacing, UserPhotoResponse.UserPhoto photo) {
        this.currentIndex = currrentIndex;
        this.replacing = replacing;
        selectedPhoto = photo;
        openGallery();
    }

    /**
     * Same as pickFromGallery, but the image comes from the camera.
     */
    public void pickFromCamera(int currrentIndex, boolean replacing, UserPhotoResponse.UserPhoto photo) {
        this.currentIndex = currrentIndex;
        this.replacing = replacing;
        selectedPhoto = photo;
        openCamera();
    }

    public void openGallery() {
        // Request code 1: the result is resolved to a file path through photoPathHelper and sent
        // to the clip screen.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    public void openCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes to the fixed path from photoPathHelper, and the request code 0 branch
        // reads that same path back, so both calls must agree.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPathHelper.getCameraImagePath())));
        startActivityForResult(getImageByCamera, 0);
    }

    @Override public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9162 sends the returned Uri to the square cropper, and the cropper's result
        // comes back under 6709.
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            Uri sourceUri = data.getData();
            cropImage(sourceUri);
        } else if (requestCode == 6709) {
            // Unlike the other branches, this one runs for any result code; handleClipResult
            // separates success from the 404 error case.
            handleClipResult(resultCode, data);
        } else if (requestCode == 9457 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The industry editor returns both a display name and the id, and the id is what gets
            // passed back when the editor is opened again.
            String tradeName = bundle.getString("tradeName");
            tradeId = bundle.getInt("tradeid");
            industryText.setText(tradeName);
        } else if (requestCode == 9458 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            intro = bundle.getString("intro");
            introText.setText(intro);
        } else if (requestCode == 9459 && resultCode == RESULT_OK) {
            // showUserInfo appends ids to tagIdLists, so the lists are cleared here first;
            // otherwise reloading would duplicate every id.
            for (int i = 0; i < 6; i++) {
                tagLists[i] = new ArrayList<ToUserRoomInfoResponse.table>();
                tagIdLists[i] = new ArrayList<String>();
            }
            loadUserInfo();
        } else if (requestCode == 9460 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            nickname = bundle.getString("updatename");
            usernameText.setText(nickname);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Gallery result, request 1: the picked image's path goes to the clip screen, which
            // answers under request 2.
            openClipActivity(photoPathHelper.getImagePath(data));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            // Clip result, request 2: handleClipResult reads the "path" extra itself.
            handleClipResult(resultCode, data);
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Camera result, request 0: the camera has already written the file to the shared
            // path.
            openClipActivity(photoPathHelper.getCameraImagePath());
        } else if ((requestCode == 9461 || requestCode == 9462) && resultCode == RESULT_OK) {
            for (int i = 0; i < 6; i++) {
                tagLists[i] = new ArrayList<ToUserRoomInfoResponse.table>();
                tagIdLists[i] = new ArrayList<String>();
            }
            loadUserInfo();
        }
    }

    public void openClipActivity(String path) {
        Intent intent = new Intent(this, PhotoClipActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 2);
    }

    private void cropImage(Uri source) {
        // Adding the current time to the file name gives each crop its own file in the cache
        // directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        CropImageBuilder.of(source, destination).asSquare().start(this);
    }

    /**
     * Handles a finished clip or crop. On success it drops the old key when replacing, loads the
     * image bytes, sends message 1 to the handler and previews the local file in the slot. A 404
     * result shows the cropper's error message.
     */
    private void handleClipResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            if (replacing) {
                Log.d("mr", "imageStatus" + currentIndex);
                // The old key is removed so that, until the new upload returns, the slot has no
                // key and is left out of any save.
                photoKeys.remove(currentIndex);
            }
            photoPath = result.getStringExtra("path");
            try {
                imageBytes = FileUtils.readFileBytes(photoPath);
                // Message 1 is sent only after the bytes have been read; if reading throws, no
                // message is sent, but the preview below is still set.
                handler.sendEmptyMessage(1);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("mr", "--------------Exception--------" + ex.getMessage(), ex);
            }
            newPhoto = new UserPhotoResponse.UserPhoto();
            // A pid of "-1" and a local file path as the image URL mark this entry as a photo that
            // exists only on the device so far.
            newPhoto.setPid("-1");
            newPhoto.setImg_url(photoPath);
            squareView.setPhoto(currentIndex, newPhoto, replacing);
        } else if (resultCode == 404) {
            Toast.makeText(this, CropImageBuilder.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the platform name and app version code to the user parameters before the upload.
     */
    public void uploadPhoto() {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("deviceSystemName", "android");
        params.put("version_code", DeviceUtils.getVersionCode(this) + "");
        upload(params);
    }

    private void upload(HashMap<String, String> params) {
        // Shows a "no changes" toast when the map has at most two entries and no image bytes are
        // loaded; otherwise the upload starts.
        if (params.size() <= 2 && imageBytes.length == 0) {
            AppUtils.showToast(this, "未作任何修改！！！");
        } else {
            UploadUtil u = UploadUtil.getInstance();
            u.setListener(this);
            // The slot is queued before the upload starts so that onUploadResponse can pop it in
            // the same order.
            pendingIndexes.add(currentIndex);
            // The remote file name is the current time in milliseconds followed by the user id,
            // and the upload goes to the album category.
            u.upload(imageBytes, System.currentTimeMillis() + String.valueOf(UserSession.getInstance().getUid()), "album", ServerConfig.buildUrl("/photo/upload_photo"), params);
        }
    }

    protected void onUploadResponse(String response) {
        Logger.getInstance().debug(response);
        // Takes the oldest pending slot; if the queue is empty it falls back to the current slot.
        // Example: two uploads started for slots 1 then 3 pop as 1, then 3.
        int index = pendingIndexes.isEmpty() ? currentIndex : pendingIndexes.remove(0);
        try {
            UserCenterResponse responseData = new Gson().fromJson(response, UserCenterResponse.class);
            if (responseData == null) {
                AppUtils.showToast(this, getResources().getString(R.string.fail_to_net));
                return;
            } else {
                // A result of 1 binds the returned key to the slot the upload was started for. Any
                // other result shows a failure toast.
                if (responseData.getResult() == 1) {
                    String key = responseData.getData().getKey();
                    // A later save picks up this key for the slot, because saveAlbum reads
                    // photoKeys.
                    photoKeys.put(index, key);
                } else {
                    AppUtils.showToast(this, "更换失败，请重试");
                }
            }
        } catch (JsonSyntaxException ex) {
            // Unparseable JSON shows the same failure toast, and no key is stored for the slot.
            AppUtils.showToast(this, "更换失败，请重试");
            return;
        }
    }

    /**
     * Reuses the existing dialog or creates one. Errors from show are caught and printed, so an
     * activity that is closing does not crash here.
     */
    @Override public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        try {
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The dialog is dropped after dismissal, so the next showLoading builds a new one.
            loadingDialog = null;
        }
    }

    /**
     * Closes the loading dialog and passes the upload count and response text to the handler as
     * message 2.
     */
    @Override public void onResult(int count, String response) {
        hideLoading();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = count;
        msg.obj = response;
        handler.sendMessage(msg);
    }

    /**
     * Forwards upload progress to the handler as message 4.
     */
    @Override public void onProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    /**
     * Forwards the total upload size to the handler as message 3.
     */
    @Override public void onTotalSize(int total) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = total;
        handler.sendMessage(msg);
    }

    public void loadPhotos() {
        HashMap<String, String> params = AppUtils.getUserParams();
        // The response goes to UserPhotoCallback, which is bound to this activity and parses it as
        // UserPhotoResponse.
        ApiClient.post(ServerConfig.buildUrl("/photo/get_photo"), new RequestParams(params), new UserPhotoCallback(this, UserPhotoResponse.class));
    }

    /**
     * Fills slots 0 to n-1 in server order and records each key. originalKeys is rebuilt on each
     * pass, so after the loop it equals joinKeys of all n keys. With no photos it stays null, and
     * the cancel button then closes without asking.
     */
    public void showPhotos(List<UserPhotoResponse.UserPhoto> photos) {
        for (int i = 0; i < photos.size(); i++) {
            photoKeys.put(i, photos.get(i).getKey());
            squareView.setPhoto(i, photos.get(i), false);
            originalKeys = joinKeys(photoKeys);
        }
    }

    /**
     * Sends the album's final key list to the server; the comma list comes from saveAlbum.
     */
    public void loadServerPhotos(String keys) {
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("keys", keys);
        ApiClient.post(ServerConfig.buildUrl("/photo/server_photo"), new RequestParams(params), new SaveAlbumCallback(this, UserPhotoResponse.class));
    }

    public void loadUserInfo() {
        HashMap<String, String> params = AppUtils.getUserParams();
        // Loads the profile data; the response goes to RoomInfoCallback, bound to this activity.
        ApiClient.post(ServerConfig.buildUrl("/account/userinfo"), new RequestParams(params), new RoomInfoCallback(this, ToUserRoomInfoResponse.class));
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the header and editors from the server profile. It keeps the name, birthday, star
     * sign, sex, intro and trade id in fields, because the child editors are opened with those
     * values.
     */
    public void showUserInfo(ToUserRoomInfoResponse.TouserRoom data) {

        nickname = data.getNickname();
        // A null or empty nickname leaves the current text as it is.
        if (nickname != null && !nickname.equals("")) {
            usernameText.setText(data.getNickname());
        }
        birthday = data.getBirthday();
        starName = data.getStarname();
        userSex = data.getSex();
        // Sex 1 shows the boy icon with the wealth level; any other value shows the girl icon with
        // the charm level.
        if (data.getSex() == 1) {
            sexText.setBackgroundResource(R.drawable.boy);
            levelText.setBackgroundResource(R.drawable.like_user_lv);
            levelText.setText(data.getWealthLevel() + "");
        } else {
            sexText.setBackgroundResource(R.drawable.girl);
            levelText.setBackgroundResource(R.drawable.like_user_charm);
            levelText.setText(data.getCharmLevel() + "");
        }

        if (data.getIsVerfy() == 1) {
            authImage.setImageResource(R.drawable.auth);
        } else {
            authImage.setImageResource(R.drawable.auth_none);
        }
        // The sex badge's text is the age, and the icon set above carries the sex.
        sexText.setText(data.getAge() + "");
        charmText.setText(data.getCharmLevel() + "");
        intro = data.getIntro();
        sex = data.getSex();
        introText.setText(data.getIntro());
        if (data.getTrade() != null) {
            industryText.setText(data.getTrade().getName());
            tradeId = data.getTrade().getTrade_id();
        }
        // The answer list and its item listeners are set up only when there is at least one
        // answer.
        answers = data.getAnswer();
        if (answers != null && answers.size() > 0) {
            answerAdapter = new AnswerAdapter(this, answers);
            answerListView.setAdapter(answerAdapter);

            answerListView.setOnItemClickListener(new AnswerItemClickListener(this));
            answerListView.setOnItemLongClickListener(new AnswerItemLongClickListener(this));
        }

        tags = data.getTag();

        // Tag group i is drawn into tagTables[i]. A group with a null tag list or an empty one has
        // its table cleared and adds no ids, so any old chips are removed.
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].getTags() != null) {
                tagTables[i].removeAllViews();
                if (tags[i].getTags().size() > 0) {
                    tagLists[i] = tags[i].getTags();
                    for (int j = 0; j < tagLists[i].size(); j++) {
                        // Appends rather than replaces, which is why callers clear tagIdLists
                        // before a reload.
                        tagIdLists[i].add(tagLists[i].get(j).getId());
                        // Each chip is inflated with the table as parent for layout params but not
                        // attached, then added explicitly.
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.mytextview, tagTables[i], false);
                        textView.setText(tagLists[i].get(j).getName());
                        tagTables[i].addView(textView);
                    }
                }
            } else {
                tagTables[i].removeAllViews();
            }

        }

        // The six tag menus are rebound on every load, so each handler works with the current tags
        // array.
        tagMenus[0].setOnClickListener(MotionTagClickListener.create(this));
        tagMenus[1].setOnClickListener(FoodTagClickListener.create(this));
        tagMenus[2].setOnClickListener(MusicTagClickListener.create(this));
        tagMenus[3].setOnClickListener(BookTagClickListener.create(this));
        tagMenus[4].setOnClickListener(new TravelTagClickListener(this));
        tagMenus[5].setOnClickListener(new MovieTagClickListener(this));
    }

    /**
     * Opens the tag picker for group 0 with its title, id, the user's sex and the currently
     * selected ids. The result, 9459, clears and reloads the tags. The following three methods do
     * the same for groups 1 to 3.
     */
    final void openMotionTagEditor(View v) {
        Intent intent = new Intent(this, MotionActivity.class);
        intent.putExtra("tagtitle", tags[0].getName());
        intent.putExtra("sex", sex);
        intent.putExtra("tagid", tags[0].getId());
        intent.putStringArrayListExtra("SelectedtagId", tagIdLists[0]);
        startActivityForResult(intent, 9459);
    }

    void openDeliciousFoodTagEditor(View v) {
        Intent intent = new Intent(this, MotionActivity.class);
        intent.putExtra("tagtitle", tags[1].getName());
        intent.putExtra("tagid", tags[1].getId());
        intent.putExtra("sex", sex);
        intent.putStringArrayListExtra("SelectedtagId", tagIdLists[1]);
        startActivityForResult(intent, 9459);
    }

    void openMusicTagEditor(View v) {
        Intent intent = new Intent(this, MotionActivity.class);
        intent.putExtra("tagtitle", tags[2].getName());
        intent.putExtra("tagid", tags[2].getId());
        intent.putExtra("sex", sex);
        intent.putStringArrayListExtra("SelectedtagId", tagIdLists[2]);
        startActivityForResult(intent, 9459);
    }

    void openBookTagEditor(View v) {
        Intent intent = new Intent(this, MotionActivity.class);
        intent.putExtra("tagtitle", tags[3].getName());
        intent.putExtra("tagid", tags[3].getId());
        intent.putExtra("sex", sex);
        intent.putStringArrayListExtra("SelectedtagId", tagIdLists[3]);
        startActivityForResult(intent, 9459);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canclebtn:

                // Compares the keys as they are now with those loaded from the server. If they
                // differ, a save or discard dialog appears; if they match or either is null, the
                // screen closes.
                currentKeys = joinKeys(photoKeys);
                if (currentKeys != null && originalKeys != null) {
                    if (!currentKeys.equals(originalKeys)) {
                        buttonDialog = new ButtonDialog(this);
                        buttonDialog.setCanceledOnTouchOutside(false);
                        buttonDialog.setMessage("你确定放弃保存修改内容吗?");
                        buttonDialog.setPositiveButton(getResources().getString(R.string.save), new DialogConfirmClickListener(this));
                        buttonDialog.setNegativeButton(getResources().getString(R.string.giveup), new DialogDismissClickListener(this));
                        buttonDialog.show();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            case R.id.yesbtn:
                saveAlbum();
                break;

            case R.id.topmenu:
                Intent intent4 = new Intent(this, UserBasicDataActivity.class);
                intent4.putExtra("name", nickname);
                intent4.putExtra("userBirthday", birthday);
                intent4.putExtra("userStar", starName);
                // Passes the extra key "userSexr" exactly as spelled here; the basic data screen
                // must read the same key.
                intent4.putExtra("userSexr", userSex);
                startActivityForResult(intent4, 9460);
                break;
            case R.id.introducetitlemenu:
                Intent intent = new Intent(this, IntroduceOneselfActivity.class);
                intent.putExtra("sex", sex);
                intent.putExtra("intro", intro);
                startActivityForResult(intent, 9458);
                break;
            case R.id.industrytitlemenu:
                Intent intent2 = new Intent(this, IndustryChoiceActivity.class);
                intent2.putExtra("sex", sex);
                intent2.putExtra("tradeid", tradeId);
                startActivityForResult(intent2, 9457);
                break;
            case R.id.addchatmenu:
                Intent intent3 = new Intent(this, AddProblemAcitivty.class);
                // Request 9461: on success, onActivityResult reloads the profile so the new
                // question shows up.
                startActivityForResult(intent3, 9461);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog and sends the album's keys, ordered by slot, to the server. For
     * example, {2:"c", 0:"a", 1:null} sends "a,c".
     */
    public void saveAlbum() {
        showLoading();
        StringBuilder stringBuilder = new StringBuilder();

        Object[] keys = photoKeys.keySet().toArray();
        if (keys.length > 0) {
            // Sorting the boxed Integer keys orders them by slot, since Integer has a natural
            // ordering.
            Arrays.sort(keys);
            // the first photo in order becomes the avatar
            avatarKey = photoKeys.get(keys[0]);
            UserSession session = UserSession.getInstance();
            session.setAccount("http://images.example/" + avatarKey);
            // Saves the updated session locally, together with its current token.
            loginInfoHelper.saveUserInfo(session, session.getToken());
            for (int i = 0; i < keys.length; i++) {
                if (photoKeys.get(keys[i]) != null) {
                    stringBuilder.append(photoKeys.get(keys[i]) + ",");
                    Log.d("mr", "=-=======updateOrSavePis=========" + photoKeys.get(keys[i]));
                }
            }
            String updateOrSavePis = stringBuilder.toString();
            // The trailing comma is cut off. When every value is null the builder is empty, and a
            // lone comma is sent instead, the same as for an empty album.
            loadServerPhotos(updateOrSavePis.isEmpty() ? "," : updateOrSavePis.substring(0, updateOrSavePis.length() - 1));
        } else {
            loadServerPhotos(",");
        }
    }

    /**
     * Joins the map's non-null values in ascending key order, each followed by a comma; for
     * example {1:"b", 0:"a"} gives "a,b,". An empty map returns null, while a map whose values are
     * all null returns an empty string.
     */
    public String joinKeys(HashMap<Integer, String> params) {
        String keysStr = null;
        StringBuilder stringBuilder1 = new StringBuilder();
        Object[] keys = params.keySet().toArray();
        if (keys.length > 0) {
            Arrays.sort(keys);
            for (int i = 0; i < keys.length; i++) {
                if (params.get(keys[i]) != null) {
                    stringBuilder1.append(params.get(keys[i]) + ",");
                }
            }
            keysStr = stringBuilder1.toString();
        }
        return keysStr;

    }


    /**
     * Deletes an answer by its query id; the answer object is also passed to DeleteAnswerCallback.
     */
    public void deleteAnswer(ToUserRoomInfoResponse.Answer answer) {
        HashMap<String, String> param = AppUtils.getUserParams();
        param.put("id", answer.getQuery_id() + "");
        ApiClient.post(ServerConfig.buildUrl("/account/delete_answer"), new RequestParams(param), new DeleteAnswerCallback(this, UserPhotoResponse.class, answer));
    }

}

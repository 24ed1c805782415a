package com.zenroro.club.my.activity;

import com.zenroro.club.bean.http.my.UserPhotoResponse;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;

/**
 * Handles the reply to the user photo request.
 */
class UserPhotoCallback extends JsonResponseHandler {
    final EditUserAlbumActivity activity;

    UserPhotoCallback(EditUserAlbumActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse hbrVar) {
        // Only result 1 is acted on. Other results leave the grid untouched.
        if (hbrVar.getResult() == 1) {
            UserPhotoResponse userPhotoResponse = (UserPhotoResponse) hbrVar;
            if (userPhotoResponse.getData() != null) {
                // The fetched list replaces activity.photoList rather than being merged into it,
                // and the same list is then drawn.
                this.activity.photoList = userPhotoResponse.getData();
                this.activity.showPhotos(this.activity.photoList);
            } else {
                // With no photo data, slot 0 gets a placeholder UserPhoto carrying the fixed
                // marker string as its URL. activity.photoList is left as it was.
                UserPhotoResponse.UserPhoto userPhoto = new UserPhotoResponse.UserPhoto();
                userPhoto.setImg_url("默认");
                this.activity.squareView.setPhoto(0, userPhoto, false);
            }
        }
    }
}

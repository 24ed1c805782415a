/*
 * Screen for editing the user's nickname and birthday. onCreate reads the nickname, a "Y/M/D"
 * birthday, the zodiac label and sex from intent extras, fills the views and turns three wheel
 * pickers to the stored date. Confirming the pickers writes a display label into birthdayText and
 * the value to send into its tag. Saving compares both fields with the extras and posts only what
 * changed, each through its own request and callback.
 */
package com.zenroro.club.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.R;
import com.zenroro.club.base.ui.acitivity.BaseActivity;
import com.zenroro.club.base.ui.view.PickerScrollView;
import com.zenroro.club.bean.Pickers;
import com.zenroro.club.bean.http.my.UpdateNameResponse;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserBasicDataActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout saveLayout, backLayout, birthdayMenu;
    private TextView birthdayText, sexText, pickerOkButton;
    private RelativeLayout pickerLayout;
    EditText nameEdit;
    private PickerScrollView yearPicker, monthPicker, dayPicker;
    private String userNickname, userStar;
    private int sex, birthYear, birthMonth, birthDay;
    /**
     * userBirthday keeps the original extra for change detection, while the tag on birthdayText
     * holds the current value to send.
     */
    private String userBirthday, birthdayLabel;
    private String[] birthdayParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userbasicdata);
        initViews();

        // The sex extra is read under the key "userSexr" and defaults to 0 when absent.
        userNickname = getIntent().getStringExtra("name");
        userBirthday = getIntent().getStringExtra("userBirthday");
        userStar = getIntent().getStringExtra("userStar");
        sex = getIntent().getIntExtra("userSexr", 0);
        // A birthday such as "1995/3/8" splits into year 1995, month 3 and day 8. Without one,
        // birthYear, birthMonth and birthDay stay 0.
        if (null != userBirthday && !userBirthday.equals("")) {
            birthdayParts = userBirthday.split("/");
            birthYear = Integer.valueOf(birthdayParts[0]);
            birthMonth = Integer.valueOf(birthdayParts[1]);
            birthDay = Integer.valueOf(birthdayParts[2]);
        }

        nameEdit.setHint(userNickname);
        birthdayLabel = userBirthday + "(" + userStar + ")";
        birthdayText.setText(userBirthday + "(" + userStar + ")");
        // The tag starts as the unchanged extra, so isBirthdayChanged reports no change until a
        // date is confirmed in the picker.
        birthdayText.setTag(userBirthday);
        // Any value other than 1, including the default 0 for a missing extra, shows 学妹.
        if (sex == 1) {
            sexText.setText("学长");
        } else {
            sexText.setText("学妹");
        }
        // This must run after the birthday is parsed, because initPickers selects wheel positions
        // from birthYear, birthMonth and birthDay.
        initPickers();
    }

    public void initViews() {
        sexText = (TextView) findViewById(R.id.sexText);
        saveLayout = (RelativeLayout) findViewById(R.id.top_save);
        backLayout = (RelativeLayout) findViewById(R.id.topuserbasic_back);
        nameEdit = (EditText) findViewById(R.id.usernameEditText);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_layout);
        yearPicker = (PickerScrollView) findViewById(R.id.picker_year);
        monthPicker = (PickerScrollView) findViewById(R.id.picker_month);
        dayPicker = (PickerScrollView) findViewById(R.id.picker_day);
        pickerOkButton = (TextView) findViewById(R.id.picker_ok);
        birthdayMenu = (RelativeLayout) findViewById(R.id.birthdaymenu);
        birthdayText = (TextView) findViewById(R.id.birthdayText);
        birthdayMenu.setOnClickListener(this);
        pickerOkButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        // Taps on the name field also go through onClick, which clears its hint.
        nameEdit.setOnClickListener(this);

    }
    /**
     * 初始化日期选择器
     */
    private void initPickers() {
        Calendar mycalendar = Calendar.getInstance();
        int month = mycalendar.get(Calendar.MONTH);
        int myear = mycalendar.get(Calendar.YEAR);
        int myday = mycalendar.get(Calendar.DAY_OF_MONTH);

        List<Pickers> yearList = new ArrayList<>();

        // Years run newest first: index k holds the current year minus k, across 99 entries.
        for (int i = 0; i < 99; i++) {
            yearList.add(new Pickers((myear - i) + "年", (myear - i) + ""));
        }

        yearPicker.setData(yearList);
        // With current year Y and birth year Y-30, the selected index is 30.
        yearPicker.setSelected(myear - birthYear);

        List<Pickers> monthList = new ArrayList<>();
        // Months 1 to 12 sit at index m-1, so month 3 is index 2.
        for (int i = 0; i < 12; i++) {
            monthList.add(new Pickers((i + 1) + "月", (i + 1) + ""));
        }
        monthPicker.setData(monthList);
        monthPicker.setSelected(birthMonth - 1);

        List<Pickers> dayList = new ArrayList<>();
        // Every month offers days 1 to 31, and the choice is not checked against the selected
        // month's length.
        for (int i = 0; i < 31; i++) {
            dayList.add(new Pickers((i + 1) + "日", (i + 1) + ""));
        }
        dayPicker.setData(dayList);
        dayPicker.setSelected(birthDay - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topuserbasic_back:
                final Intent intent = new Intent();
                finish();
                break;
            case R.id.picker_ok:
                // Confirming hides the picker and copies the wheel selection into birthdayText's
                // label and tag.
                pickerLayout.setVisibility(View.GONE);
                saveSelectedBirthday();
                break;
            case R.id.birthdaymenu:
                pickerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.top_save:
                // When both fields changed, the birthday is sent as the tag value and the nickname
                // as typed. This branch and the nickname-only branch do not call finish here,
                // while the birthday-only branch posts and finishes at once.
                if (isNameChanged() && isBirthdayChanged()) {
                    updateBirthday((String) birthdayText.getTag());
                    updateNickname(nameEdit.getText().toString());
                } else if (!isNameChanged() && !isBirthdayChanged()) {
                    finish();
                } else if (isNameChanged() && !isBirthdayChanged()) {
                    updateNickname(nameEdit.getText().toString());
                } else if (!isNameChanged() && isBirthdayChanged()) {
                    updateBirthday((String) birthdayText.getTag());
                    finish();
                } else {
                    finish();
                }
                break;
            // The hint holds the current nickname. Clearing it on tap leaves an empty field that
            // isNameChanged still treats as unchanged.
            case R.id.usernameEditText:
                nameEdit.setCursorVisible(true);
                nameEdit.setHint("");
                break;
        }

    }

    /**
     * Compares the stored nickname with the typed text. An empty field still shows the nickname as
     * its hint until it is tapped, so it counts as unchanged.
     */
    public boolean isNameChanged() {
        String typedName = nameEdit.getText().toString();
        return !typedName.isEmpty() && !userNickname.equals(typedName);
    }

    /**
     * With no original birthday, any tag counts as a change. With original "1995/3/8", a tag of
     * "1995/3/8" or "1995-3-8" counts as unchanged, and "1995-3-9" counts as changed.
     */
    public boolean isBirthdayChanged() {
        if (userBirthday == null) {
            return birthdayText.getTag() != null;
        }
        // The picker writes "Y-M-D" while the extra reads "Y/M/D".
        return !userBirthday.equals(birthdayText.getTag()) && !userBirthday.replace('/', '-').equals(birthdayText.getTag());
    }

    /**
     * 保存并显示选择的日期
     */
    private void saveSelectedBirthday() {
        // Each wheel item's show id is its plain number, such as "1995", "3" or "8", which is
        // parsed back to an int.
        int selectedYear = Integer.valueOf(yearPicker.getCurrentPickers().getShowId());
        int selectedMonth = Integer.valueOf(monthPicker.getCurrentPickers().getShowId());
        int selectedDay = Integer.valueOf(dayPicker.getCurrentPickers().getShowId());
        String star = AppUtils.getZodiacSign(selectedMonth, selectedDay);
        // For 1995, 3 and 8 the label reads "1995/3/8(sign)" and the tag reads "1995-3-8". Neither
        // one pads month or day with a zero.
        String birthday = selectedYear + "/" + selectedMonth + "/" + selectedDay + "(" + star + ")";
        birthdayText.setText(birthday);
        birthdayText.setTag(selectedYear + "-" + selectedMonth + "-" + selectedDay);
    }
    /**
     * 更新用户昵称
     */
    public void updateNickname(String nickname) {
        // Posts the common user parameters plus the nickname, and NicknameUpdateCallback handles
        // the reply.
        String url = ServerConfig.buildUrl("/account/update_nickname");
        HashMap<String, String> params = AppUtils.getUserParams();
        params.put("nickname",nickname);
        RequestParams jsonParams = new RequestParams(params);
        ApiClient.post(url, jsonParams, new NicknameUpdateCallback(this,UpdateNameResponse.class));
    }

    /**
     * 更新用户生日
     */
    public void updateBirthday(String birthday) {
        // Posts the common user parameters plus the birthday string. That string is the tag value:
        // "Y-M-D" once a date has been picked.
        String url = ServerConfig.buildUrl("/account/update_birthday");
        HashMap<String,String> params = AppUtils.getUserParams();
        params.put("birthday",birthday);
        RequestParams jsonParams = new RequestParams(params);
        ApiClient.post(url,jsonParams,new BirthdayUpdateCallback(this,UpdateNameResponse.class));
    }

}

/*
 * Sets up the app once per process: screen metrics, the stored login session, the HTTP client, the
 * NIM SDK with its notification options and user provider, and push. The main process also starts
 * the chat UI kit, a message filter, locale-driven notification texts, incoming call handling and
 * an online-status watcher. When the account goes offline with no auto login while logged in,
 * local login data is wiped, tracked activities are finished and the login screen opens. An
 * incoming call first fetches room data and, if needed, prices over HTTP; only then does the call
 * screen launch.
 */
package com.zenroro.club;

import android.os.Build;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.base.ui.view.ButtonDialog;
import com.zenroro.club.bean.login.ThirdLogin;
import com.zenroro.club.bean.login.ThirdLoginHelper;
import com.zenroro.club.bean.login.UserLoginInfoHelper;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.common.config.GlobalState;
import com.zenroro.club.common.config.ServerConfig;
import com.zenroro.club.common.info.AuthParams;
import com.zenroro.club.common.info.Logger;
import com.zenroro.club.common.net.ApiClient;
import com.zenroro.club.common.net.HttpBaseResponse;
import com.zenroro.club.common.net.JsonResponseHandler;
import com.zenroro.club.home.activity.HomeActivity;
import com.zenroro.club.login.activity.LoginActivity;
import com.zenroro.club.msg.fragment.LogoutHelper;
import com.zenroro.club.msg.fragment.MsgConfig;
import com.zenroro.club.msg.fragment.avchat.AVChatState;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.chat.ChatLauncher;
import com.zenroro.club.msg.fragment.prefs.ImPrefs;
import com.zenroro.club.msg.fragment.prefs.MessageConfig;
import com.zenroro.club.tcp.chat.ChatSocketClient;
import com.zenroro.club.utils.AppUtils;
import com.zenroro.club.utils.Dimens;
import com.zenroro.club.utils.PreferenceUtils;
import com.zenroro.club.utils.SharedPrefs;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.bean.ChatPriceCache;
import com.netease.nim.uikit.bean.ChatPriceResponse;
import com.netease.nim.uikit.bean.EnergyQMDBean;
import com.netease.nim.uikit.bean.EnergyQMDResponse;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.db.KitDBHelper;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class LoveClubApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static LoveClubApplication instance;

	private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
		@Override
		public String makeNotifyContent(String nick, IMMessage message) {
			return null; // 采用SDK默认文案
		}

		@Override
		public String makeTicker(String nick, IMMessage message) {
			return null; // 采用SDK默认文案
		}
	};

	/**
	 * Registered for locale changes only through setLocaleReceiverEnabled(true), which runs in the
	 * main process.
	 */
	private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.getInstance().error("onLowMemory");
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex has to be installed here, before onCreate, so classes in secondary dex files
		// can load.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.getInstance().debug("LoveClubApplication");
		// Stored first so code reached from the later steps can call getInstance.
		instance = this;
		try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// The channel code is read from the manifest's application meta-data and passed on
			// below in text form.
			GlobalState.sequenceNo = applicationInfo.metaData.getInt("MS_CHNANEL_CODE");
			String sequenceNoString = "" + GlobalState.sequenceNo;
			com.e.a.b_2.a(new com.e.a.d_2(this, "YOUR_ANALYTICS_APP_KEY", sequenceNoString));
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is only logged; startup goes on with GlobalState.sequenceNo
			// unchanged.
			Logger.getInstance().logException(e);
		}

		initScreenMetrics();

		// Restores the session for the openId of the last third-party login. A stored user with a
		// non-zero uid is marked logged in. Otherwise, including when none is stored, the
		// singleton session is marked logged out.
		String lastOpenId = ThirdLoginHelper.getInstance(this).getOpenId();
		UserSession info = UserLoginInfoHelper.getInstance(this).getUserinfo(lastOpenId);
		if (info != null && info.getUid() != 0) {
			info.setLoggedIn(true);
		} else {
			UserSession.getInstance().setLoggedIn(false);
		}
		// The HTTP client and message context are set before NIMClient.init, which runs in every
		// process; when buildLoginInfo returns null the SDK starts with no stored login.
		ApiClient.init(getApplicationContext());
		MsgConfig.setContext(this);
		NIMClient.init(this, buildLoginInfo(), buildSDKOptions());
		if (isMainProcess()) {
			// 以下操作只在主进程中进行
			initNimUIKit();
			registerMessageFilter();
			// Notifications are switched on or off by the saved setting each start.
			NIMClient.toggleNotification(MessageConfig.isNotificationEnabled());
			observeIncomingCalls();
			setLocaleReceiverEnabled(true);
			// The final true registers this observer with the SDK.
			NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
					new com.netease.nimlib.sdk.Observer<StatusCode>() {

						@Override
						public void onEvent(StatusCode status) {
							Log.i("tag", "User status changed to: " + status);
							if (status.wontAutoLogin()) {// 被其他端踢掉
								// Nothing happens unless the session is marked logged in.
								if (UserSession.getInstance().isLoggedIn()) {
									clearLoginData();
									// The dialog is built on the application context, so it needs
									// a system window type to appear outside any activity.
									final ButtonDialog dialog = new ButtonDialog(getApplicationContext());
									dialog.setCanceledOnTouchOutside(false);
									dialog.setCancelable(false);
									dialog.setMessage("你的帐号已在其他设备登录，请注意帐号信息安全");
									dialog.setPositiveButton(getResources().getString(R.string.ok),
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// 销毁所有的activity
													dialog.dismiss();
													ActivityStack.finishAllActivities();
													Intent intent = new Intent(LoveClubApplication.this,
															LoginActivity.class);
													// NEW_TASK is required because the start comes from
													// the application context, not an activity.
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													intent.putExtra("from_start_to_login", true);
													startActivity(intent);
												}
											});
									// From API 23 an overlay needs the draw-over-apps permission,
									// and from API 26 the type must be TYPE_APPLICATION_OVERLAY.
									// Without the permission, the message appears as a toast and
									// the login screen opens at once.
									if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getApplicationContext())) {
										dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
										dialog.show();
									} else {
										Toast.makeText(getApplicationContext(), "你的帐号已在其他设备登录，请注意帐号信息安全", Toast.LENGTH_LONG).show();
										ActivityStack.finishAllActivities();
										Intent intent = new Intent(LoveClubApplication.this, LoginActivity.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("from_start_to_login", true);
										startActivity(intent);
									}
								}
							}
						}
					}, true);
		}

		// Push is started only in the main process and the ":pushservice" process.
		if (getApplicationInfo().packageName.equals(AppUtils.getCurrentProcessName(getApplicationContext()))
				|| "com.zenroro.club:pushservice".equals(AppUtils.getCurrentProcessName(getApplicationContext()))) {
			PushManager.getInstance().initialize(this.getApplicationContext());
		}
	}

	/**
	 * Wipes local login state in a fixed order, running the NIM logout and the session reset last,
	 * after the socket, third-party record, database and unread counters are cleared.
	 */
	private void clearLoginData() {
		final String NIMPreference = "file_likeuid";
		final String file_likecacheuid = "file_likecacheuid";
		SharedPrefs prefs = SharedPrefs.create(LoveClubApplication.this, NIMPreference);
		SharedPrefs prefs2 = SharedPrefs.create(LoveClubApplication.this, file_likecacheuid);
		prefs.clear();
		prefs2.clear();

		// The stored login type is read here, before clearLogin() runs below; a type of 2 also
		// logs out the Tencent SDK session.
		ThirdLoginHelper helper = ThirdLoginHelper.getInstance();
		ThirdLogin login = helper.getThirdInfo(helper.getOpenId());
		if (login != null && login.getType() == 2) {
			Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			mTencent.logout(this);
		}
		ChatSocketClient.getInstance().closeAsync();
		helper.clearLogin();
		// 清理数据库
		new KitDBHelper(this).deleteAll();

		// 清理 未读消息数
		SharedPrefs sharedPrefs = SharedPrefs.create(this, "im_message_unread_num");
		// All four unread counters are reset to 0 rather than removed.
		sharedPrefs.put("fans_message_unread_num", 0);
		sharedPrefs.put("match_message_unread_num", 0);
		sharedPrefs.put("official_message_unread_num", 0);
		sharedPrefs.put("super_like_message_unread_num", 0);

		// 清理云信登录数据
		LogoutHelper.logout2();

		UserSession.getInstance().reset();
		PreferenceUtils.removeKey(this, "userLoginFlag");
	}

	/**
	 * Field initializers run when the application object is built, before onCreate, so both
	 * providers exist when buildSDKOptions and initNimUIKit use them.
	 */
	private ContactProvider contactProvider = new FriendContactProvider(this);
	private UserInfoProvider userInfoProvider = new UserInfoProviderImpl(this);

	private LoginInfo buildLoginInfo() {
		// 网易登录
		String account = ImPrefs.getImAccount();
		// Returns null unless both the saved account and token are non-empty. MsgConfig gets the
		// account lowercased while LoginInfo keeps it as saved, e.g. "Alice" → "alice" in
		// MsgConfig.
		String token = ImPrefs.getImToken();
		LoginInfo info = null;
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
			MsgConfig.setAccount(account.toLowerCase());
			info = new LoginInfo(account, token);
		}
		return info;
	}

	private SDKOptions buildSDKOptions() {
		SDKOptions options = new SDKOptions();
		// A saved notification config is reused if present, else a new one. The entrance activity,
		// icon, sound and LED (1000 ms on, 1500 ms off) are overwritten each start, and the result
		// is saved to both MsgConfig and MessageConfig.
		StatusBarNotificationConfig config = MessageConfig.getNotificationConfig();
		if (config == null) {
			config = new StatusBarNotificationConfig();
		}
		config.notificationEntrance = HomeActivity.class;
		config.notificationSmallIconId = R.drawable.avchat_audio_record_icon_checked;
		config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
		config.ledARGB = Color.GREEN;
		config.ledOnMs = 1000;
		config.ledOffMs = 1500;
		options.statusBarNotificationConfig = config;
		MsgConfig.setNotificationConfig(config);
		MessageConfig.saveNotificationConfig(config);
		// 配置保存图片，文件，log等数据的目录
		options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
		options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY"; // 配置数据库加密秘钥
		options.preloadAttach = true;
		// 配置缩略图的尺寸
		options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
		options.userInfoProvider = userInfoProvider;// 配置用户信息提供者

		// 通知栏显示项配置
		options.messageNotifierCustomization = notifierCustomization;
		return options;
	}

	private void observeIncomingCalls() {
		observeIncomingCall(true);
	}

	/**
	 * Each call wraps the callback in a new observer and passes register to AVChatManager. An
	 * incoming call is handed to requestImRoom with the caller's account and the context saved in
	 * MsgConfig.
	 */
	private void observeIncomingCall(boolean register) {
		com.netease.nimlib.sdk.Observer<AVChatData> incomingCallingObserver = new com.netease.nimlib.sdk.Observer<AVChatData>() {
			@Override
			public void onEvent(final AVChatData data) {
				String account = data.getAccount();
				requestImRoom(account, MsgConfig.getContext(), data);
			}
		};
		AVChatManager.getInstance().observeIncomingCall(incomingCallingObserver, register);
	}

	private void requestImRoom(final String touid, final Context context, final AVChatData data) {
		// With an empty caller account no request is sent and the call screen is never opened.
		if (TextUtils.isEmpty(touid)) {
			return;
		}
		Map<String, String> params = AuthParams.buildAuthParams();
		params.put("touid", touid);
		ApiClient.post(ServerConfig.buildUrl("/im/msg/imroom"), new RequestParams(params),
				new JsonResponseHandler(EnergyQMDResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						if (response.getResult() == 1) {
							boolean b = false;
							EnergyQMDResponse r = (EnergyQMDResponse) response;
							if (r != null && r.getData() != null) {
								// The response data is copied into a new bean cached in
								// ToUserCache, which the price lookups below read back.
								EnergyQMDBean bean = new EnergyQMDBean();
								bean.setCharmLevel(r.getData().getCharmLevel());
								bean.setCoin(r.getData().getCoin());
								bean.setSexLabel(r.getData().getSexLabel());
								bean.setSweetLevel(r.getData().getSweetLevel());
								bean.setTo(r.getData().getTo());
								bean.setRate(r.getData().getRate());
								bean.setBeanRate(r.getData().getBeanRate());
								ToUserCache.getInstance().setBean(bean);
								// Audio calls take the recharge threshold from voiceMin, other
								// call types from liveMin, in the price bean matching the
								// response's charm level. If no bean matches that level, the
								// method returns without launching.
								if (data.getChatType().getValue() == AVChatType.AUDIO.getValue()) {
									if (ToUserCache.getInstance().getBean() != null
											&& ChatPriceCache.getInstance().getBeanByCharmLevel(
													ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
										ToUserCache.getInstance()
												.setNeedRecharge(
														ChatPriceCache.getInstance()
																.getBeanByCharmLevel(ToUserCache.getInstance()
																		.getBean().getCharmLevel())
																.getVoiceMin());
									} else {
										return;
									}
								} else {
									if (ToUserCache.getInstance().getBean() != null
											&& ChatPriceCache.getInstance().getBeanByCharmLevel(
													ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
										ToUserCache.getInstance()
												.setNeedRecharge(
														ChatPriceCache.getInstance()
																.getBeanByCharmLevel(ToUserCache.getInstance()
																		.getBean().getCharmLevel())
																.getLiveMin());
									} else {
										return;
									}

								}

								// When sexLabel is 1 and getTo()'s sex is 2, the coin balance
								// decides. A coin of 0 shows a toast and stops, while a coin of 5
								// sets b to true for the call screen. In all other cases b stays
								// false.
								if (r.getData().getSexLabel() == 1 && r.getData().getTo().getSex() == 2) {
									if (r.getData().getCoin() <= 0) {
										Toast.makeText(context, "你的账户余额不足,请充值!", Toast.LENGTH_SHORT).show();
										return;
									} else {
										b = true;
									}
								}
								// With prices already cached the call screen opens now; otherwise
								// requestChatPrice fetches them first and opens it.
								if (ChatPriceCache.getInstance().getBean() != null) {
									AVChatState.getInstance().setChatting(true);
									AVChatActivity.launchIncoming(MsgConfig.getContext(), data, 0, b);
								} else {
									requestChatPrice(data, b);
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable error) {
					}
				});
	}

	/**
	 * Caches the price config and then opens the incoming call screen. When the result is not 1,
	 * or the request fails, the failure is logged and the call screen is not opened.
	 */
	public void requestChatPrice(final AVChatData data, final boolean isCharge) {
		HashMap<String, String> map = AuthParams.buildAuthParams();
		ApiClient.post(ServerConfig.buildUrl("/im/msg/price_cfg"), new RequestParams(map),
				new JsonResponseHandler(ChatPriceResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						if (response.getResult() == 1) {
							ChatPriceResponse res = (ChatPriceResponse) response;
							if (res != null) {
								ChatPriceCache.getInstance().setBean(res.getData());

								data.getExtra();
								AVChatState.getInstance().setChatting(true);
								AVChatActivity.launchIncoming(MsgConfig.getContext(), data, 0, isCharge);
							}
						} else {
							Logger.getInstance().error("price_cfg result: " + response.getResult());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						Logger.getInstance().error("price_cfg request failed");
					}
				});
	}

	/**
	 * updateNimStrings runs before registering so the SDK has current-locale texts at once.
	 * Passing false unregisters, which throws IllegalArgumentException if the receiver was never
	 * registered.
	 */
	private void setLocaleReceiverEnabled(boolean enabled) {
		if (enabled) {
			updateNimStrings();
			IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
			registerReceiver(localeReceiver, filter);
		} else {
			unregisterReceiver(localeReceiver);
		}
	}

	final void updateNimStrings() {
		// Every status-bar text listed here is loaded from this app's resources, so it follows the
		// current locale.
		NimStrings strings = new NimStrings();
		strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
		strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
		strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
		strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
		strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
		strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
		strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
		strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
		strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
		strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
		strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
		NIMClient.updateStrings(strings);
	}

	/**
	 * 初始化云信UI组件
	 */
	private void initNimUIKit() {
		// 初始化，需要传入用户信息提供者
		NimUIKit.init(this, userInfoProvider, contactProvider);

		ChatLauncher.init();
	}

	private void registerMessageFilter() {
		// Registered only from the main-process branch of onCreate.
		NIMClient.getService(MsgService.class).registerIMMessageFilter(new TeamMessageFilter(this));
	}

	/**
	 * 判断是否是主进程
	 */
	public boolean isMainProcess() {
		// Other processes carry a suffix, e.g. "com.zenroro.club:pushservice", so only the main
		// process matches exactly.
		return getPackageName().equals(getCurrentProcessName(this));
	}

	/**
	 * Blocks the calling thread, retrying every 100 ms, until the current pid appears with a
	 * non-empty name; it never returns null.
	 */
	public static final String getCurrentProcessName(Context context) {
		String processName = null;
		ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		while (true) {
			for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
				if (process.pid == android.os.Process.myPid()) {
					processName = process.processName;
					// Leaves only the for loop; the while loop then returns the name.
					break;
				}
			}

			if (!TextUtils.isEmpty(processName)) {
				return processName;
			}
			// take a rest and again
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void initScreenMetrics() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		float width = displayMetrics.widthPixels;
		float height = displayMetrics.heightPixels;

		// 672~720之间的高度按720处理
		if (height >= 672 && height <= 720) {
			height = 720;
		}
		// 宽为1920时高按1080处理
		if (width == 1920) {
			height = 1080;
		}
		// Example: 1280×700 at density 2.0 becomes height 720, so heightDp is 360 and widthDp 640.
		// A 1920×1200 screen at 1.5 is treated as 1080 high, giving 720 dp by 1280 dp.
		float heightDp = height / density;
		float widthDp = width / density;
		Dimens.density = density;
		Dimens.screenHeight = height;
		Dimens.screenHeightDp = heightDp;
		Dimens.screenWidth = width;
		Dimens.screenWidthDp = widthDp;
		Dimens.pixelWidth = width;
		// Dialogs get 80% of the screen width, e.g. 1080 px → 864 px; scale repeats density.
		Dimens.dialogWidth = width * 0.8f;
		Dimens.scale = density;
		Dimens.baseHeight = 0;
	}

	public static LoveClubApplication getInstance() {
		return instance;
	}
}

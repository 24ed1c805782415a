/*
 * Handles the audio or video call button in the chat input panel. A click runs a chain of checks
 * and ends in one of three ways: a toast, a low-balance popup, or the outgoing call screen. The
 * checks read the peer's profile from ToUserCache and the price table from ChatPriceCache, and
 * write the required coin amount back to ToUserCache. Charm, balance and intimacy gating applies
 * only when a peer profile is cached and its sexLabel is 1. Otherwise the call starts once the
 * network and in-call checks pass. BalancePromptClickListener reads balancePopup back from this
 * action to dismiss it.
 */
package com.zenroro.club.msg.fragment.action;

import android.view.View;
import android.view.Gravity;
import android.widget.Toast;

import com.zenroro.club.R;
import com.zenroro.club.common.account.UserSession;
import com.zenroro.club.msg.fragment.avchat.activity.AVChatActivity;
import com.zenroro.club.msg.fragment.session.CallManager;
import com.netease.nim.uikit.bean.ChatPriceCache;
import com.netease.nim.uikit.cache.ToUserCache;
import com.netease.nim.uikit.common.util.ChatUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.popuwindow.BalanceInsufficientPromtPopuWindow;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatAction extends BaseAction {

    private AVChatType chatType;
    /**
     * Created on the first low-balance click and reused after that. It is package-private so
     * BalancePromptClickListener can dismiss it.
     */
    BalanceInsufficientPromtPopuWindow balancePopup;
    private String promptText;
    /**
     * Minimum coins for the call, taken from the price entry for the peer's charm level: voiceMin
     * for audio, liveMin for video.
     */
    private int requiredCoins;

    public AVChatAction(AVChatType chatType) {
        // The same AUDIO test picks both the icon and the label, so any other type gets the video
        // resources.
        super(chatType == AVChatType.AUDIO ? R.drawable.chat_audio : R.drawable.chat_video,
                chatType == AVChatType.AUDIO ? R.string.input_panel_audio_call : R.string.input_panel_video_call);
        this.chatType = chatType;
    }

    @Override
    public void onClick() {
        // When canChat returns false this method does nothing further and shows no toast of its
        // own.
        if (ChatUtils.canChat(getActivity(), getAccount())) {
            if (NetworkUtil.isNetAvailable(getActivity())) {
                // A new outgoing call is refused while CallManager reports one already in
                // progress.
                if (CallManager.getInstance().isInCall()) {
                    Toast.makeText(getActivity(), "当前正在通话中", Toast.LENGTH_SHORT).show();
                } else {
                    // With no cached peer profile, all charm, balance and intimacy checks are
                    // skipped and the call starts directly.
                    if (ToUserCache.getInstance().getBean() != null) {
                        // Only peers whose sexLabel is 1 go through the gating below.
                        if (ToUserCache.getInstance().getBean().getSexLabel() == 1) {
                            if (chatType == AVChatType.AUDIO) {
                                // Audio needs charm level 1 or more; video, checked below, needs 2
                                // or more. The toast depends on the current user's gender: gender
                                // 2 is told their own level is too low, anyone else is told hers
                                // is.
                                if (ToUserCache.getInstance().getBean().getCharmLevel() < 1) {
                                    if (UserSession.getInstance().getGender() == 2) {
                                        Toast.makeText(getActivity(), "你魅力等级要达到1级才能使用哦，喊个朋友先给你送个礼物吧！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "她的魅力等级要达到1级才能使用，先给她送个礼物提升等级吧！", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                } else {
                                    if (ToUserCache.getInstance().getBean() != null && ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
                                        requiredCoins = ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()).getVoiceMin();
                                    }
                                    // The required amount is stored in ToUserCache through
                                    // setNeedRecharge even when the balance check later passes.
                                    ToUserCache.getInstance().setNeedRecharge(requiredCoins);
                                }
                            } else {
                                if (ToUserCache.getInstance().getBean().getCharmLevel() < 2) {
                                    if (UserSession.getInstance().getGender() == 2) {
                                        Toast.makeText(getActivity(), "你魅力等级要达到2级才能使用哦，喊个朋友先给你送个礼物吧！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "她的魅力等级要达到2级才能使用，先给她送个礼物提升等级吧！", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                } else {
                                    if (ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()) != null) {
                                        requiredCoins = ChatPriceCache.getInstance().getBeanByCharmLevel(ToUserCache.getInstance().getBean().getCharmLevel()).getLiveMin();
                                    }
                                    ToUserCache.getInstance().setNeedRecharge(requiredCoins);
                                }
                            }

                            // Example: with voiceMin 10 and a coin count of 6, 6 < 10, so the
                            // popup shows and no call starts. At exactly 10 the check passes.
                            if (ToUserCache.getInstance().getBean().getCoin() < requiredCoins) {
                                if (chatType == AVChatType.AUDIO) {
                                    promptText = getActivity().getResources().getString(R.string.you_voice_coin_not_enough);
                                } else {
                                    promptText = getActivity().getResources().getString(R.string.you_video_coin_not_enough);
                                }

                                // One popup is kept per action, but its text and listener are set
                                // again on every show.
                                if (balancePopup == null) {
                                    balancePopup = new BalanceInsufficientPromtPopuWindow(getActivity());
                                }
                                balancePopup.setContent(promptText);
                                balancePopup.setListener(new BalancePromptClickListener(this));
                                // The popup is anchored to the chat screen's root layout and
                                // centred with zero offsets.
                                balancePopup.showAtLocation((View) getActivity().findViewById(R.id.messageActivityLayout),
                                        Gravity.CENTER, 0, 0);
                                return;
                            }

                            // Intimacy (sweetLevel) is checked only after the balance, with the
                            // same thresholds as charm: 1 for audio, 2 for video.
                            if (chatType == AVChatType.AUDIO) {
                                if (ToUserCache.getInstance().getBean().getSweetLevel() < 1) {
                                    Toast.makeText(getActivity(), "你俩人亲密度等级不够，赶快给TA送点礼物，提升你们亲密度吧！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                if (ToUserCache.getInstance().getBean().getSweetLevel() < 2) {
                                    Toast.makeText(getActivity(), "你俩人亲密度等级不够，赶快给TA送点礼物，提升你们亲密度吧！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                        }

                    }

                    startCall(chatType); // 视频、音频接通
                }
            } else {
                // When offline, this toast is the only result of the click.
                Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 发起通话
     *
     * @param callTypeEnum 视频通话或音频通话
     */
    public void startCall(AVChatType callTypeEnum) {
        // Passes the peer account and the call type's integer value to the call screen.
        AVChatActivity.launchOutgoing(getActivity(), getAccount(), callTypeEnum.getValue(), 1);
    }
}

/*
 * Base class for chat input-panel buttons. A subclass supplies the icon, the title resource and
 * onClick, and reaches the chat screen only through the container. The container must be set
 * before any delegating getter or sendMessage is called, since those methods call it directly.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * A button of the chat input panel (call, gift...). The chat screen gives it its container.
 */
public abstract class BaseAction implements Serializable {
    /** What an action needs from the chat screen. */
    public interface Container {
        Activity getActivity();

        String getAccount();

        SessionTypeEnum getSessionType();

        void sendMessage(IMMessage message);
    }

    private final int iconResId;
    private final int titleId;
    /**
     * Transient, so a deserialized action has no container and needs setContainer again before
     * use.
     */
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    public String getAccount() {
        return container.getAccount();
    }

    public SessionTypeEnum getSessionType() {
        return container.getSessionType();
    }

    public void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }

    public abstract void onClick();

    /**
     * Empty by default. The chat screen forwards every result to every action, so an override
     * should check its own request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

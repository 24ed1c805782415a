/*
 * Holds process-wide UI-kit state in static fields: the application context and two providers set
 * by init, an optional actions provider, and a map from attachment class to chat-row holder class.
 * The chat list calls getViewHolderClass, getViewHolderType and createViewHolder for each message,
 * and all three resolve through the same map. A type registered with registerMsgItemViewHolder
 * therefore changes both the row class that is built and its view-type index. init must run before
 * getContext or the provider getters, which return null until then. The text holder is in the type
 * list from class load and is the fallback for every message that matches no registration.
 */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the UI kit: the application context, the user and contact providers, the chat view
 * holders registered per attachment class and the input-panel actions of a chat.
 */
public final class NimUIKit {
    /** Builds the input-panel actions of a new chat screen. */
    public interface ActionsProvider {
        List<BaseAction> createActions();
    }

    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static ContactProvider contactProvider;
    private static ActionsProvider actionsProvider;
    /**
     * Keyed by the exact attachment class. Lookups walk up the superclass chain, so registering a
     * base class also covers its subclasses unless a subclass has its own entry.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders =
            new ConcurrentHashMap<>();
    /**
     * The position of a holder class in this list is its view-type index. Entries are only
     * appended, never removed, so an index stays stable once assigned. Copy-on-write lets readers
     * scan the list while a registration appends.
     */
    private static final List<Class<? extends MsgViewHolderBase>> holderTypes = new CopyOnWriteArrayList<>();

    static {
        // Added first so the text holder always has index 0, the value getViewHolderType falls
        // back to.
        holderTypes.add(MsgViewHolderText.class);
    }

    private NimUIKit() {
    }

    public static void init(Context ctx, UserInfoProvider userInfoProvider, ContactProvider contactProvider) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held by this static field.
        NimUIKit.context = ctx.getApplicationContext();
        NimUIKit.userInfoProvider = userInfoProvider;
        NimUIKit.contactProvider = contactProvider;
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment,
                                                 Class<? extends MsgViewHolderBase> holder) {
        // Registering the same attachment class again replaces its holder. The contains check
        // keeps one index per holder class, even when several attachment classes share it.
        holders.put(attachment, holder);
        if (!holderTypes.contains(holder)) {
            holderTypes.add(holder);
        }
    }

    public static void setActionsProvider(ActionsProvider provider) {
        actionsProvider = provider;
    }

    public static List<BaseAction> createActions() {
        // Returns a new list on each call. With no provider set, the result is an immutable empty
        // list.
        return actionsProvider == null ? Collections.<BaseAction>emptyList() : new ArrayList<>(actionsProvider.createActions());
    }

    /** The holder class of a message: by its attachment class (or a superclass), else text. */
    public static Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            // Walks from the attachment's own class up to Object. For example, an unregistered
            // class B that extends a registered class A gets A's holder.
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> h = holders.get(c);
                if (h != null) {
                    return h;
                }
            }
        }
        return MsgViewHolderText.class;
    }

    public static int getViewHolderTypeCount() {
        // Never below 8. With only the text holder registered, this returns 8, not 1.
        return Math.max(holderTypes.size(), 8);
    }

    public static int getViewHolderType(IMMessage message) {
        // indexOf gives -1 when the holder class is not in the list, and max turns that into 0,
        // the text holder's index.
        return Math.max(0, holderTypes.indexOf(getViewHolderClass(message)));
    }

    public static MsgViewHolderBase createViewHolder(IMMessage message) {
        try {
            // Needs an accessible no-argument constructor on the holder class. Any failure to
            // instantiate falls back to a text holder instead of throwing.
            return getViewHolderClass(message).newInstance();
        } catch (Exception e) {
            return new MsgViewHolderText();
        }
    }
}

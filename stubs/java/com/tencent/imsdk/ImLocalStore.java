/* Stand-in helper with no counterpart in the real Tencent IM SDK (whose native core cannot run on the JVM): the in-process
 * store behind the TIM and TUIKit stand-ins. It keeps, per logged-in user, the conversations with their messages, unread
 * counts and pin state, and the user's friends with their remarks. Listeners are told of every change on the main looper.
 * Tests may use it to play another user (send to the logged-in one) and reset() it between tests. */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImLocalStore {

    /** One conversation as its owner sees it. The lists handed out are copies. */
    public static final class Conversation {
        private final String peer;
        private final boolean group;
        private boolean top;
        private int unread;
        private long lastSeq;
        private final List<V2TIMMessage> messages = new ArrayList<>();

        Conversation(String peer, boolean group) {
            this.peer = peer;
            this.group = group;
        }

        public String getPeer() { return peer; }
        public boolean isGroup() { return group; }
        public boolean isTop() { return top; }
        public int getUnread() { return unread; }

        public V2TIMMessage getLastMessage() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        Conversation copy() {
            Conversation c = new Conversation(peer, group);
            c.top = top;
            c.unread = unread;
            c.lastSeq = lastSeq;
            c.messages.addAll(messages);
            return c;
        }
    }

    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Map<String, String>> FRIENDS = new HashMap<>();
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();
    private static long seq;
    private static Context appContext;

    private ImLocalStore() {
    }

    private static Conversation conversation(String owner, String peer, boolean group, boolean create) {
        Map<String, Conversation> own = CONVERSATIONS.get(owner);
        if (own == null) {
            if (!create) return null;
            own = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, own);
        }
        Conversation c = own.get(peer);
        if (c == null && create) {
            c = new Conversation(peer, group);
            own.put(peer, c);
        }
        return c;
    }

    /** Sends msg from one user to another (or to a group id): it lands in the sender's conversation and, for a
     * one-to-one chat, in the receiver's conversation, where it counts as unread. */
    public static V2TIMMessage send(String from, String to, boolean group, V2TIMMessage msg) {
        synchronized (ImLocalStore.class) {
            seq++;
            msg.stamp(from + "-" + seq, from);
            Conversation mine = conversation(from, to, group, true);
            mine.messages.add(msg);
            mine.lastSeq = seq;
            if (!group && !from.equals(to)) {
                Conversation theirs = conversation(to, from, false, true);
                theirs.messages.add(msg);
                theirs.lastSeq = seq;
                theirs.unread++;
            }
        }
        changed();
        return msg;
    }

    /** The owner's conversations, pinned ones first, then the most recent first. */
    public static synchronized List<Conversation> getConversations(String owner) {
        List<Conversation> list = new ArrayList<>();
        Map<String, Conversation> own = CONVERSATIONS.get(owner);
        if (own != null) {
            for (Conversation c : own.values()) list.add(c.copy());
        }
        Collections.sort(list, (a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.lastSeq, a.lastSeq));
        return list;
    }

    public static synchronized List<V2TIMMessage> getMessages(String owner, String peer) {
        Conversation c = conversation(owner, peer, false, false);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    public static synchronized int getTotalUnread(String owner) {
        int total = 0;
        Map<String, Conversation> own = CONVERSATIONS.get(owner);
        if (own != null) {
            for (Conversation c : own.values()) total += c.unread;
        }
        return total;
    }

    public static void markRead(String owner, String peer) {
        synchronized (ImLocalStore.class) {
            Conversation c = conversation(owner, peer, false, false);
            if (c == null || c.unread == 0) return;
            c.unread = 0;
        }
        changed();
    }

    /** Pins or unpins; returns false when the owner has no such conversation. */
    public static boolean setTop(String owner, String peer, boolean top) {
        synchronized (ImLocalStore.class) {
            Conversation c = conversation(owner, peer, false, false);
            if (c == null) return false;
            c.top = top;
        }
        changed();
        return true;
    }

    /** Deletes the owner's conversation and its messages (the peer keeps its own copy). */
    public static boolean deleteConversation(String owner, String peer) {
        synchronized (ImLocalStore.class) {
            Map<String, Conversation> own = CONVERSATIONS.get(owner);
            if (own == null || own.remove(peer) == null) return false;
        }
        changed();
        return true;
    }

    /** Adds friend to owner's friends; false when already a friend. */
    public static synchronized boolean addFriend(String owner, String friend, String remark) {
        Map<String, String> own = FRIENDS.get(owner);
        if (own == null) {
            own = new HashMap<>();
            FRIENDS.put(owner, own);
        }
        if (own.containsKey(friend)) return false;
        own.put(friend, remark == null ? "" : remark);
        return true;
    }

    public static synchronized boolean isFriend(String owner, String friend) {
        Map<String, String> own = FRIENDS.get(owner);
        return own != null && own.containsKey(friend);
    }

    /** The remark owner gave friend, or null when none (or not a friend). */
    public static synchronized String getFriendRemark(String owner, String friend) {
        Map<String, String> own = FRIENDS.get(owner);
        String remark = own == null ? null : own.get(friend);
        return remark == null || remark.isEmpty() ? null : remark;
    }

    /** Sets the remark of an existing friend; false when friend is not one. */
    public static boolean setFriendRemark(String owner, String friend, String remark) {
        synchronized (ImLocalStore.class) {
            Map<String, String> own = FRIENDS.get(owner);
            if (own == null || !own.containsKey(friend)) return false;
            own.put(friend, remark == null ? "" : remark);
        }
        changed();
        return true;
    }

    public static void addListener(Runnable listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }

    /** Tells every listener, on the main looper, that the store changed. */
    public static void changed() {
        for (Runnable r : LISTENERS) postToMain(r);
    }

    public static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setAppContext(Context context) {
        if (context != null && appContext == null) appContext = context.getApplicationContext();
    }

    /** The application context: the one a stand-in view was built with, else the current application. */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) appContext = (Context) app;
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no application yet
            }
        }
        return appContext;
    }

    /** Forgets every conversation, friend, listener and the login (for tests). */
    public static void reset() {
        synchronized (ImLocalStore.class) {
            CONVERSATIONS.clear();
            FRIENDS.clear();
            seq = 0;
            appContext = null;
        }
        LISTENERS.clear();
        TIMManager.getInstance().resetLogin();
    }
}

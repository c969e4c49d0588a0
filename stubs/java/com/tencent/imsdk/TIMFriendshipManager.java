/* Stand-in for Tencent IM SDK's TIMFriendshipManager (the real SDK's native core cannot run on the JVM): friends of the
 * logged-in user in the in-process IM (add with remark, modify remark). Callbacks arrive on the main looper. */
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.HashMap;

public class TIMFriendshipManager {
    /** The profile key of a friend's remark. */
    public static final String TIM_FRIEND_PROFILE_TYPE_KEY_REMARK = "Tag_SNS_IM_Remark";
    /** Error code of this stand-in: the user is not a friend. */
    public static final int ERR_NOT_FRIEND = 3;

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (request == null || TextUtils.isEmpty(request.getIdentifier()) || me.equals(request.getIdentifier())) {
            fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "invalid friend id");
            return;
        }
        if (ImLocalStore.addFriend(me, request.getIdentifier(), request.getRemark())) ImLocalStore.changed();
        if (callBack != null) ImLocalStore.postToMain(() -> callBack.onSuccess(new TIMFriendResult()));
    }

    /** Changes a friend's profile; the only key kept is the remark (Tag_SNS_IM_Remark). */
    public void modifyFriend(String identifier, HashMap<String, Object> values, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!ImLocalStore.isFriend(me, identifier)) {
            fail(callBack, ERR_NOT_FRIEND, "not a friend: " + identifier);
            return;
        }
        if (values != null && values.containsKey(TIM_FRIEND_PROFILE_TYPE_KEY_REMARK)) {
            Object remark = values.get(TIM_FRIEND_PROFILE_TYPE_KEY_REMARK);
            ImLocalStore.setFriendRemark(me, identifier, remark == null ? null : String.valueOf(remark));
        }
        if (callBack != null) ImLocalStore.postToMain(callBack::onSuccess);
    }

    private static void fail(Object callBack, int code, String desc) {
        if (callBack instanceof TIMCallBack) {
            ImLocalStore.postToMain(() -> ((TIMCallBack) callBack).onError(code, desc));
        } else if (callBack instanceof TIMValueCallBack) {
            ImLocalStore.postToMain(() -> ((TIMValueCallBack<?>) callBack).onError(code, desc));
        }
    }
}

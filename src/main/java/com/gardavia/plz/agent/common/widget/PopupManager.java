/*
 * Static factories for four popups built with CommonPopupWindow.Builder. Three are sheets pinned
 * to the bottom of the activity's content view, and one is a city multi-select list dropped below
 * an anchor view. Each factory inflates its layout with no parent, measures it, and builds a
 * full-width, wrap-content window with a 0.9 background level, outside touches enabled and an
 * animation style. It then wires buttons to a caller-supplied listener. The listener is handed the
 * popup so it can dismiss it; only cancel buttons and the city submit button dismiss on their own.
 */
package com.gardavia.plz.agent.common.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.adapter.OpenedCityAdapter;
import com.gardavia.plz.agent.common.entity.region.OpenedCity;
import com.gardavia.plz.agent.common.util.CommonUtil;
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow;

import java.util.List;

public class PopupManager {
    /**
     * 创建底部弹框
     *
     * @param activity
     * @param promotionPopupListener
     */
    public static void showPromotionPopup(AppCompatActivity activity, OnPromotionPopupListener promotionPopupListener, boolean showRecommend) {
        // With a null root, the layout's own root layout params are not applied, so the window
        // size comes only from setWidthAndHeight.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_promotion_up, null);
        CommonUtil.measureWidthAndHeight(popupView);
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimBottomToUp)
                .create();

        final TextView tvRecommend = popupView.findViewById(R.id.tv_promo_recommend);
        final TextView tvPromoTop = popupView.findViewById(R.id.tv_promo_top);
        final TextView tvPromoHot = popupView.findViewById(R.id.tv_promo_hots);

        // GONE, unlike INVISIBLE, frees the recommend option's space, so the sheet is shorter when
        // showRecommend is false.
        if (showRecommend) {
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            tvRecommend.setVisibility(View.GONE);
        }

        // None of the three promotion handlers dismisses the popup here; the listener receives the
        // window and must close it itself. The listener must be non-null, because every click
        // dereferences it.
        tvRecommend.setOnClickListener(v -> promotionPopupListener.onPromoRecommend(v, popupWindow));

        tvPromoTop.setOnClickListener(v -> promotionPopupListener.onPromoTop(v, popupWindow));

        tvPromoHot.setOnClickListener(v -> promotionPopupListener.onPromoHot(v, popupWindow));

        // android.R.id.content is the activity's content root, so Gravity.BOTTOM with offsets 0, 0
        // places the sheet flush with the bottom of that view.
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public interface OnPromotionPopupListener {
        void onPromoRecommend(View view, CommonPopupWindow popupWindow);

        void onPromoTop(View view, CommonPopupWindow popupWindow);

        void onPromoHot(View view, CommonPopupWindow popupWindow);
    }

    public interface OnSelectJoinOpenedCityListener {
        void onCitySelect(View view, List<OpenedCity> cities);
    }

    /**
     * 多选城市弹框
     *
     * @param activity
     * @param list
     * @param anchor
     */
    public static CommonPopupWindow showJoinPromotionCity(AppCompatActivity activity, List<OpenedCity> list,
                                                          View anchor, final OnSelectJoinOpenedCityListener onSelectListener) {
        // Returns the shown popup so the caller can keep a handle to it. The cities appear in a
        // vertical RecyclerView, and the submit button reports whatever the adapter holds as
        // selected.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_join_opened_city, null);
        CommonUtil.measureWidthAndHeight(popupView);
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimDown)
                .create();
        RecyclerView recyclerView = popupView.findViewById(R.id.filter_Rv);
        TextView submit = popupView.findViewById(R.id.tvCitySubmit);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        OpenedCityAdapter adapter = new OpenedCityAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.addDatas(list);
        submit.setOnClickListener(v -> {
            // The callback runs before dismiss, and the selection is read from
            // adapter.getSelectList() at the moment of the click.
            onSelectListener.onCitySelect(v, adapter.getSelectList());
            popupWindow.dismiss();
        });

        // Unlike the other three popups, this one hangs below the given anchor instead of the
        // content root, with no offsets.
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    public interface OnSharePopupListener {
        void onShareWx(View view, CommonPopupWindow popupWindow);

        void onShareFriends(View view, CommonPopupWindow popupWindow);

        void onShareQQ(View view, CommonPopupWindow popupWindow);
    }


    /**
     * 创建底部分享弹框
     *
     * @param activity
     * @param onSharePopupListener
     */
    public static void showSharePopup(AppCompatActivity activity, final OnSharePopupListener onSharePopupListener) {
        // The three share targets call the listener with the popup and leave dismissal to it. Only
        // the cancel text dismisses directly, and it does so without notifying the listener.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_share_up, null);
        CommonUtil.measureWidthAndHeight(popupView);
        final CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimBottomToUp)
                .create();

        final LinearLayout llWx = popupView.findViewById(R.id.ll_share_wx);
        final LinearLayout llFriend = popupView.findViewById(R.id.ll_share_friends);
        final LinearLayout llQQ = popupView.findViewById(R.id.ll_share_qq);
        final TextView tvCancel = popupView.findViewById(R.id.tvShareCancel);

        llWx.setOnClickListener(v -> onSharePopupListener.onShareWx(v, popupWindow));
        llFriend.setOnClickListener(v -> onSharePopupListener.onShareFriends(v, popupWindow));
        // The anonymous classes here behave exactly like the lambdas above; each captures the
        // final popupWindow.
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSharePopupListener.onShareQQ(v, popupWindow);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }

    public interface OnPopupCameraListener {
        void onCamera(View view, CommonPopupWindow popupWindow);

        void onPicture(View view, CommonPopupWindow popupWindow);
    }

    /**
     * 创建底部拍照弹框
     *
     * @param activity
     * @param popupCameraListener
     */
    public static void showCameraPopup(AppCompatActivity activity, OnPopupCameraListener popupCameraListener) {
        // Uses the bottom-dialog layout but otherwise the same window settings as the promotion
        // and share sheets.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_dialog, null);
        CommonUtil.measureWidthAndHeight(popupView);
        CommonPopupWindow cameraPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(popupView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimBottomToUp)
                .create();


        final TextView Tv_xiangce = popupView.findViewById(R.id.tv_album);
        final TextView tv_camera = popupView.findViewById(R.id.tv_camera);
        final TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);

        //相册
        Tv_xiangce.setOnClickListener(v -> popupCameraListener.onPicture(v, cameraPopupWindow));
        //相机
        tv_camera.setOnClickListener(v -> popupCameraListener.onCamera(v, cameraPopupWindow));

        // Cancel only dismisses; neither onCamera nor onPicture is called.
        tv_cancel.setOnClickListener(v -> cameraPopupWindow.dismiss());
        cameraPopupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

    }
}

/*
 * Builds the chat bubble for a custom listing message and makes it open that listing's detail
 * screen when tapped. onDraw inflates the layout and fills the title, address, rent, area, cover
 * image, video badge and popularity tag from the message. It then adds the view to the message
 * container. The click handler reads the message at tap time, may take the id from the title, and
 * picks the target screen from the category.
 */
package com.gardavia.plz.agent.ui.chat.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardavia.plz.agent.App;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.common.util.ToolUtil;
import com.gardavia.plz.agent.ui.mall.MallDetailActivity;
import com.gardavia.plz.agent.ui.office.OfficeDetailActivity;
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity;
import com.gardavia.plz.agent.util.AgentCommonUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义消息的控制类的  开发者可以在这里处理 自定义消息的   扩展类型 、 数据结构、 UI 界面
 *
 */

public class CustomMallController {

    private static final String TAG = CustomMallController.class.getSimpleName();
    /**
     * 自定义消息界面
     *
     * @param viewGroup    自定义消息的容器
     * @param customMessage  自定义消息的实体类
     */
    public static void onDraw(ICustomMessageViewGroup viewGroup, CustomMessage customMessage) {
        LayoutInflater mInflater = LayoutInflater.from(App.getContext());
        // The layout is inflated with no parent, so the root view's layout params are not applied
        // until addMessageContentView attaches it.
        View view = mInflater.inflate(R.layout.item_custom_message_mall, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvRent = view.findViewById(R.id.tvRent);
        TextView tvArea = view.findViewById(R.id.tvArea);
        TextView tvPopularType = view.findViewById(R.id.tvPopularType);
        ImageView ivCover = view.findViewById(R.id.ivCover);
        ImageView ivVideo = view.findViewById(R.id.ivVideo);
        // The title may carry an id after "&": for "Plaza&123" only "Plaza" is shown, and a null
        // title leaves the text empty.
        String text = "";
        if (customMessage.getTitle() != null) {
            if (customMessage.getTitle().contains("&")) {
                text = customMessage.getTitle().split("&")[0];
            } else {
                text=customMessage.getTitle();
            }
        }
        tvTitle.setText(text);
        tvAddress.setText("地址："+customMessage.getAddress());
        // A missing or empty rent is written back into the message as "0" so the parse below has a
        // number to read.
        if (customMessage.getRent()==null||customMessage.getRent().equals(""))customMessage.setRent("0");
        double rent=Double.parseDouble(customMessage.getRent());
        // At 10000 or more the rent is shown in units of ten thousand: 25000 gives 2.5 to
        // formatDouble, followed by 万元/月起.
        if (rent>=10000) {
            tvRent.setText(AgentCommonUtils.formatDouble(rent/10000) + "万元/月起");
        } else {
            tvRent.setText(AgentCommonUtils.formatDouble(rent) + "元/月起");
        }
        // Like rent, an empty area is stored back as "0" before it is formatted.
        if (customMessage.getArea()==null||customMessage.getArea().equals(""))customMessage.setArea("0");
        tvArea.setText(AgentCommonUtils.decimalFormatArea(customMessage.getArea()) + "㎡");
        // A cover style of 1 marks a video cover; any other value hides the play badge.
        if(customMessage.getCoverStyle()==1){
            //视频
            ivVideo.setVisibility(View.VISIBLE);
        }else{
            ivVideo.setVisibility(View.GONE);
        }
        Glide.with(App.getContext()).load(ToolUtil.getImageUrl(customMessage.getCover())).placeholder(R.mipmap.ic_loading).error(R.mipmap.ic_loading).into(ivCover);
        // Codes 1 to 4 each map to a label. Any other code keeps the tag's space but hides it.
        tvPopularType.setVisibility(View.VISIBLE);
        if (customMessage.getPopularType() == 1) {
            tvPopularType.setText("置顶");
        } else if (customMessage.getPopularType() == 2) {
            tvPopularType.setText("推荐");
        } else if (customMessage.getPopularType() == 3) {
            tvPopularType.setText("精选");
        } else if (customMessage.getPopularType() == 4) {
            tvPopularType.setText("热门");
        }else{
            tvPopularType.setVisibility(View.INVISIBLE);
        }
        viewGroup.addMessageContentView(view);
        view.setClickable(true);
        view.setOnClickListener(v -> {
            Intent intent = null;
            Bundle bundle=new Bundle();
            // On each tap, a non-empty segment after "&" in the title replaces the message id. So
            // "Plaza&123" opens the listing with id "123".
            if (customMessage.getTitle() != null && customMessage.getTitle().contains("&")){
                String[] strings=customMessage.getTitle().split("&");
                if (strings.length > 1) {
                    if (strings[1]!=null&&!strings[1].equals(""))customMessage.setId(strings[1]);
                }
            }
            // Category 2 opens the mall screen, 1 the shop screen and 8 the office screen, each
            // with its own bundle key.
            if (customMessage.getCategory()==2){
                intent = new Intent(App.getContext(), MallDetailActivity.class);
                bundle.putString("BUNDLE_MALL_ID",String.valueOf(customMessage.getId()));
            }else if (customMessage.getCategory()==1){
                intent = new Intent(App.getContext(), ShopDetailActivity.class);
                bundle.putString("BUNDLE_SHOP_ID",String.valueOf(customMessage.getId()));
            }else if (customMessage.getCategory()==8){
                intent = new Intent(App.getContext(), OfficeDetailActivity.class);
                bundle.putString("BUNDLE_OFFICE_ID", String.valueOf(customMessage.getId()));
            }
            // Any other category leaves the intent null, so the tap does nothing.
            if (intent == null) {
                return;
            }
            intent.putExtras(bundle);
            // The activity is started from the application context rather than an activity, which
            // Android only allows with a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        });
    }
}

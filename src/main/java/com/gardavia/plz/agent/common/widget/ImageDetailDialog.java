/*
 * Shows one or more images full screen in a swipeable pager, with a "current/total" counter, tap
 * to close and, when saving is allowed, long press to confirm and save. setImages copies the URLs
 * into imageUrls, which both the adapter and the page listener read; the adapter inflates a page
 * per position, loads its URL with Glide into a PhotoView while a progress bar shows, and removes
 * the page view when the pager destroys it. Saving asks through CommDialog, then calls
 * SavePicByUrlUtils.getBitmap on a new thread.
 */
package com.gardavia.plz.agent.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.util.SavePicByUrlUtils;
import com.gardavia.plz.agent.common.util.ToolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc 图片展示弹窗
 */

public class ImageDetailDialog extends Dialog {
    private Context context;
    private ViewPager vpImages;
    private ImageAdapter imageAdapter;
    /**
     * Shared by the adapter's count, page loading, saving and the counter text; setImages refills
     * it in place rather than reassigning it.
     */
    private List<String> imageUrls = new ArrayList<>();
    private TextView tvPosition;
    private boolean canSave = true;

    public ImageDetailDialog(@NonNull Context context) {
        // FullScreenStyle plus the MATCH_PARENT window size set in initWindow make the dialog
        // cover the screen.
        super(context, R.style.FullScreenStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_detail, null);
        imageAdapter = new ImageAdapter();

        tvPosition = view.findViewById(R.id.tv_position);
        vpImages = view.findViewById(R.id.vp_content);
        vpImages.setAdapter(imageAdapter);
        vpImages.setOnClickListener(v -> dismiss());
        vpImages.addOnPageChangeListener(onPageChangeListener);

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ImageDetailAnimStyle);
        }
    }

    /**
     * When false, long presses do nothing; it is read at press time, so it can change while the
     * dialog is showing.
     */
    public void setCanSave(boolean canSave) {
        this.canSave = canSave;
    }

    /**
     * 设置单张图路径
     *
     * @param url
     */
    public ImageDetailDialog setImage(String url) {
        // A single URL hides the counter, since setImages shows it only for more than one image.
        setImages(Collections.singletonList(url));
        return this;
    }

    /**
     * 设置图片路径
     *
     * @param urls
     */
    public ImageDetailDialog setImages(List<String> urls) {
        setImages(urls, 0);
        return this;
    }

    /**
     * 设置图片路径
     *
     * @param urls
     */
    public ImageDetailDialog setImages(List<String> urls, int position) {
        // Null or empty lists are ignored and the previous images stay; the URLs are copied, so
        // later changes to the caller's list don't reach the pager.
        if (null != urls && urls.size() > 0) {
            imageUrls.clear();
            imageUrls.addAll(urls);
            imageAdapter.notifyDataSetChanged();
            vpImages.setCurrentItem(position);
            tvPosition.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
            // The counter is one-based: position 2 with 5 URLs shows "3/5".
            tvPosition.setText((position + 1) + "/" + urls.size());
        }
        return this;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the counter in step with swipes, in the same one-based format as setImages.
            tvPosition.setText((position + 1) + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are inflated without attaching and added to the container by hand, because
            // PagerAdapter expects instantiateItem to add its own view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, container, false);
            PhotoView ivImage = view.findViewById(R.id.iv_image);
            ProgressBar progressBar = view.findViewById(R.id.pb_loading);
            ivImage.enable();
            loadImage(ivImage, progressBar, position);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ivImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (canSave) {
                        // The URL is read from imageUrls when the press happens, using the
                        // position captured for this page; returning false leaves the long click
                        // unconsumed.
                        savePic(imageUrls.get(position));
                    }
                    return false;
                }
            });
            container.addView(view);
            return view;
        }

        private void savePic(final String url) {
            new CommDialog.Builder(context).setTitle("提示")
                    .setMessage("是否保存图片").setCancelButton("取消", null)
                    .setConfirmButton("确定", dialog -> new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SavePicByUrlUtils.getBitmap(context, url);
                        }
                    }).start()).show();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // pairs each page with its key.
            return view == o;
        }

        private void loadImage(ImageView imageView, ProgressBar progressBar, int position) {
            progressBar.setVisibility(View.VISIBLE);
            // The stored URL passes through ToolUtil.getImageUrl first. Both callbacks hide the
            // progress bar and return false, so Glide still applies the loaded image or its
            // failure handling to the PhotoView.
            Glide.with(context)
                    .load(ToolUtil.getImageUrl(imageUrls.get(position)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        }

    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

}

/*
 * A bottom-navigation item view. Each constructor gives the view a borderless ripple background
 * and inflates a layout, chosen by getLayoutId, into itself. It then caches the icon, title and
 * badge views. A later init call fills in the icon and title and may record a target class, whose
 * name becomes the tag. A Fragment can be attached and read back.
 */
package com.gardavia.plz.agent.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardavia.plz.agent.R;

public class NavButton extends FrameLayout {
    protected ImageView mIconView;
    protected TextView mTitleView;
    protected TextView mDot;
    /**
     * Target class from the three-argument init; stays null when only the two-argument init is
     * used.
     */
    protected Class<?> mClx;
    private String mName;
    /**
     * Set to the fully qualified name of mClx and returned by getTag in place of the View's own
     * tag object.
     */
    protected String mTag;
    protected Fragment mFragment = null;

    public NavButton(Context context) {
        super(context);
        init();
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Resolves the theme's borderless selectable background so taps show feedback; the
        // TypedArray is recycled straight after reading index 0.
        final TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();
        // getLayoutId is overridable and runs during the superclass constructor, so an override
        // must not depend on subclass fields. The three lookups below assume the layout holds all
        // three ids.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        this.mIconView = findViewById(R.id.nav_iv_icon);
        this.mTitleView = findViewById(R.id.nav_tv_title);
        this.mDot = findViewById(R.id.nav_tv_dot);
    }

    public NavButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIconView.setSelected(selected);
        mTitleView.setSelected(selected);
    }

    /**
     * A count of 3 shows the badge reading 3; 0 or a negative count hides it, though its text is
     * still set.
     */
    public void showRedDot(int num) {
        this.mDot.setVisibility(num > 0 ? VISIBLE : GONE);
        this.mDot.setText(String.valueOf(num));
    }

    public void init(int icon, int title, Class<?> _class) {
        this.mIconView.setImageResource(icon);
        this.mTitleView.setText(title);
        this.mClx = _class;
        this.mTag = _class.getName();
        this.mName = this.getResources().getString(title);
    }

    /**
     * Leaves mClx and mTag untouched, so getClx and getTag return null if only this form was
     * called.
     */
    public void init(int icon, int title) {
        this.mIconView.setImageResource(icon);
        this.mTitleView.setText(title);
        this.mName = this.getResources().getString(title);
    }

    public Class<?> getClx() {
        return this.mClx;
    }

    public Fragment getFragment(){
        return mFragment;
    }

    public void setFragment(Fragment fragment){
        mFragment=fragment;
    }

    @Override
    public String getTag() {
        return this.mTag;
    }

    public String getName() {
        return this.mName;
    }

    protected int getLayoutId() {
        return R.layout.layout_nav_item;
    }
}

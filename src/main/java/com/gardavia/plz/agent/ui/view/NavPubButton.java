/*
 * A navigation button variant that inflates its own publish layout instead of the default item
 * layout. Its constructors only delegate, and the layout switch takes effect through the
 * getLayoutId override consulted during the parent's construction.
 */
package com.gardavia.plz.agent.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gardavia.plz.agent.R;

public class NavPubButton extends NavButton {
    public NavPubButton(Context context) {
        super(context);
    }

    public NavPubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavPubButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public NavPubButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(int icon, int title, Class<?> _class) {
        super.init(icon, title, _class);
        // Clears the image just set from the icon resource, so this button shows no picture from
        // the icon argument.
        this.mIconView.setImageBitmap(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_nav_pub_item;
    }
}

/* Stand-in for Umeng's WXCallbackActivity (com.umeng.socialize, not served by any registry): only the members this app calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** The screen WeChat returns to after a share or login. Umeng is absent, so it just closes. */
public class WXCallbackActivity extends Activity {

    public WXCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

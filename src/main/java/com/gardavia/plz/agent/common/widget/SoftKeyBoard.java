/*
 * A digit keypad whose layout is inflated once and added as the child of this vertical
 * LinearLayout. Its twelve key containers all use this view as their click listener. onClick maps
 * the clicked view's id to a key string ("0" to "9", "." or "del") and passes it to the single
 * registered listener, if there is one. No text is collected here; the caller builds its input
 * from the reported keys.
 */
package com.gardavia.plz.agent.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gardavia.plz.agent.common.R;

/**
 * 数字密码输入
 * <p>
 * 使用的时候直接在xml中引入，然后在java中搜索控件id，最后通过重新该控件接口的回调获取该控件点击的关键字
 */

public class SoftKeyBoard extends LinearLayout implements View.OnClickListener {

    private Context context;

    private OnKeyBoardClickListener onKeyBoardClickListener;


    public SoftKeyBoard(Context context) {
        super(context);
        init(context);
    }

    public SoftKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoftKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SoftKeyBoard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        this.removeAllViews();
        // Inflated without a parent, so the addView below gives it this layout's default params
        // instead of the XML root's.
        View keyboardView = LayoutInflater.from(context).inflate(R.layout.layout_soft_key_board, null);
        LinearLayout number1 = keyboardView.findViewById(R.id.llNumber1);
        LinearLayout number2 = keyboardView.findViewById(R.id.llNumber2);
        LinearLayout number3 = keyboardView.findViewById(R.id.llNumber3);
        LinearLayout number4 = keyboardView.findViewById(R.id.llNumber4);
        LinearLayout number5 = keyboardView.findViewById(R.id.llNumber5);
        LinearLayout number6 = keyboardView.findViewById(R.id.llNumber6);
        LinearLayout number7 = keyboardView.findViewById(R.id.llNumber7);
        LinearLayout number8 = keyboardView.findViewById(R.id.llNumber8);
        LinearLayout number9 = keyboardView.findViewById(R.id.llNumber9);
        LinearLayout numberDot = keyboardView.findViewById(R.id.llNumberDot);
        LinearLayout number0 = keyboardView.findViewById(R.id.llNumber0);
        LinearLayout numberDel = keyboardView.findViewById(R.id.llNumberDel);
        // All twelve keys share one listener; the id comparison in onClick decides which key was
        // pressed.
        number1.setOnClickListener(this);
        number2.setOnClickListener(this);
        number3.setOnClickListener(this);
        number4.setOnClickListener(this);
        number5.setOnClickListener(this);
        number6.setOnClickListener(this);
        number7.setOnClickListener(this);
        number8.setOnClickListener(this);
        number9.setOnClickListener(this);
        numberDot.setOnClickListener(this);
        number0.setOnClickListener(this);
        numberDel.setOnClickListener(this);
        this.addView(keyboardView);
    }

    @Override
    public void onClick(View view) {
        // A view with any id other than the twelve keys falls through every branch and reports
        // nothing.
        int id = view.getId();
        if (id == R.id.llNumber1) {
            keyBoardClickCallback("1");
        } else if (id == R.id.llNumber2) {
            keyBoardClickCallback("2");
        } else if (id == R.id.llNumber3) {
            keyBoardClickCallback("3");
        } else if (id == R.id.llNumber4) {
            keyBoardClickCallback("4");
        } else if (id == R.id.llNumber5) {
            keyBoardClickCallback("5");
        } else if (id == R.id.llNumber6) {
            keyBoardClickCallback("6");
        } else if (id == R.id.llNumber7) {
            keyBoardClickCallback("7");
        } else if (id == R.id.llNumber8) {
            keyBoardClickCallback("8");
        } else if (id == R.id.llNumber9) {
            keyBoardClickCallback("9");
        } else if (id == R.id.llNumberDot) {
            // The decimal point and the delete key arrive as "." and "del", so the listener must
            // treat "del" as a command rather than as text to append.
            keyBoardClickCallback(".");
        } else if (id == R.id.llNumber0) {
            keyBoardClickCallback("0");
        } else if (id == R.id.llNumberDel) {
            keyBoardClickCallback("del");
        }
    }

    public interface OnKeyBoardClickListener {
        void onKeyBoard(String key);
    }


    /**
     * With no listener set, key presses are dropped without any effect.
     */
    private void keyBoardClickCallback(String key) {
        if (null != onKeyBoardClickListener) {
            onKeyBoardClickListener.onKeyBoard(key);
        }
    }


    /**
     * Holds a single listener: a later call replaces the current one, and passing null stops
     * reporting.
     */
    public void setOnKeyBoardClickListener(OnKeyBoardClickListener onKeyBoardClickListener) {
        this.onKeyBoardClickListener = onKeyBoardClickListener;
    }

}

// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the common title bar.
package cn.galvibex.androidlib.titlebar.helpImp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvibex.androidlib.titlebar.help.AbsTitleBarHelp;
import cn.galvibex.androidlib.utils.SizeUtils;

/**
 * A 48dp bar built in code: a back button on the left ("返回", going back by default), the title in
 * the middle and a text on the right (hidden until a screen shows it).
 */
public class CommonTitleBarHelp extends AbsTitleBarHelp {

    public interface LeftClickListener {
        void onLeftClick(View view);
    }

    private final RelativeLayout mTitleBar;
    private final TextView mLeftIv;
    private final TextView mTitleTv;
    private final TextView mRightTv;
    private LeftClickListener mLeftClickListener;

    public CommonTitleBarHelp(final Context context) {
        int padding = SizeUtils.dp2px(context, 15);
        mTitleBar = new RelativeLayout(context);
        mTitleBar.setBackgroundColor(Color.WHITE);
        mTitleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 48)));

        mLeftIv = new TextView(context);
        mLeftIv.setText("返回");
        mLeftIv.setTextSize(15);
        mLeftIv.setTextColor(Color.parseColor("#333333"));
        mLeftIv.setGravity(Gravity.CENTER);
        mLeftIv.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleBar.addView(mLeftIv, leftParams);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onLeftClick(v);
                } else if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(18);
        mTitleTv.setTextColor(Color.parseColor("#333333"));
        mTitleTv.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBar.addView(mTitleTv, titleParams);

        mRightTv = new TextView(context);
        mRightTv.setTextSize(15);
        mRightTv.setTextColor(Color.parseColor("#333333"));
        mRightTv.setGravity(Gravity.CENTER);
        mRightTv.setPadding(padding, 0, padding, 0);
        mRightTv.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTitleBar.addView(mRightTv, rightParams);
    }

    @Override
    public View getTitleBar() {
        return mTitleBar;
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setLeftImageVisibility(int visibility) {
        mLeftIv.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        mRightTv.setVisibility(visibility);
    }

    /**
     * Replaces the default going back.
     */
    public void setOnLeftClickListener(LeftClickListener listener) {
        mLeftClickListener = listener;
    }

    public TextView getRightTv() {
        return mRightTv;
    }
}

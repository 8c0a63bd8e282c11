package cn.galvibex.cs.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 标签标题：滑动过半时文字颜色在普通色与选中色之间翻转
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float FLIP_FRACTION = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        setTextColor(leavePercent >= FLIP_FRACTION ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor(enterPercent >= FLIP_FRACTION ? mSelectedColor : mNormalColor);
    }
}

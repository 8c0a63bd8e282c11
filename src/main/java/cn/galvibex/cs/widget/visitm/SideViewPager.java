/*
 * A ViewPager that reports a swipe past its first or last page through OnSideListener.
 * dispatchTouchEvent sees every gesture before the pager or a child handles it. On the down event
 * it records the touch x and the current page. On the up event it compares the total horizontal
 * travel with the system touch slop and calls the listener. Touches are then passed on unchanged,
 * so paging itself is never altered.
 */
package cn.galvibex.cs.widget.visitm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * 可监听划出首页/末页的 ViewPager：在第一页继续右滑、在最后一页继续左滑时回调 OnSideListener
 */
public class SideViewPager extends ViewPager {
    private OnSideListener mOnSideListener;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; a swipe must travel further than this to
     * count.
     */
    private final int mTouchSlop;
    /**
     * Set on every down event and read on the next up event; a gesture cancelled before its up
     * event fires nothing.
     */
    private float mDownX;
    /**
     * The page at the start of the gesture, so a page change during the swipe does not move the
     * test to another page.
     */
    private int mDownItem;

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSideListener(OnSideListener onSideListener) {
        this.mOnSideListener = onSideListener;
    }

    /**
     * Watches every touch before the pager or a page handles it, so the swipe is seen even when a
     * page took the down event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownItem = getCurrentItem();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnSideListener != null && getAdapter() != null) {
            float dx = ev.getX() - mDownX;
            // With a slop of 16 px, a down at x=100 and an up at x=130 on page 0 give dx=30 > 16,
            // so onLeftSide fires. With a single page both branches can match, and the direction
            // alone picks one.
            if (mDownItem == 0 && dx > mTouchSlop) {
                mOnSideListener.onLeftSide();
            } else if (mDownItem == getAdapter().getCount() - 1 && dx < -mTouchSlop) {
                mOnSideListener.onRightSide();
            }
        }
        // The listener has already run by this point, before the pager handles the up event and
        // settles.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnSideListener {
        /**
         * 在第一页继续向右滑
         */
        void onLeftSide();

        /**
         * 在最后一页继续向左滑
         */
        void onRightSide();
    }
}

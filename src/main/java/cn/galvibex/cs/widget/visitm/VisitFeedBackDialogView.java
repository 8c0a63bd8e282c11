/*
 * A bottom popup that shows a title and one row per option string, with the row equal to the
 * current value selected and coloured. onCreate fills the title and inflates one item layout per
 * option into the options container. Each row's click passes that row's own option string to
 * FinishListener, if one is set, and then always dismisses the popup. The title, options and
 * current value are fixed at construction, while the listener can be set at any time before a
 * click.
 */
package cn.galvibex.cs.widget.visitm;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.widget.dialog.bottom.BaseCustomerBottomPopupView;

import java.util.List;

/**
 * 来访反馈选项底部弹框：标题 + 选项列表，当前值高亮；点选一项回调 FinishListener 并关闭
 */
public class VisitFeedBackDialogView extends BaseCustomerBottomPopupView {
    /**
     * Text colour of the row that matches the current value, applied on top of the selected state.
     */
    private static final int COLOR_CURRENT = Color.parseColor("#FF5A00");

    private final String mTitle;
    private final List<String> mOptions;
    private final String mCurrent;
    private FinishListener mFinishListener;

    /**
     * @param title   标题
     * @param options 选项
     * @param current 当前值，与之相同的选项高亮
     */
    public VisitFeedBackDialogView(Context context, String title, List<String> options, String current) {
        super(context);
        mTitle = title;
        mOptions = options;
        mCurrent = current;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_widget_visit_feedback_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.layout_widget_visit_feedback_dialog_tv_title);
        tvTitle.setText(mTitle);
        LinearLayout llOptions = findViewById(R.id.layout_widget_visit_feedback_dialog_ll_options);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each option gets its own inflated TextView, attached only by addView so that the layout
        // params come from llOptions.
        for (final String option : mOptions) {
            TextView tvOption = (TextView) inflater.inflate(R.layout.layout_widget_visit_feedback_dialog_item, llOptions, false);
            tvOption.setText(option);
            // The match uses equals. A null current value highlights no row, and repeated options
            // equal to it are all highlighted.
            if (option.equals(mCurrent)) {
                tvOption.setSelected(true);
                tvOption.setTextColor(COLOR_CURRENT);
            }
            tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 监听可不设，选中后总是关闭
                    if (mFinishListener != null) {
                        // The string passed here is the row's loop variable, so the same text is
                        // returned even if mOptions changes later.
                        mFinishListener.onFinish(option);
                    }
                    dismiss();
                }
            });
            llOptions.addView(tvOption);
        }
    }

    public void setOnClickFinishListener(FinishListener finishListener) {
        this.mFinishListener = finishListener;
    }

    public interface FinishListener {
        void onFinish(String data);
    }
}

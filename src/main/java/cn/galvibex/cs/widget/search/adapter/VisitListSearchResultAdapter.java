/*
 * Binds visit list items to rows of the search result list. getView inflates a row once and caches
 * its five child views in a VisitListSearchResultViewHolder, which it stores as the row's tag.
 * When a row is reused, getView reads the holder back instead of searching the views again. Each
 * item's name, phone and a time line are set as text, and the status and grade flags are shown
 * only when their strings are non-empty. getGradeColor picks the grade flag's text and outline
 * colour.
 */
package cn.galvibex.cs.widget.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.data.entity.visitList.VisitListItem;
import cn.galvibex.cs.widget.flag.FillFlagView;
import cn.galvibex.cs.widget.flag.StrokeFlagView;

import java.util.List;

/**
 * Description : 拜访列表搜索列表适配器
 */
public class VisitListSearchResultAdapter extends SearchAdapter<VisitListItem> {

    public VisitListSearchResultAdapter(List<VisitListItem> tList) {
        super(tList);
    }


    /**
     * Holds only the holder of the row bound most recently; every getView call reassigns it before
     * use.
     */
    private VisitListSearchResultViewHolder visitListSearchResultViewHolder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the row takes the parent's
            // layout params while the ListView attaches it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visit_list_item_view, parent, false);
            // 进行数据绑定
            visitListSearchResultViewHolder = new VisitListSearchResultViewHolder();

            visitListSearchResultViewHolder.mTvUserName = convertView.findViewById(R.id.layout_visit_list_item_tv_name);

            visitListSearchResultViewHolder.mTvUserPhone = convertView.findViewById(R.id.layout_visit_list_item_tv_number);

            visitListSearchResultViewHolder.mTvAppointTime = convertView.findViewById(R.id.layout_visit_list_item_tv_time_content);

            visitListSearchResultViewHolder.mStatusView = convertView.findViewById(R.id.layout_visit_list_item_flag);

            visitListSearchResultViewHolder.mGradeView = convertView.findViewById(R.id.layout_visit_list_item_flag_grade);

            convertView.setTag(visitListSearchResultViewHolder);
        } else {
            visitListSearchResultViewHolder = (VisitListSearchResultViewHolder) convertView.getTag();
        }

        VisitListItem item = mTList.get(position);

        visitListSearchResultViewHolder.mTvUserName.setText(item.userName);
        // A non-empty last visit time takes precedence; otherwise the row falls back to the
        // appoint time under its own label.
        if (TextUtils.isEmpty(item.lastVisitTime)) {
            visitListSearchResultViewHolder.mTvAppointTime.setText("指派时间 " + item.appointTime);
        } else {
            visitListSearchResultViewHolder.mTvAppointTime.setText("最新跟进 " + item.lastVisitTime);
        }
        visitListSearchResultViewHolder.mTvUserPhone.setText(item.userPhone);
        // The status flag only has its visibility toggled; no item text is written to it.
        if (TextUtils.isEmpty(item.status)) {
            visitListSearchResultViewHolder.mStatusView.setVisibility(View.GONE);
        } else {
            visitListSearchResultViewHolder.mStatusView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.userGrade)) {
            visitListSearchResultViewHolder.mGradeView.setVisibility(View.GONE);
        } else {
            visitListSearchResultViewHolder.mGradeView.setVisibility(View.VISIBLE);
            visitListSearchResultViewHolder.mGradeView.setText(item.userGrade);
            // The same grade colour is used for text and outline; for example, "B级" gives
            // common_color_1C82FF for both.
            visitListSearchResultViewHolder.mGradeView.setTextColor(getGradeColor(visitListSearchResultViewHolder.mGradeView, item.userGrade));
            visitListSearchResultViewHolder.mGradeView.setStrokeColor(getGradeColor(visitListSearchResultViewHolder.mGradeView, item.userGrade));
        }

        return convertView;
    }

    public class VisitListSearchResultViewHolder {

        public TextView mTvUserName;
        public TextView mTvUserPhone;
        public TextView mTvAppointTime;
        public FillFlagView mStatusView;
        public StrokeFlagView mGradeView;

    }

    /**
     * Matches the grade string exactly against four labels. Any other string, including one with
     * extra spaces, leaves color at -1, which is returned and applied unchanged.
     */
    private int getGradeColor(View view, String grade) {
        int color = -1;
        switch (grade) {
            case "A级":
                color = view.getContext().getResources().getColor(R.color.common_color_8F5FFF);
                break;
            case "B级":
                color = view.getContext().getResources().getColor(R.color.common_color_1C82FF);
                break;
            case "C级":
                color = view.getContext().getResources().getColor(R.color.common_color_16B981);
                break;
            case "D级":
                color = view.getContext().getResources().getColor(R.color.common_color_00B9DA);
                break;
            default:
                break;
        }
        return color;
    }
}

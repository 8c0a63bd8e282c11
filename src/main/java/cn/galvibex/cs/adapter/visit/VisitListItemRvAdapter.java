/*
 * Binds a list of VisitListItem entries into RecyclerView rows inflated from
 * layout_visit_list_item_view. The constructor stores the list, a context later used to resolve
 * grade colors, and a list-wide status string that, together with each item's lastVisitTime,
 * decides which time label a row shows. updateData swaps the whole list and redraws every row, and
 * getItemCount treats a null list as empty. Each bound row forwards clicks to the optional
 * CommonItemClickListener with its item and position.
 */
package cn.galvibex.cs.adapter.visit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.data.entity.visitList.VisitListItem;
import cn.galvibex.cs.listener.CommonItemClickListener;
import cn.galvibex.cs.widget.flag.FillFlagView;
import cn.galvibex.cs.widget.flag.StrokeFlagView;

import java.util.List;

public class VisitListItemRvAdapter extends RecyclerView.Adapter<VisitListItemRvAdapter.VisitListItemViewHolder> {

    /**
     * Held by reference, not copied; updateData replaces it, getItemCount tolerates null, but
     * onBindViewHolder indexes it directly.
     */
    private List<VisitListItem> mVisitListItemList;
    private CommonItemClickListener<VisitListItem> mCommonItemClickListener;
    /**
     * List-wide value compared against "1" when binding; it is separate from each item's own
     * status field, which only toggles the status flag.
     */
    private String status;
    /**
     * Used only by getGradeColor to read color resources.
     */
    private Context mContext;

    /**
     * The row click handlers read this field at click time, so a listener set after rows are bound
     * still receives their clicks.
     */
    public void setCommonItemClickListener(CommonItemClickListener<VisitListItem> commonItemClickListener) {
        mCommonItemClickListener = commonItemClickListener;
    }

    public VisitListItemRvAdapter(Context context,List<VisitListItem> visitListItems, String status) {
        this.mVisitListItemList = visitListItems;
        this.status = status;
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows; passing null makes the list show no rows.
     */
    public void updateData(List<VisitListItem> visitListItems) {
        this.mVisitListItemList = visitListItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VisitListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.layout_visit_list_item_view, parent, false);
        return new VisitListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitListItemViewHolder holder, int position) {
        VisitListItem  visitListItem = mVisitListItemList.get(position);

        holder.mTvUserName.setText(visitListItem.userName);

        // The follow-up label needs both a non-empty lastVisitTime and a status other than "1";
        // for example status "1" with a lastVisitTime still shows the assignment time.
        if (!TextUtils.isEmpty(visitListItem.lastVisitTime) && !"1".equals(status)) {
            holder.mTvAppointTime.setText("最新跟进 " + visitListItem.lastVisitTime);
        } else {
            holder.mTvAppointTime.setText("指派时间 " + visitListItem.appointTime);
        }

        holder.mTvUserPhone.setText(visitListItem.userPhone);

        // The item's status only controls whether the flag is shown; its content is not set here.
        if (TextUtils.isEmpty(visitListItem.status)) {
            holder.mStatusView.setVisibility(View.GONE);
        } else {
            holder.mStatusView.setVisibility(View.VISIBLE);
        }


        // Text, text color and stroke all take the same grade color, so "B级" gives a label drawn
        // entirely in the common_color_1C82FF resource.
        if (TextUtils.isEmpty(visitListItem.userGrade)) {
            holder.mGradeView.setVisibility(View.GONE);
        } else {
            holder.mGradeView.setVisibility(View.VISIBLE);
            holder.mGradeView.setText(visitListItem.userGrade);
            holder.mGradeView.setTextColor(getGradeColor(visitListItem.userGrade));
            holder.mGradeView.setStrokeColor(getGradeColor(visitListItem.userGrade));
        }

        // A new listener is made on every bind and captures the item and position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommonItemClickListener!=null) {
                    mCommonItemClickListener.onItemClick(visitListItem,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVisitListItemList == null ? 0:mVisitListItemList.size();
    }

    /**
     * Looks up the row's child views once per inflated row so binding does not search the layout
     * again.
     */
    public class VisitListItemViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvUserName;
        public TextView mTvAppointTime;
        public TextView mTvUserPhone;
        public FillFlagView mStatusView;
        public StrokeFlagView mGradeView;

        public VisitListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvUserName = itemView.findViewById(R.id.layout_visit_list_item_tv_name);
            mTvUserPhone = itemView.findViewById(R.id.layout_visit_list_item_tv_number);
            mTvAppointTime = itemView.findViewById(R.id.layout_visit_list_item_tv_time_content);
            mStatusView = itemView.findViewById(R.id.layout_visit_list_item_flag);
            mGradeView = itemView.findViewById(R.id.layout_visit_list_item_flag_grade);
        }
    }

    //"A级","B级","C级","D级"
    @ColorInt
    private int getGradeColor(String grade) {
        // Any grade other than the four cases keeps -1, which as an ARGB int is opaque white;
        // callers pass only non-empty grades, so the switch never receives null.
        int color = -1;
        switch (grade) {
            case "A级" :
                color = mContext.getResources().getColor(R.color.common_color_8F5FFF);
                break;
            case "B级" :
                color = mContext.getResources().getColor(R.color.common_color_1C82FF);
                break;
            case "C级" :
                color = mContext.getResources().getColor(R.color.common_color_16B981);
                break;
            case "D级" :
                color = mContext.getResources().getColor(R.color.common_color_00B9DA);
                break;
        }
        return color;
    }
}

/*
 * Fills the Mine page list from MineItemInfo entries, where each entry decides its title, its
 * content, whether the more arrow and red dot appear and whether the row reacts to taps. Clicks on
 * enabled rows go to a listener supplied through setCommonItemClickListener; without one, taps do
 * nothing.
 */
package cn.galvibex.cs.adapter.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.data.entity.MineItemInfo;
import cn.galvibex.cs.listener.CommonItemClickListener;

import java.util.List;

/**
 * 我的页面RecyclerView适配器
 */
public class MineFragRvAdapter extends RecyclerView.Adapter<MineFragRvAdapter.MineFragRvViewHolder> {
    private List<MineItemInfo> mMineItemInfoList;
    private CommonItemClickListener<MineItemInfo> mCommonItemClickListener;

    /**
     * A null list is allowed and yields zero rows.
     */
    public MineFragRvAdapter(List<MineItemInfo> mineItemInfoList) {
        mMineItemInfoList = mineItemInfoList;
    }

    public void setCommonItemClickListener(CommonItemClickListener<MineItemInfo> commonItemClickListener) {
        mCommonItemClickListener = commonItemClickListener;
    }

    @Override
    public MineFragRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frag_mine_item, parent, false);
        return new MineFragRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MineFragRvViewHolder holder, final int position) {
        // Each flag is applied on every bind, with both outcomes set explicitly, since a recycled
        // holder keeps whatever the previous entry left.
        final MineItemInfo mineItemInfo = mMineItemInfoList.get(position);
        holder.mTvTitle.setText(mineItemInfo.itemTitle);
        holder.mTvContent.setText(mineItemInfo.itemContent);

        // For instance, isShowMore true with isShowRedPoint false shows the arrow and removes the
        // red dot from the layout, as GONE takes no space.
        holder.mIvMore.setVisibility(mineItemInfo.isShowMore ? View.VISIBLE : View.GONE);
        holder.mIvRedPoint.setVisibility(mineItemInfo.isShowRedPoint ? View.VISIBLE : View.GONE);
        // Clickability is set on the container layout, while the listener below is set on the item
        // view itself.
        holder.mRlItemView.setClickable(mineItemInfo.isCanClick);

        //处理item点击事件
        if (mineItemInfo.isCanClick) {
            // A listener is attached only for items marked clickable; other items clear the one a
            // recycled holder may still have.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so it can be set or
                    // replaced after binding.
                    if (mCommonItemClickListener != null) {
                        mCommonItemClickListener.onItemClick(mineItemInfo, position);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mMineItemInfoList == null ? 0 : mMineItemInfoList.size();
    }

    public class MineFragRvViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlItemView;
        public TextView mTvTitle;
        public TextView mTvContent;
        public ImageView mIvMore;
        public ImageView mIvRedPoint;

        public MineFragRvViewHolder(View itemView) {
            super(itemView);
            // All five views are resolved once, when the holder is created.
            mRlItemView = itemView.findViewById(R.id.layout_frag_mine_item_rl_container);
            mTvTitle = itemView.findViewById(R.id.layout_frag_mine_item_tv_title);
            mTvContent = itemView.findViewById(R.id.layout_frag_mine_item_tv_content);
            mIvMore = itemView.findViewById(R.id.layout_frag_mine_item_iv_more);
            mIvRedPoint = itemView.findViewById(R.id.layout_frag_mine_item_iv_red_point);
        }
    }
}

/*
 * Binds a list of message entries to the rows of a RecyclerView, showing each entry's time and
 * content and a red dot for unread ones. Taps are passed to a listener that is set afterwards
 * through setItemClickListener and may be absent; the list is used as given and read again on
 * every bind.
 */
package cn.galvibex.cs.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.R;
import cn.galvibex.cs.data.response.message.MessageListItem;
import cn.galvibex.cs.listener.CommonItemClickListener;

import java.util.List;

public class MessageRvAdapter extends RecyclerView.Adapter<MessageRvAdapter.MessageViewHolder> {
    private List<MessageListItem> mSystemMessageList;
    private CommonItemClickListener<MessageListItem> mItemClickListener;
    private Context mContext;

    /**
     * The list may be null, in which case the adapter reports no rows.
     */
    public MessageRvAdapter(List<MessageListItem> systemMessageList, Context context) {
        mSystemMessageList = systemMessageList;
        mContext = context;
    }

    public void setItemClickListener(CommonItemClickListener<MessageListItem> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_frag_message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not change size without the
        // adapter being notified.
        final MessageListItem messageListItem = mSystemMessageList.get(position);
        holder.mTvTime.setText(messageListItem.createTime);
        holder.mTvTitle.setText(messageListItem.content);

        // For example, an entry with hasRead false keeps the red dot visible; both branches set
        // the visibility because holders are recycled and may still carry the previous row's
        // state.
        if (messageListItem.hasRead) {
            holder.mIvRedPoint.setVisibility(View.GONE);
        } else {
            holder.mIvRedPoint.setVisibility(View.VISIBLE);
        }
        //处理item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; the entry and position are the ones captured at this bind.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(messageListItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSystemMessageList == null ? 0 : mSystemMessageList.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public TextView mTvDes;
        public TextView mTvTime;
        public ImageView mIvRedPoint;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            mTvTitle = itemView.findViewById(R.id.layout_frag_msg_item_tv_title);
            mTvDes = itemView.findViewById(R.id.layout_frag_msg_item_tv_des_);
            mTvTime = itemView.findViewById(R.id.layout_frag_msg_item_tv_time);
            mIvRedPoint = itemView.findViewById(R.id.layout_frag_msg_item_iv_red_point);
        }
    }
}

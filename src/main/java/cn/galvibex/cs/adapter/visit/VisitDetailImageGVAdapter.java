/*
 * Feeds image URLs to a GridView on the visit detail screen, loading each into an image cell
 * through the shared image loader and falling back to a default image. Cells are recycled with the
 * view-holder pattern, and the holder is stored on the cell under a resource-id tag key.
 */
package cn.galvibex.cs.adapter.visit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galvibex.androidlib.imageloader.CommonImageLoader;
import cn.galvibex.cs.R;

import java.util.List;

/**
 * 访问详情中图片GridView适配器
 */
public class VisitDetailImageGVAdapter extends BaseAdapter {
    private ImageViewHolder mImageViewHolder;
    private List<String> mImageList;

    public VisitDetailImageGVAdapter(List<String> list) {
        mImageList = list;
    }

    @Override
    public int getCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageList == null ? null : mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Items have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 使用ViewHolder优化GridView
        if (convertView == null) {
            mImageViewHolder = new ImageViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visit_item_iv_layout, parent, false);
            mImageViewHolder.mImageView = convertView.findViewById(R.id.layout_visit_item_iv);
            // Tagging with a key keeps the holder apart from any other tag set on the same view.
            convertView.setTag(R.id.tag_visit_detail_gv_view_holder, mImageViewHolder);
        } else {
            mImageViewHolder = (ImageViewHolder) convertView.getTag(R.id.tag_visit_detail_gv_view_holder);
        }

        String imageUrl = mImageList.get(position);
        mImageViewHolder.mImageView.setTag(null);
        // A null or empty URL skips the loader and shows the default image directly; a non-empty
        // URL shows the default as a placeholder while loading and again if loading fails.
        if (!TextUtils.isEmpty(imageUrl)) {
            CommonImageLoader
                    .getInstance()
                    .load(imageUrl)
                    .placeholder(R.mipmap.icon_default_image)
                    .error(R.mipmap.icon_default_image)
                    .into(mImageViewHolder.mImageView);
        } else {
            mImageViewHolder.mImageView.setImageResource(R.mipmap.icon_default_image);
        }

        return convertView;
    }

    public class ImageViewHolder {
        public ImageView mImageView;
    }
}

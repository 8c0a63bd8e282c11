package cn.galvibex.cs.widget.visitm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.galvibex.androidlib.imageloader.CommonImageLoader;
import cn.galvibex.cs.R;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏大图预览：从 setSrcView 给的位置开始，左右滑动切换，图片由 setXPopupImageLoader 给的加载器加载，
 * 点击图片关闭。设置方法都返回自身，可链式调用。
 */
public class ImageViewPreviewDialog extends BasePopupView {
    /** pages in infinite mode; the start sits in the middle, so either way lasts */
    private static final int INFINITE_COUNT = 100000;

    private ImageView mSrcView;
    private int mPosition;
    private List<Object> mUrls = new ArrayList<>();
    private boolean mIsInfinite = false;
    private boolean mIsShowPlaceholder = true;
    private int mPlaceholderColor = Color.parseColor("#333333");
    private int mPlaceholderStrokeColor = Color.TRANSPARENT;
    private int mPlaceholderRadius = 0;
    private boolean mIsShowSaveButton = true;
    private ImageSrcViewUpdateListener mSrcViewUpdateListener;
    private XPopupImageLoader mImageLoader;
    private SideViewPager.OnSideListener mSideListener;
    private SideViewPager mViewPager;
    private TextView mTvIndex;

    public ImageViewPreviewDialog(Context context) {
        super(context);
    }

    /**
     * @param srcView  被点击的缩略图，打开时先显示它的图片
     * @param position 开始显示的图片下标
     */
    public ImageViewPreviewDialog setSrcView(ImageView srcView, int position) {
        this.mSrcView = srcView;
        this.mPosition = position;
        return this;
    }

    public ImageViewPreviewDialog setImageUrls(List<Object> urls) {
        this.mUrls = urls;
        return this;
    }

    /**
     * 是否可以无限滚动（最后一张之后接第一张）
     */
    public ImageViewPreviewDialog isInfinite(boolean isInfinite) {
        this.mIsInfinite = isInfinite;
        return this;
    }

    /**
     * 加载完成前是否显示占位图
     */
    public ImageViewPreviewDialog isShowPlaceholder(boolean isShowPlaceholder) {
        this.mIsShowPlaceholder = isShowPlaceholder;
        return this;
    }

    public ImageViewPreviewDialog setPlaceholderColor(int placeholderColor) {
        this.mPlaceholderColor = placeholderColor;
        return this;
    }

    public ImageViewPreviewDialog setPlaceholderStrokeColor(int placeholderStrokeColor) {
        this.mPlaceholderStrokeColor = placeholderStrokeColor;
        return this;
    }

    public ImageViewPreviewDialog setPlaceholderRadius(int placeholderRadius) {
        this.mPlaceholderRadius = placeholderRadius;
        return this;
    }

    /**
     * 是否显示保存到相册按钮
     */
    public ImageViewPreviewDialog isShowSaveButton(boolean isShowSaveButton) {
        this.mIsShowSaveButton = isShowSaveButton;
        return this;
    }

    public ImageViewPreviewDialog setSrcViewUpdateListener(ImageSrcViewUpdateListener srcViewUpdateListener) {
        this.mSrcViewUpdateListener = srcViewUpdateListener;
        return this;
    }

    public ImageViewPreviewDialog setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    /**
     * 在第一张继续右滑 / 最后一张继续左滑时的回调，可为 null
     */
    public ImageViewPreviewDialog setSideListener(SideViewPager.OnSideListener sideListener) {
        this.mSideListener = sideListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_widget_image_preview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mViewPager = findViewById(R.id.layout_widget_image_preview_vp);
        mTvIndex = findViewById(R.id.layout_widget_image_preview_tv_index);
        TextView tvSave = findViewById(R.id.layout_widget_image_preview_tv_save);
        tvSave.setVisibility(mIsShowSaveButton ? View.VISIBLE : View.GONE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentImage();
            }
        });
        mViewPager.setOnSideListener(mIsInfinite ? null : mSideListener);
        mViewPager.setAdapter(new PreviewPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int item) {
                showIndex(item);
                if (mSrcViewUpdateListener != null) {
                    mSrcViewUpdateListener.onImageSrcViewUpdate(ImageViewPreviewDialog.this, item % mUrls.size());
                }
            }
        });
        int startItem = mIsInfinite ? INFINITE_COUNT / 2 - INFINITE_COUNT / 2 % mUrls.size() + mPosition : mPosition;
        mViewPager.setCurrentItem(startItem, false);
        showIndex(startItem);
    }

    private void showIndex(int item) {
        mTvIndex.setText((item % mUrls.size() + 1) + "/" + mUrls.size());
    }

    /**
     * 把当前显示的图片存入系统相册
     */
    private void saveCurrentImage() {
        View page = mViewPager.findViewWithTag(mViewPager.getCurrentItem());
        Drawable drawable = page instanceof ImageView ? ((ImageView) page).getDrawable() : null;
        String uri = null;
        if (drawable instanceof BitmapDrawable) {
            uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    ((BitmapDrawable) drawable).getBitmap(), "IMG_" + System.currentTimeMillis(), null);
        }
        Toast.makeText(getContext(), uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 每页一个 ImageView（tag 为页码）：先放缩略图或占位图，再交给加载器
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mIsInfinite ? INFINITE_COUNT : mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int item) {
            int index = item % mUrls.size();
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setTag(item);
            if (index == mPosition && mSrcView != null && mSrcView.getDrawable() != null) {
                imageView.setImageDrawable(mSrcView.getDrawable());
            } else if (mIsShowPlaceholder) {
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setColor(mPlaceholderColor);
                placeholder.setStroke(1, mPlaceholderStrokeColor);
                placeholder.setCornerRadius(mPlaceholderRadius);
                int size = mSrcView != null && mSrcView.getWidth() > 0 ? mSrcView.getWidth() : container.getWidth() / 3;
                placeholder.setSize(size, size);
                imageView.setImageDrawable(placeholder);
            }
            if (mImageLoader != null) {
                mImageLoader.loadImage(index, mUrls.get(index), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int item, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 切换图片时回调，index 为当前图片下标
     */
    public interface ImageSrcViewUpdateListener {
        void onImageSrcViewUpdate(ImageViewPreviewDialog dialog, int index);
    }

    /**
     * 用 CommonImageLoader 加载网络图片，加载中与失败时显示默认图
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            CommonImageLoader.getInstance()
                    .load(String.valueOf(uri))
                    .placeholder(R.mipmap.icon_default_image)
                    .error(R.mipmap.icon_default_image)
                    .into(imageView);
        }
    }
}

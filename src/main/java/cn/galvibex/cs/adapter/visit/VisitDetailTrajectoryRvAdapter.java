/*
 * Binds a list of VisitTrajectory records into timeline rows in a RecyclerView. Each row shows a
 * time, a description, an optional operator name and action label, connecting lines that are
 * hidden at the ends of the list, and an optional image grid. For rows whose action equals one
 * fixed label, the description is built from many optional fields and can be collapsed to five
 * lines. Tapping the toggle flips the record's isShowMore flag and rebinds the whole list through
 * updateData. Images come from a JSON array in urlVisitTickets or, failing that, from the single
 * urlVisit value. Tapping an image opens an ImageViewPreviewDialog through XPopup, which receives
 * the side listener given to setSideListener.
 */
package cn.galvibex.cs.adapter.visit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.infrastructure.widget.NoScrollGridView;
import cn.galvibex.cs.R;
import cn.galvibex.cs.data.entity.VisitTrajectory;
import cn.galvibex.cs.widget.visitm.ImageViewPreviewDialog;
import cn.galvibex.cs.widget.visitm.SideViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VisitDetailTrajectoryRvAdapter extends RecyclerView.Adapter<VisitDetailTrajectoryRvAdapter.VisitDetailTrajectoryViewHolder> {
    /**
     * Held by reference rather than copied, because the show-more toggle changes its elements in
     * place; a null list makes getItemCount report zero rows.
     */
    private List<VisitTrajectory> visitTrajectories;
    /**
     * Used both to inflate rows and to build the preview dialog and its XPopup builder.
     */
    private Context mContext;
    /**
     * Read each time an image is tapped and handed to the new preview dialog, so a listener set
     * after rows are bound still takes effect on the next tap.
     */
    protected SideViewPager.OnSideListener mOnSideListener;

    public void setSideListener(SideViewPager.OnSideListener onSideListener) {
        this.mOnSideListener = onSideListener;
    }


    /**
     * Both arguments are stored as given; datas may be null, and the list then shows no rows until
     * updateData supplies one.
     */
    public VisitDetailTrajectoryRvAdapter(Context context, List<VisitTrajectory> datas) {
        this.visitTrajectories = datas;
        this.mContext = context;
    }

    /**
     * 更新数据
     */
    public void updateData(List<VisitTrajectory> datas) {
        // Replaces the reference outright. The toggle handler passes back the same list after
        // changing one element, so every toggle rebinds all rows instead of updating a single
        // item.
        visitTrajectories = datas;
        //刷新界面，重新绑定
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VisitDetailTrajectoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the root's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_act_visit_detail_trajectory_item, viewGroup, false);
        return new VisitDetailTrajectoryViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VisitDetailTrajectoryViewHolder viewHolder, int position) {
        // The first row hides the line above its marker; INVISIBLE rather than GONE keeps the
        // space, so markers stay aligned across rows.
        viewHolder.mVTopLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last row hides the line below its marker, so a single-item list (size 1, position 0)
        // hides both lines.
        viewHolder.mVBottomLine.setVisibility(position + 1 == visitTrajectories.size() ? View.INVISIBLE : View.VISIBLE);
        VisitTrajectory itemBean = visitTrajectories.get(position);
        viewHolder.mTvTime.setText(itemBean.createTime);
        // Plain description by default; for the special action below this text is overwritten with
        // the built field text.
        viewHolder.mTvDes.setText(itemBean.actionDetail);
        // Both branches set visibility explicitly, because a recycled holder keeps whatever state
        // the previous row left on it; a null or empty name collapses the view with GONE.
        if (TextUtils.isEmpty(itemBean.operatorName)) {
            viewHolder.mTvManager.setVisibility(View.GONE);
        } else {
            viewHolder.mTvManager.setVisibility(View.VISIBLE);
            viewHolder.mTvManager.setText(itemBean.operatorName);
        }
        // Same pattern as the operator name: an empty action hides the label, and otherwise it is
        // shown and filled.
        if (TextUtils.isEmpty(itemBean.action)) {
            viewHolder.mTvState.setVisibility(View.GONE);
        } else {
            viewHolder.mTvState.setVisibility(View.VISIBLE);
            viewHolder.mTvState.setText(itemBean.action);
        }
        //来访信息，有展开更多操作
        if (!TextUtils.isEmpty(itemBean.action) && "来访反馈".equals(itemBean.action)) {
            // The full text is built on every bind, even when collapsed, because its newline count
            // decides whether the toggle appears.
            String laiFangDes = getLaiFangDes(itemBean);
            //换行数不少于5时，需要显示展开更多操作
            int lineBreakCount = countStr(laiFangDes, "\n");
            // The expanded flag lives on the data item, not the holder, so the state follows the
            // record through recycling and rebinds.
            if (itemBean.isShowMore) {
                viewHolder.mTvDes.setText(laiFangDes);
            } else {
                viewHolder.mTvDes.setText(getDefaultDes(itemBean));
            }
            // lineBreakCount counts the newlines in the full text, and the trailing newline has
            // been stripped, so N lines give N-1 newlines. The toggle appears only at 5 or more
            // newlines, i.e. 6 or more lines, which is exactly when the 5-line collapsed text
            // leaves something out. Example: 6 filled fields give 5 newlines, so the toggle is
            // visible.
            viewHolder.mTvShowMore.setVisibility(lineBreakCount < 5 ? View.GONE : View.VISIBLE);
            // Label and selected state are set again on every bind, so a recycled toggle never
            // keeps another row's expanded look.
            viewHolder.mTvShowMore.setText(itemBean.isShowMore ? "收起全部" : "展开全部");
            viewHolder.mTvShowMore.setSelected(itemBean.isShowMore);
            // A new listener replaces the previous one on each bind, so the recycled view always
            // acts on the position bound last.
            viewHolder.mTvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the element at the bound position and then rebinds every
                    // row; set stores back the same object that was just changed.
                    VisitTrajectory visitTrajectory = visitTrajectories.get(position);
                    visitTrajectory.isShowMore = !visitTrajectory.isShowMore;
                    visitTrajectories.set(position, visitTrajectory);
                    updateData(visitTrajectories);

                }
            });

        } else {
            // Rows without the special action hide the toggle explicitly, since a recycled holder
            // may have shown it for another row.
            viewHolder.mTvShowMore.setVisibility(View.GONE);
        }
        // Image source priority: a non-empty JSON list in urlVisitTickets wins, then urlVisit
        // alone, and otherwise the grid is hidden.
        List<String> list = null;
        if (!TextUtils.isEmpty(itemBean.urlVisitTickets)) {
            //不为空则说明确实有数据
            Gson gson = new Gson();
            // Gson returns null for the JSON literal null, which sends the code to the urlVisit
            // fallback; text that is not valid JSON makes fromJson throw JsonSyntaxException out
            // of the bind.
            list = gson.fromJson(itemBean.urlVisitTickets, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        // Example: urlVisitTickets of "[]" parses to an empty list, so a non-empty urlVisit still
        // produces a one-image grid.
        if (list != null && !list.isEmpty()) {
            //多个图片时
            initGvItem(viewHolder, list);
        } else if (!TextUtils.isEmpty(itemBean.urlVisit)) {
            //单独图片时
            ArrayList<String> visitUrlList = new ArrayList<>();
            // Wrapped in a one-element list so that a single image and a list of images share the
            // same grid and preview path.
            visitUrlList.add(itemBean.urlVisit);
            initGvItem(viewHolder, visitUrlList);
        } else {
            //无图片
            viewHolder.mNoScrollGridView.setVisibility(View.GONE);

        }
    }

    /**
     * 获取来访描述信息，字段为空则不显示
     *
     * @param temp {@link VisitTrajectory}
     * @return 描述文本
     */
    private String getLaiFangDes(VisitTrajectory temp) {
        // Each non-empty field adds one labeled line ending in a newline, in a fixed order;
        // houseArea and budget also get a unit character before the newline. Example: if only
        // visitTimes and budget are set, the result has two lines.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(temp.laifangTime)) {
            stringBuffer.append("来访时间：");
            stringBuffer.append(temp.laifangTime);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.visitTimes)) {
            stringBuffer.append("来访次数：");
            stringBuffer.append(temp.visitTimes);
            stringBuffer.append("\n");
        }

        if (!TextUtils.isEmpty(temp.clientAge)) {
            stringBuffer.append("客户年龄：");
            stringBuffer.append(temp.clientAge);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.clientJob)) {
            stringBuffer.append("客户职业：");
            stringBuffer.append(temp.clientJob);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.buyFor)) {
            stringBuffer.append("置业目的：");
            stringBuffer.append(temp.buyFor);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.buyTimes)) {
            stringBuffer.append("置业次数：");
            stringBuffer.append(temp.buyTimes);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.familyType)) {
            stringBuffer.append("家庭结构：");
            stringBuffer.append(temp.familyType);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.cognitiveApproach)) {
            stringBuffer.append("认知途径：");
            stringBuffer.append(temp.cognitiveApproach);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.transportation)) {
            stringBuffer.append("交通工具：");
            stringBuffer.append(temp.transportation);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.decisionMaker)) {
            stringBuffer.append("决策人：");
            stringBuffer.append(temp.decisionMaker);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.character)) {
            stringBuffer.append("性格特点：");
            stringBuffer.append(temp.character);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.workZone)) {
            stringBuffer.append("工作区域：");
            stringBuffer.append(temp.workZone);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.livingZone)) {
            stringBuffer.append("居住区域：");
            stringBuffer.append(temp.livingZone);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.intentionLevel)) {
            stringBuffer.append("意向等级：");
            stringBuffer.append(temp.intentionLevel);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.buildingType)) {
            stringBuffer.append("需求类型：");
            stringBuffer.append(temp.buildingType);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.houseType)) {
            stringBuffer.append("需求户型：");
            stringBuffer.append(temp.houseType);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.houseArea)) {
            stringBuffer.append("需求面积：");
            stringBuffer.append(temp.houseArea);
            stringBuffer.append("㎡\n");
        }
        if (!TextUtils.isEmpty(temp.budget)) {
            stringBuffer.append("购房预算：");
            stringBuffer.append(temp.budget);
            stringBuffer.append("万\n");
        }
        if (!TextUtils.isEmpty(temp.paymentMethod)) {
            stringBuffer.append("付款方式：");
            stringBuffer.append(temp.paymentMethod);
            stringBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(temp.whyNoDeal)) {
            stringBuffer.append("未成交原因：");
            stringBuffer.append(temp.whyNoDeal);
            stringBuffer.append("\n");
        }

        if (!TextUtils.isEmpty(temp.remark)) {
            stringBuffer.append("其他信息：");
            stringBuffer.append(temp.remark);
            stringBuffer.append("\n");
        }
        // Trimming the final newline means N lines carry N-1 newlines, which the toggle threshold
        // in onBindViewHolder relies on; a record with every field empty yields an empty string
        // and is left untouched.
        if (stringBuffer.length() > 0) {
            //去掉最后的换行符
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * 获取字符串重复的次数
     *
     * @param source 原来的字符串
     * @param findStr 重复的字符
     * @return 次数
     */
    private int countStr(String source, String findStr) {
        // Counts non-overlapping matches by cutting the string just after each match until none
        // remain; for example, "a\nb\nc" gives 2. findStr must be non-empty, because every string
        // contains the empty string and the loop would not end; the only caller passes a newline.
        int count = 0;
        while (source.contains(findStr)) {
            source = source.substring(source.indexOf(findStr) + findStr.length());
            count++;
        }
        return count;
    }

    /**
     * 获取默认显示的来访描述信息，字段为空则不显示，并且最多显示5行
     *
     * @param temp {@link VisitTrajectory}
     * @return 描述文本
     */
    private String getDefaultDes(VisitTrajectory temp) {
        // Same fields, order and suffixes as getLaiFangDes, but i counts the lines appended and
        // stops at 5. So the collapsed text is the first five non-empty fields in that order.
        // Example: if laifangTime and visitTimes are empty, it starts with clientAge.
        StringBuffer stringBuffer = new StringBuffer();
        // Incremented only when a line is actually appended, so skipped empty fields do not use up
        // any of the five slots.
        int i = 0;
        if (!TextUtils.isEmpty(temp.laifangTime)) {
            stringBuffer.append("来访时间：");
            stringBuffer.append(temp.laifangTime);
            stringBuffer.append("\n");
            i++;
        }

        if (i < 5 && !TextUtils.isEmpty(temp.visitTimes)) {
            stringBuffer.append("来访次数：");
            stringBuffer.append(temp.visitTimes);
            stringBuffer.append("\n");
            i++;
        }

        if (i < 5 && !TextUtils.isEmpty(temp.clientAge)) {
            stringBuffer.append("客户年龄：");
            stringBuffer.append(temp.clientAge);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.clientJob)) {
            stringBuffer.append("客户职业：");
            stringBuffer.append(temp.clientJob);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.buyFor)) {
            stringBuffer.append("置业目的：");
            stringBuffer.append(temp.buyFor);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.buyTimes)) {
            stringBuffer.append("置业次数：");
            stringBuffer.append(temp.buyTimes);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.familyType)) {
            stringBuffer.append("家庭结构：");
            stringBuffer.append(temp.familyType);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.cognitiveApproach)) {
            stringBuffer.append("认知途径：");
            stringBuffer.append(temp.cognitiveApproach);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.transportation)) {
            stringBuffer.append("交通工具：");
            stringBuffer.append(temp.transportation);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.decisionMaker)) {
            stringBuffer.append("决策人：");
            stringBuffer.append(temp.decisionMaker);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.character)) {
            stringBuffer.append("性格特点：");
            stringBuffer.append(temp.character);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.workZone)) {
            stringBuffer.append("工作区域：");
            stringBuffer.append(temp.workZone);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.livingZone)) {
            stringBuffer.append("居住区域：");
            stringBuffer.append(temp.livingZone);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.intentionLevel)) {
            stringBuffer.append("意向等级：");
            stringBuffer.append(temp.intentionLevel);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.buildingType)) {
            stringBuffer.append("需求类型：");
            stringBuffer.append(temp.buildingType);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.houseType)) {
            stringBuffer.append("需求户型：");
            stringBuffer.append(temp.houseType);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.houseArea)) {
            stringBuffer.append("需求面积：");
            stringBuffer.append(temp.houseArea);
            stringBuffer.append("㎡\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.budget)) {
            stringBuffer.append("购房预算：");
            stringBuffer.append(temp.budget);
            stringBuffer.append("万\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.paymentMethod)) {
            stringBuffer.append("付款方式：");
            stringBuffer.append(temp.paymentMethod);
            stringBuffer.append("\n");
            i++;
        }
        if (i < 5 && !TextUtils.isEmpty(temp.whyNoDeal)) {
            stringBuffer.append("未成交原因：");
            stringBuffer.append(temp.whyNoDeal);
            stringBuffer.append("\n");
            i++;
        }
        // remark is the last field checked, so no count is kept after it; it is still left out
        // when five lines are already present.
        if (i < 5 && !TextUtils.isEmpty(temp.remark)) {
            stringBuffer.append("其他信息：");
            stringBuffer.append(temp.remark);
            stringBuffer.append("\n");
        }
        // Uses the same trailing-newline trim as getLaiFangDes, so the collapsed and full texts
        // end the same way.
        if (stringBuffer.length() > 0) {
            //去掉最后的换行符
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Shows the grid and gives it a new VisitDetailImageGVAdapter for this row's URLs on every
     * bind. The click listener captures the same list, so the grid position indexes straight into
     * the preview URLs.
     */
    private void initGvItem(VisitDetailTrajectoryViewHolder viewHolder, List<String> visitUrlList) {
        viewHolder.mNoScrollGridView.setVisibility(View.VISIBLE);
        VisitDetailImageGVAdapter adapter = new VisitDetailImageGVAdapter(visitUrlList);
        viewHolder.mNoScrollGridView.setAdapter(adapter);
        viewHolder.mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only an ImageView item opens the preview, because the tapped view is handed to
                // the dialog as its source view; any other item view is ignored.
                if (view instanceof ImageView) {
                    // Uses the short overload: the save button is off, the source-view update
                    // listener does nothing, and each tap creates a new
                    // ImageViewPreviewDialog.ImageLoader.
                    showImagePreview((ImageView) view, position, visitUrlList, new ImageViewPreviewDialog.ImageSrcViewUpdateListener() {
                        @Override
                        public void onImageSrcViewUpdate(ImageViewPreviewDialog dialog, int index) {
                        }
                    }, new ImageViewPreviewDialog.ImageLoader());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The null check lets the adapter exist before any data arrives.
        return visitTrajectories == null ? 0 : visitTrajectories.size();
    }

    /**
     * Looks up each child view once when the holder is created; onBindViewHolder then sets the
     * visibility of each optional view on every bind, because holders are reused across rows.
     */
    public class VisitDetailTrajectoryViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTime;
        public TextView mTvDes;
        public TextView mTvShowMore;
        public View mVTopLine;
        public View mVBottomLine;
        public ImageView mIvCircle;
        public NoScrollGridView mNoScrollGridView;
        public TextView mTvManager;
        public TextView mTvState;

        public VisitDetailTrajectoryViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvDes = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_des);
            mTvTime = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_time);
            mVTopLine = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_top_line);
            mVBottomLine = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_bottom_line);
            mIvCircle = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_iv_circle);
            mTvShowMore = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_des_more);
            mTvManager = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_manager);
            mTvState = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_state);
            mNoScrollGridView = itemView.findViewById(R.id.layout_act_visit_detail_trajectory_item_gv);
        }
    }

    /**
     * 展示图片详情
     *
     * @param view                图片View
     * @param position            选中图片的position
     * @param urlList             大图的地址列表
     * @param isShowPlaceholder   是否显示占位图
     * @param placeholderColor    整体蒙版的背景色
     * @param placeholderStrokeColor 占位View的边框颜色
     * @param placeholderRadius   占位View的圆角半径
     * @param isInfinite          是否可以无限滚动
     * @param isShowSaveButton    是否显示保存按钮
     * @param srcViewUpdateListener       切换时候，获取View的回调，用于更新位置
     * @param imageLoader         通过该接口加载大图
     */
    private void showImagePreview(ImageView view, int position, List<String> urlList, boolean isInfinite, boolean isShowPlaceholder, int placeholderColor, int placeholderStrokeColor, int placeholderRadius, boolean isShowSaveButton, ImageViewPreviewDialog.ImageSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        // A null or empty list opens nothing. The strings are copied into the List<Object> that is
        // passed to setImageUrls.
        if (urlList != null && urlList.size() > 0) {
            List<Object> newList = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                newList.add(urlList.get(i));
            }
            // Forwards every display option to the dialog, then wraps it as a custom XPopup of
            // image-viewer type and shows it.
            ImageViewPreviewDialog imageViewPreviewDialog = new ImageViewPreviewDialog(mContext).setSrcView(view, position)
                    .setImageUrls(newList)
                    .isInfinite(isInfinite).isShowPlaceholder(isShowPlaceholder)
                    .setPlaceholderColor(placeholderColor)
                    .setPlaceholderStrokeColor(placeholderStrokeColor)
                    .setPlaceholderRadius(placeholderRadius)
                    .isShowSaveButton(isShowSaveButton)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            imageViewPreviewDialog.setSideListener(mOnSideListener);
            new XPopup.Builder(mContext)
                    .popupType(PopupType.ImageViewer)
                    .asCustom(imageViewPreviewDialog)
                    .show();
        }
    }

    /**
     * 展示图片详情
     *
     * @param view                图片View
     * @param position            选中图片的position
     * @param urlList             大图的地址列表
     * @param srcViewUpdateListener       切换时候，获取View的回调，用于更新位置
     * @param imageLoader         通过该接口加载大图
     */
    private void showImagePreview(ImageView view,
                                    int position,
                                    List<String> urlList,
                                    ImageViewPreviewDialog.ImageSrcViewUpdateListener srcViewUpdateListener, final XPopupImageLoader imageLoader) {
        // Follows the same flow as the full overload but sets only the source view, URLs, listener
        // and loader, and forces the save button off.
        if (urlList != null && urlList.size() > 0) {
            List<Object> newList = new ArrayList<>();
            for (int i = 0; i < urlList.size(); i++) {
                newList.add(urlList.get(i));
            }
            ImageViewPreviewDialog imageViewPreviewDialog = new ImageViewPreviewDialog(mContext).setSrcView(view, position)
                    .setImageUrls(newList)
                    .isShowSaveButton(false)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            imageViewPreviewDialog.setSideListener(mOnSideListener);
            new XPopup.Builder(mContext)
                    .popupType(PopupType.ImageViewer)
                    .asCustom(imageViewPreviewDialog)
                    .show();
        }
    }

}

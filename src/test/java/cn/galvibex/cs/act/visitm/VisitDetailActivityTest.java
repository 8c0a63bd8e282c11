/*
 * Robolectric tests that drive VisitDetailActivity and the VisitFeedbackActivity it starts,
 * against the server that AppTestBase signs in to. open builds the detail for one visit id and
 * waits until its trajectory list holds items, and row idles before fetching a bound trajectory
 * row, so every assertion reads a screen whose load has finished. openFeedback goes on from a
 * loaded detail to the form and waits until the stored feedback has filled it in. The tests reuse
 * the page, list, rows and clickText helpers of VisitListFragmentTest to reach the detail from the
 * visit list and to check the starred page after starring.
 */
package cn.galvibex.cs.act.visitm;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.adapter.visit.VisitDetailTrajectoryRvAdapter;
import cn.galvibex.cs.data.entity.VisitTrajectory;
import cn.galvibex.cs.data.request.visitm.LoadVisitFeedbackRequest;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.fragment.visit.VisitListItemFragment;
import cn.galvibex.cs.net.ESRetrofitWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;

import static cn.galvibex.cs.fragment.visit.VisitListFragmentTest.clickText;
import static cn.galvibex.cs.fragment.visit.VisitListFragmentTest.list;
import static cn.galvibex.cs.fragment.visit.VisitListFragmentTest.page;
import static cn.galvibex.cs.fragment.visit.VisitListFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The detail and the feedback form it opens. */
@Config(qualifiers = "h1600dp") // room for the trajectory below the client data
public class VisitDetailActivityTest extends AppTestBase {

    /**
     * Casts the view to TextView, so the id must name a TextView in root; a missing id gives a
     * NullPointerException rather than an empty string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView trajectory(VisitDetailActivity detail) {
        return detail.findViewById(R.id.act_visit_detail_rv_trajectory);
    }

    /** Trajectory row i as the screen shows it. */
    private static View row(VisitDetailActivity detail, int i) {
        // findViewHolderForAdapterPosition only finds laid-out rows, so pending layout runs first;
        // the tall h1600dp screen lets the rows below the client data be laid out at all.
        idle();
        return trajectory(detail).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String des(View row) {
        return text(row, R.id.layout_act_visit_detail_trajectory_item_tv_des);
    }

    private static TextView toggle(View row) {
        return row.findViewById(R.id.layout_act_visit_detail_trajectory_item_tv_des_more);
    }

    private static VisitDetailActivity open(String id) {
        // setup() runs create, start and resume, and the id goes in as the "visitId" extra, the
        // same key MessageFragmentTest reads off the intent that a message row starts.
        VisitDetailActivity detail = Robolectric.buildActivity(VisitDetailActivity.class,
                new Intent().putExtra("visitId", id)).setup().get();
        // A non-empty trajectory means the detail request has answered, so callers never race the
        // first load.
        waitFor(() -> trajectory(detail).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** 录入反馈, then the form once the stored feedback is in (an intention level is checked). */
    private VisitFeedbackActivity openFeedback(VisitDetailActivity detail) {
        click(detail, R.id.act_visit_detail_tv_feedback);
        VisitFeedbackActivity feedback = openNext(VisitFeedbackActivity.class);
        // getCheckedRadioButtonId() is -1 while nothing is checked, so a checked button shows that
        // the stored feedback has been bound into the form.
        waitFor(() -> ((RadioGroup) feedback.findViewById(R.id.act_create_report_rg_gender)).getCheckedRadioButtonId() != -1);
        return feedback;
    }

    @Test
    public void aRowOpensItsDetailAndStarringReloadsTheStarredPage() {
        // The starred page is loaded first, so that its fragment exists and its later reload can
        // be observed.
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        clickText(root, "星标访单");
        VisitListItemFragment starred = page(main, "3");
        waitFor(() -> rows(starred).size() == 3);
        clickText(root, "待处理访单");
        waitFor(() -> rows(page(main, "1")).size() == 6);
        list(page(main, "1")).findViewHolderForAdapterPosition(0).itemView.performClick();

        VisitDetailActivity detail = openNext(VisitDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        // V1001, the first pending row, has exactly one trajectory entry on the server.
        waitFor(() -> trajectory(detail).getAdapter().getItemCount() == 1);
        assertEquals("刘洋 13912340000 等待反馈 标星", text(d, R.id.act_visit_detail_tv_name) + " "
                + text(d, R.id.act_visit_detail_tv_phone) + " " + text(d, R.id.act_visit_detail_tv_state)
                + " " + text(d, R.id.act_visit_detail_tv_mark));
        // Leaving the starred tab destroyed that page's view, so the 4 rows asserted below must
        // come from a fresh load, not from a stale adapter.
        assertNull("the starred page's view is gone", starred.getView());
        click(detail, R.id.act_visit_detail_tv_mark);
        waitFor(() -> "取消标星".equals(text(d, R.id.act_visit_detail_tv_mark)));
        // The label flips to "取消标星" only after the mark call succeeds, which is why the wait comes
        // before the toast check.
        assertEquals("标星成功", getTextOfLatestToast());
        clickText(root, "星标访单");
        waitFor(() -> rows(starred).size() == 4);
        // The order follows the server order in ALL: 刘洋, 陈静, 孙悦 and 冯丽 are entries 0, 1, 4 and 8.
        assertEquals(Arrays.asList("刘洋", "陈静", "孙悦", "冯丽"), rows(starred));
    }

    /**
     * Each field is one character, so the five description lines are short and predictable; remark
     * decides whether a sixth line exists.
     */
    private static VisitTrajectory feedback(String remark) {
        VisitTrajectory t = new VisitTrajectory();
        t.action = "来访反馈";
        t.laifangTime = "t";
        t.visitTimes = "1";
        t.clientAge = "a";
        t.clientJob = "j";
        t.buyFor = "b";
        t.remark = remark;
        return t;
    }

    @Test
    public void feedbackRowFoldsAtFiveLinesAndUnfoldsOnClick() {
        signIn();
        VisitDetailActivity detail = open("V1007");
        ((VisitDetailTrajectoryRvAdapter) trajectory(detail).getAdapter()).updateData(Arrays.asList(feedback(null), feedback("r")));
        // Without a remark only the five fixed lines exist, so the toggle stays GONE; row 1's
        // remark adds a sixth line, which is folded away until the toggle is tapped.
        assertEquals("five lines, nothing folded", View.GONE, toggle(row(detail, 0)).getVisibility());
        String five = "来访时间：t\n来访次数：1\n客户年龄：a\n客户职业：j\n置业目的：b";
        assertEquals(five, des(row(detail, 1)));
        assertTrue(toggle(row(detail, 1)).isShown());
        assertEquals("展开全部", toggle(row(detail, 1)).getText().toString());
        // Each tap rebinds the row, so row() is called again after every click instead of keeping
        // an old view.
        toggle(row(detail, 1)).performClick();
        assertEquals(five + "\n其他信息：r", des(row(detail, 1)));
        assertEquals("收起全部", toggle(row(detail, 1)).getText().toString());
        toggle(row(detail, 1)).performClick();
        assertEquals(five, des(row(detail, 1)));
    }

    @Test
    public void aGridImageOpensThePreviewAtItsPosition() {
        signIn();
        VisitDetailActivity detail = open("V1009");
        // The first trajectory row of V1009 carries a grid of three images.
        GridView grid = row(detail, 0).findViewById(R.id.layout_act_visit_detail_trajectory_item_gv);
        assertEquals(3, grid.getChildCount());
        // Position 1 is the second image, and the preview shows a 1-based index over the total, so
        // it must read "2/3".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals("2/3", text(preview.getWindow().getDecorView(), R.id.layout_widget_image_preview_tv_index));
    }

    @Test
    public void savedFeedbackAddsARowToTheDetail() {
        signIn();
        VisitDetailActivity detail = open("V1008");
        VisitFeedbackActivity feedback = openFeedback(detail);
        View f = feedback.getWindow().getDecorView();
        // V1008 has stored feedback, so name, time and visit count come prefilled from it.
        assertEquals("郑浩（男） 2024-05-21 10:30 2", text(f, R.id.act_visit_feedback_tv_userName) + " "
                + text(f, R.id.act_visit_feedback_tv_visitTime) + " " + text(f, R.id.act_visit_feedback_tv_visitNumber));
        assertEquals(R.id.act_create_report_rb_b, ((RadioGroup) f.findViewById(R.id.act_create_report_rg_gender)).getCheckedRadioButtonId());

        // The visit-count field opens a choice dialog; picking an option must both close the
        // dialog and write the option into the field.
        click(feedback, R.id.act_visit_feedback_tv_visitNumber);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("来访次数", text(dialog.getWindow().getDecorView(), R.id.layout_widget_visit_feedback_dialog_tv_title));
        clickText(dialog.getWindow().getDecorView(), "三访");
        assertFalse(dialog.isShowing());
        assertEquals("三访", text(f, R.id.act_visit_feedback_tv_visitNumber));

        click(feedback, R.id.act_visit_feedback_tv_save);
        // The detail reloads its trajectory after the save, so both the form finishing and the
        // count reaching 3 are awaited.
        waitFor(() -> feedback.isFinishing() && trajectory(detail).getAdapter().getItemCount() == 3);
        assertEquals("来访反馈", text(row(detail, 0), R.id.layout_act_visit_detail_trajectory_item_tv_state));
        // The new feedback row lands at position 0, its time gains ":00" seconds, and the age
        // comes from the stored feedback that the form kept.
        assertTrue(des(row(detail, 0)).startsWith("来访时间：2024-05-21 10:30:00\n来访次数：三访\n客户年龄：30-40岁"));
    }

    @Test
    public void emptyVisitTimeOrCountIsRefused() {
        signIn();
        VisitFeedbackActivity feedback = openFeedback(open("V1001")); // no feedback yet
        View f = feedback.getWindow().getDecorView();
        assertEquals("", text(f, R.id.act_visit_feedback_tv_visitTime));
        // Time is checked before count, so the first refusal names the time and the count is
        // refused only after a time is set.
        click(feedback, R.id.act_visit_feedback_tv_save);
        assertEquals("来访时间不能为空!", getTextOfLatestToast());
        click(feedback, R.id.act_visit_feedback_tv_visitTime);
        // Confirming without turning a column keeps the picker's starting value, which the regex
        // below checks only for its shape.
        clickText(f, "确定"); // the picker opens on now
        assertTrue(text(f, R.id.act_visit_feedback_tv_visitTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(feedback, R.id.act_visit_feedback_tv_save);
        assertEquals("来访次数不能为空!", getTextOfLatestToast());

        // Neither refused save may close the form.
        assertFalse(feedback.isFinishing());
        LoadVisitFeedbackRequest request = new LoadVisitFeedbackRequest();
        request.visitInfoId = "V1001";
        VisitFeedbackInfo[] stored = new VisitFeedbackInfo[1];
        // Reads the stored feedback straight from the server; the one-element array lets the
        // lambda hand back the value, and a null laifangTime shows that no refused save reached
        // the server.
        ESRetrofitWrapper.getInstance().loadVisitData(request).subscribe(info -> stored[0] = info);
        waitFor(() -> stored[0] != null);
        assertNull("nothing saved", stored[0].laifangTime);
    }

    /** Opens the time picker, turns its year column as a swipe does, and confirms. */
    private static void pickYear(VisitFeedbackActivity feedback, int year) {
        click(feedback, R.id.act_visit_feedback_tv_visitTime);
        View f = feedback.getWindow().getDecorView();
        // setValueInternal with notify true calls the picker's value-change listener as a fling
        // does, which the public setValue never does.
        ReflectionHelpers.callInstanceMethod(firstPicker(f), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        clickText(f, "确定");
    }

    /**
     * Depth-first in child order, so it returns the first NumberPicker in the tree, which pickYear
     * takes to be the year column; null if there is none.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aFutureVisitTimeIsRefusedAndAPastOneIsSet() {
        signIn();
        VisitFeedbackActivity feedback = openFeedback(open("V1008"));
        // Next year is in the future on any date the test runs, so the refusal never depends on
        // the clock.
        pickYear(feedback, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals("来访时间不能大于当前时间!", getTextOfLatestToast());
        // A refused pick leaves the previous value, here the stored 2024-05-21 10:30.
        assertEquals("2024-05-21 10:30", text(feedback.getWindow().getDecorView(), R.id.act_visit_feedback_tv_visitTime));
        pickYear(feedback, 2023);
        // Only the year is fixed; the other columns keep whatever the picker held, so the rest is
        // matched by shape.
        assertTrue(text(feedback.getWindow().getDecorView(), R.id.act_visit_feedback_tv_visitTime).matches("2023-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }
}

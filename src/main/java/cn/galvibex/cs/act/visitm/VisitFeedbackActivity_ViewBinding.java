/*
 * Connects the feedback activity's view fields to the views in its layout and sends clicks on
 * sixteen of those views to the activity's onClick. The constructor finds each view by id, checks
 * its type, stores it in the activity, and for clickable views keeps the view here and attaches a
 * debouncing listener. unbind reverses this: it nulls every activity field, detaches each stored
 * listener, and can run only once per binding. The activity must have its content view set before
 * binding, and unbind should come before the activity's views are discarded.
 */
package cn.galvibex.cs.act.visitm;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvibex.androidlib.widget.CircleImageView;
import cn.galvibex.cs.R;

public class VisitFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private VisitFeedbackActivity target;

    /**
     * The sixteen clickable views are kept here, apart from the activity's own fields, so unbind
     * can remove their listeners after the activity fields are already nulled.
     */
    private View customerShowMoreView;
    private View needShowMoreView;
    private View visitTimeView;
    private View visitNumberView;
    private View customerAgeView;
    private View customerProfessionalView;
    private View customerPurposeView;
    private View customerEstateNumberView;
    private View customerHouseInfoView;
    private View customerKnowWayView;
    private View customerTrafficToolsView;
    private View customerPolicymakersView;
    private View needTypeView;
    private View needHouseTypeView;
    private View paymentWayView;
    private View saveView;

    /**
     * Looks in the window's decor view, so it finds the ids only after the activity's content view
     * is set; called earlier, the first required lookup throws.
     */
    public VisitFeedbackActivity_ViewBinding(VisitFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and the first id that is missing or of the wrong type throws an
     * IllegalStateException that names the field, leaving later fields unassigned and later
     * listeners unattached.
     */
    public VisitFeedbackActivity_ViewBinding(final VisitFeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and casts it, so a layout view with this id
        // that is not a CircleImageView fails here instead of at a later use.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.act_visit_feedback_iv_userHead, "field 'ivHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.act_visit_feedback_tv_userName, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.act_visit_feedback_tv_userPhone, "field 'tvUserPhone'", TextView.class);
        // This container has no listener; the activity's onClick, reached from the show-more text
        // below, is where it can be changed.
        target.llCustomerMore =  Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_ll_customerMore,"field 'llCustomerMore'", LinearLayout.class);
        // Clickable views use a two-step lookup: the untyped view is found first and stored, and
        // the description string covers both the field and the onClick method for error messages.
        customerShowMoreView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerShowMore, "field 'tvCustomerShowMore' and method 'onClick'");
        // castView checks the type of the view just found; if it fails, the listener on the next
        // line is never attached.
        target.tvCustomerShowMore = Utils.castView(customerShowMoreView, R.id.act_visit_feedback_tv_customerShowMore, "field 'tvCustomerShowMore'", TextView.class);
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs on the main thread, so a fast double tap calls onClick once, and the guard is
        // shared across all such listeners.
        customerShowMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onClick with the clicked view, so the
                // activity must tell them apart by the view's id; a new clickable view here also
                // needs a case there.
                target.onClick(v);
            }
        });
        // The second collapsible section follows the same pattern: a plain container plus a
        // clickable toggle text with its own stored view.
        target.llNeedMore =  Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_ll_needMore,"field 'llNeedMore'", LinearLayout.class);
        needShowMoreView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_needShowMore, "field 'tvNeedShowMore' and method 'onClick'");
        target.tvNeedShowMore = Utils.castView(needShowMoreView, R.id.act_visit_feedback_tv_needShowMore, "field 'tvNeedShowMore'", TextView.class);
        needShowMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The visit time and visit number texts are clickable instead of editable, so any change
        // to their values goes through onClick.
        visitTimeView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_visitTime, "field 'tvVisitTime' and method 'onClick'");
        target.tvVisitTime = Utils.castView(visitTimeView, R.id.act_visit_feedback_tv_visitTime, "field 'tvVisitTime'", TextView.class);
        visitTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        visitNumberView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_visitNumber, "field 'tvVisitNumber' and method 'onClick'");
        target.tvVisitNumber = Utils.castView(visitNumberView, R.id.act_visit_feedback_tv_visitNumber, "field 'tvVisitNumber'", TextView.class);
        visitNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // From here through the payment way field, each customer and need attribute is a clickable
        // text, twelve in all, and each is paired with a stored view field that unbind must clear.
        customerAgeView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerAge, "field 'tvCustomerAge' and method 'onClick'");
        target.tvCustomerAge = Utils.castView(customerAgeView, R.id.act_visit_feedback_tv_customerAge, "field 'tvCustomerAge'", TextView.class);
        customerAgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerProfessionalView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerProfessional, "field 'tvCustomerProfessional' and method 'onClick'");
        target.tvCustomerProfessional = Utils.castView(customerProfessionalView, R.id.act_visit_feedback_tv_customerProfessional, "field 'tvCustomerProfessional'", TextView.class);
        customerProfessionalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerPurposeView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerPurpose, "field 'tvCustomerPurpose' and method 'onClick'");
        target.tvCustomerPurpose = Utils.castView(customerPurposeView, R.id.act_visit_feedback_tv_customerPurpose, "field 'tvCustomerPurpose'", TextView.class);
        customerPurposeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerEstateNumberView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerEstateNumber, "field 'tvCustomerEstateNumber' and method 'onClick'");
        target.tvCustomerEstateNumber = Utils.castView(customerEstateNumberView, R.id.act_visit_feedback_tv_customerEstateNumber, "field 'tvCustomerEstateNumber'", TextView.class);
        customerEstateNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerHouseInfoView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerHouseInfo, "field 'tvCustomerHouseInfo' and method 'onClick'");
        target.tvCustomerHouseInfo = Utils.castView(customerHouseInfoView, R.id.act_visit_feedback_tv_customerHouseInfo, "field 'tvCustomerHouseInfo'", TextView.class);
        customerHouseInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerKnowWayView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerKnowWay, "field 'tvCustomerKnowWay' and method 'onClick'");
        target.tvCustomerKnowWay = Utils.castView(customerKnowWayView, R.id.act_visit_feedback_tv_customerKnowWay, "field 'tvCustomerKnowWay'", TextView.class);
        customerKnowWayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerTrafficToolsView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerTrafficTools, "field 'tvCustomerTrafficTools' and method 'onClick'");
        target.tvCustomerTrafficTools = Utils.castView(customerTrafficToolsView, R.id.act_visit_feedback_tv_customerTrafficTools, "field 'tvCustomerTrafficTools'", TextView.class);
        customerTrafficToolsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        customerPolicymakersView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_customerPolicymakers, "field 'tvCustomerPolicymakers' and method 'onClick'");
        target.tvCustomerPolicymakers = Utils.castView(customerPolicymakersView, R.id.act_visit_feedback_tv_customerPolicymakers, "field 'tvCustomerPolicymakers'", TextView.class);
        customerPolicymakersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The need type and house type texts start the need section; like the rest, they rely on
        // onClick to tell them apart by id.
        needTypeView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_needType, "field 'tvNeedType' and method 'onClick'");
        target.tvNeedType = Utils.castView(needTypeView, R.id.act_visit_feedback_tv_needType, "field 'tvNeedType'", TextView.class);
        needTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        needHouseTypeView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_needHouseType, "field 'tvNeedHouseType' and method 'onClick'");
        target.tvNeedHouseType = Utils.castView(needHouseTypeView, R.id.act_visit_feedback_tv_needHouseType, "field 'tvNeedHouseType'", TextView.class);
        needHouseTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        paymentWayView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_paymentWay, "field 'tvPaymentWay' and method 'onClick'");
        target.tvPaymentWay = Utils.castView(paymentWayView, R.id.act_visit_feedback_tv_paymentWay, "field 'tvPaymentWay'", TextView.class);
        paymentWayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only as a TextView with no listener, so any text the activity puts here comes from
        // code, not from a click handled in this class.
        target.tvOtherInfoNumber = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_et_otherInfoNumber,"field 'tvOtherInfoNumber'", TextView.class);
        // The save text is the last clickable view, and like the others its clicks reach onClick
        // only through the debouncing guard, which matters because it is the save action.
        saveView = Utils.findRequiredView(source, R.id.act_visit_feedback_tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(saveView, R.id.act_visit_feedback_tv_save, "field 'tvSave'", TextView.class);
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The free-text inputs are bound as EditText with no listeners; the activity reads their
        // contents itself, so none of them needs a stored view for unbind.
        target.etCustomerCharacter = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_tv_customerCharacter,"field 'etCustomerCharacter'", EditText.class);
        target.etCustomerWorkArea = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_tv_customerWorkArea,"field 'etCustomerWorkArea'", EditText.class);
        target.etCustomerLiveArea = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_tv_customerLiveArea,"field 'etCustomerLiveArea'", EditText.class);
        target.etNeedArea = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_et_needarea,"field 'etNeedArea'", EditText.class);
        target.etNeedBudget = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_tv_needBudget,"field 'etNeedBudget'", EditText.class);
        target.etNoSuccessReason = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_tv_noSuccessReason,"field 'etNoSuccessReason'", EditText.class);
        target.etOtherInfo = Utils.findRequiredViewAsType(source,R.id.act_visit_feedback_et_otherInfo,"field 'etOtherInfo'", EditText.class);
        // The intention level group and its four buttons must exist in this activity's layout under
        // these ids, or construction throws.
        target.rgIntentionLevel = Utils.findRequiredViewAsType(source,R.id.act_create_report_rg_gender,"field 'rgIntentionLevel'", RadioGroup.class);
        // The four buttons are looked up separately from their group, so a layout that nests them
        // differently still binds as long as the ids exist.
        target.rbA = Utils.findRequiredViewAsType(source,R.id.act_create_report_rb_a,"field 'rbA'", RadioButton.class);
        target.rbB = Utils.findRequiredViewAsType(source,R.id.act_create_report_rb_b,"field 'rbB'", RadioButton.class);
        target.rbC = Utils.findRequiredViewAsType(source,R.id.act_create_report_rb_c,"field 'rbC'", RadioButton.class);
        target.rbD = Utils.findRequiredViewAsType(source,R.id.act_create_report_rb_d,"field 'rbD'", RadioButton.class);

    }

    /**
     * Releases the binding; calling it a second time throws IllegalStateException with the message
     * "Bindings already cleared.".
     */
    @Override
    public void unbind() {
        // Copies the field into a local so target can be nulled right away while the local is
        // still used to clear the activity's fields.
        VisitFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means any later call fails the null check above,
        // even if an exception stops this method partway.
        this.target = null;
        // Nulling each activity field drops its view references, and a field added to the
        // constructor must also be nulled here or its view stays reachable after unbind.
        target.ivHead = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.llCustomerMore = null;
        target.tvCustomerShowMore = null;
        target.llNeedMore = null;
        target.tvNeedShowMore = null;

        target.tvVisitTime = null;
        target.tvVisitNumber = null;
        target.tvCustomerAge = null;
        target.tvCustomerProfessional = null;
        target.tvCustomerPurpose = null;
        target.tvCustomerEstateNumber = null;
        target.tvCustomerHouseInfo = null;
        target.tvCustomerKnowWay = null;
        target.tvCustomerTrafficTools = null;

        target.tvCustomerPolicymakers = null;
        target.tvNeedType = null;
        target.tvNeedHouseType = null;
        target.tvPaymentWay = null;
        target.tvOtherInfoNumber = null;
        target.tvSave = null;

        target.etCustomerCharacter = null;
        target.etCustomerWorkArea = null;
        target.etCustomerLiveArea = null;

        target.etNeedArea = null;
        target.etNeedBudget = null;

        target.etNoSuccessReason = null;
        target.etOtherInfo = null;

        target.rgIntentionLevel = null;
        target.rbA = null;
        target.rbB = null;
        target.rbC = null;
        target.rbD = null;

        // Each listener captures the activity through its final target, so detaching them, then
        // dropping the stored views, keeps the view tree from holding the activity after unbind.
        customerShowMoreView.setOnClickListener(null);
        customerShowMoreView = null;
        needShowMoreView.setOnClickListener(null);
        needShowMoreView = null;

        visitTimeView.setOnClickListener(null);
        visitTimeView = null;
        visitNumberView.setOnClickListener(null);
        visitNumberView = null;

        customerAgeView.setOnClickListener(null);
        customerAgeView = null;
        customerProfessionalView.setOnClickListener(null);
        customerProfessionalView = null;
        customerPurposeView.setOnClickListener(null);
        customerPurposeView = null;
        customerEstateNumberView.setOnClickListener(null);
        customerEstateNumberView = null;
        customerHouseInfoView.setOnClickListener(null);
        customerHouseInfoView = null;
        customerKnowWayView.setOnClickListener(null);
        customerKnowWayView = null;
        customerTrafficToolsView.setOnClickListener(null);
        customerTrafficToolsView = null;

        customerPolicymakersView.setOnClickListener(null);
        customerPolicymakersView = null;
        needTypeView.setOnClickListener(null);
        needTypeView = null;
        needHouseTypeView.setOnClickListener(null);
        needHouseTypeView = null;
        paymentWayView.setOnClickListener(null);
        paymentWayView = null;
        // The save view is detached last; the sixteen stored views cleared here match the sixteen
        // listeners attached in the constructor.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

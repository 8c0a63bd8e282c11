/*
 * Shows and edits the feedback form for one customer visit, loading any saved answers and
 * uploading the edited form. startActivity packs the visit id and the customer's name, sex and
 * phone into the intent. initView reads them back into the header and visitId, and installs the
 * intention-level and remark-length listeners. loadData, called from initData, asks the presenter
 * for saved feedback, and onLoadVisitDataSuccess copies it into the views. Taps open option popups
 * or a time picker that write the chosen text into TextViews, and the save button collects every
 * view's text into one request. A successful upload posts an RxBus event and closes the screen;
 * visitId and intentionLevel are the state shared between loading, the listeners and uploading.
 */
package cn.galvibex.cs.act.visitm;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.infrastructure.rxbus.RxBus;
import cn.galvibex.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.galvibex.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;
import cn.galvibex.androidlib.utils.ToastUtil;
import cn.galvibex.androidlib.widget.CircleImageView;
import cn.galvibex.cs.R;
import cn.galvibex.cs.constant.Constant;
import cn.galvibex.cs.data.contract.VisitMContract;
import cn.galvibex.cs.data.presenter.visitm.VisitFeedbackPresenter;
import cn.galvibex.cs.data.request.visitm.LoadVisitFeedbackRequest;
import cn.galvibex.cs.data.request.visitm.UploadVisitFeedbackRequest;
import cn.galvibex.cs.data.response.visitm.VisitFeedbackInfo;
import cn.galvibex.cs.utils.DateFormatHelp;
import cn.galvibex.cs.widget.visitm.VisitFeedBackDialogView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as both the activity and the presenter's view: createPresenter supplies the
 * VisitFeedbackPresenter, and getIView returns this activity, so the presenter reports load and
 * upload results through the four on...Success/on...Fail callbacks at the end of the class.
 */
public class VisitFeedbackActivity extends AbsTemplateActivity<VisitMContract.IVisitFeedback, VisitFeedbackPresenter> implements VisitMContract.IVisitFeedback {

    /**
     * Intent extra keys written by startActivity and read back in initView; both sides must use
     * the same constants or the extras come back empty.
     */
    private static final String PUT_EXTRA_VISITID = "visitId";
    private static final String PUT_EXTRA_USER_NAME = "userName";
    private static final String PUT_EXTRA_USER_SEX = "userSex";
    private static final String PUT_EXTRA_USER_PHONE = "userPhone";

    @BindView(R.id.act_visit_feedback_tv_save)
    TextView tvSave;
    /**
     * The TextViews in this block hold the answers picked from popups or the time picker, and
     * their current text is exactly what uploadVisitData sends, so an untouched field is uploaded
     * as an empty string.
     */
    @BindView(R.id.act_visit_feedback_tv_visitTime)
    TextView tvVisitTime;
    @BindView(R.id.act_visit_feedback_tv_visitNumber)
    TextView tvVisitNumber;
    @BindView(R.id.act_visit_feedback_tv_customerAge)
    TextView tvCustomerAge;
    @BindView(R.id.act_visit_feedback_tv_customerProfessional)
    TextView tvCustomerProfessional;
    @BindView(R.id.act_visit_feedback_tv_customerPurpose)
    TextView tvCustomerPurpose;
    @BindView(R.id.act_visit_feedback_tv_customerEstateNumber)
    TextView tvCustomerEstateNumber;
    @BindView(R.id.act_visit_feedback_tv_customerHouseInfo)
    TextView tvCustomerHouseInfo;
    @BindView(R.id.act_visit_feedback_tv_customerKnowWay)
    TextView tvCustomerKnowWay;
    @BindView(R.id.act_visit_feedback_tv_customerTrafficTools)
    TextView tvCustomerTrafficTools;
    @BindView(R.id.act_visit_feedback_tv_customerPolicymakers)
    TextView tvCustomerPolicymakers;
    @BindView(R.id.act_visit_feedback_tv_needType)
    TextView tvNeedType;
    @BindView(R.id.act_visit_feedback_tv_needHouseType)
    TextView tvNeedHouseType;
    @BindView(R.id.act_visit_feedback_tv_paymentWay)
    TextView tvPaymentWay;

    /**
     * Tapping either of these expands its hidden block (llCustomerMore or llNeedMore) and hides
     * the link itself, so the expansion happens once and cannot be undone on this screen.
     */
    @BindView(R.id.act_visit_feedback_tv_customerShowMore)
    TextView tvCustomerShowMore;
    @BindView(R.id.act_visit_feedback_tv_needShowMore)
    TextView tvNeedShowMore;

    /**
     * Free-text answers; uploadVisitData sends their text as typed, with no trimming or length
     * check in this class.
     */
    @BindView(R.id.act_visit_feedback_tv_customerCharacter)
    EditText etCustomerCharacter;
    @BindView(R.id.act_visit_feedback_tv_customerWorkArea)
    EditText etCustomerWorkArea;
    @BindView(R.id.act_visit_feedback_tv_customerLiveArea)
    EditText etCustomerLiveArea;
    @BindView(R.id.act_visit_feedback_et_needarea)
    EditText etNeedArea;
    @BindView(R.id.act_visit_feedback_tv_needBudget)
    EditText etNeedBudget;
    @BindView(R.id.act_visit_feedback_tv_noSuccessReason)
    EditText etNoSuccessReason;
    @BindView(R.id.act_visit_feedback_et_otherInfo)
    EditText etOtherInfo;

    /**
     * The four buttons below map to the letters A to D through the listener set in initView; that
     * letter is stored in intentionLevel rather than read from the group when saving.
     */
    @BindView(R.id.act_create_report_rg_gender)
    RadioGroup rgIntentionLevel;
    @BindView(R.id.act_create_report_rb_a)
    RadioButton rbA;
    @BindView(R.id.act_create_report_rb_b)
    RadioButton rbB;
    @BindView(R.id.act_create_report_rb_c)
    RadioButton rbC;
    @BindView(R.id.act_create_report_rb_d)
    RadioButton rbD;

    @BindView(R.id.act_visit_feedback_ll_customerMore)
    LinearLayout llCustomerMore;
    @BindView(R.id.act_visit_feedback_ll_needMore)
    LinearLayout llNeedMore;
    /**
     * Shows the current length of etOtherInfo over 100; it is updated by the TextWatcher in
     * initView and once more when loaded data arrives.
     */
    @BindView(R.id.act_visit_feedback_et_otherInfoNumber)
    TextView tvOtherInfoNumber;

    @BindView(R.id.act_visit_feedback_iv_userHead)
    CircleImageView ivHead;
    @BindView(R.id.act_visit_feedback_tv_userName)
    TextView tvUserName;
    @BindView(R.id.act_visit_feedback_tv_userPhone)
    TextView tvUserPhone;

    /**
     * Set in initData and used by closeSoftInput and the option popups, so neither should run
     * before initData.
     */
    private Context mContext;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Fixed option labels for the popups; the chosen label itself, not its position, is stored in
     * the matching TextView and uploaded, so changing a label changes the value sent to the
     * server.
     */
    private ArrayList<String> customerAges;//客户年龄数据
    private ArrayList<String> customerProfessionals;//客户职业数据
    private ArrayList<String> visitNumbers = new ArrayList<>();//来访次数数据
    private ArrayList<String> customerPurposes;//置业目的数据
    private ArrayList<String> customerEstateNumbers;//置业次数数据
    private ArrayList<String> customerHouseInfos;//家庭结构数据
    private ArrayList<String> customerKnowWays;//认知途径数据
    private ArrayList<String> customerTrafficTools;//交通工具数据
    private ArrayList<String> customerPolicymakers;//决策人数据
    private ArrayList<String> needTypes;//需求类型数据
    private ArrayList<String> needHouseTypes;//需求户型数据
    private ArrayList<String> paymentWays;//付款方式数据

    private boolean isShowCustomerMore = false;
    /**
     * Stays null until a radio button is picked or onLoadVisitDataSuccess sets it; after loading
     * it holds A to D, or the raw loaded level when that is something else.
     */
    private String intentionLevel;
    /**
     * Filled from the intent in initView, with "" when the extra is missing, and sent as
     * visitInfoId in both the load and the upload request.
     */
    private String visitId;

    /**
     * Fills every option list once per activity instance; visitNumbers is created at its
     * declaration and the other lists here, so each list is ready before any popup can use it.
     */
    public VisitFeedbackActivity() {
        //初始化静态数据
        visitNumbers.add("一访");
        visitNumbers.add("二访");
        visitNumbers.add("三访");
        visitNumbers.add("四访");
        visitNumbers.add("五访");
        visitNumbers.add("六访或更多");
        customerAges = new ArrayList<>();
        customerAges.add("20岁以下");
        customerAges.add("20-29岁");
        customerAges.add("30-39岁");
        customerAges.add("40-49岁");
        customerAges.add("50-59岁");
        customerAges.add("60岁以上");
        customerProfessionals = new ArrayList<>();
        customerProfessionals.add("白领");
        customerProfessionals.add("蓝领");
        customerProfessionals.add("个体户");
        customerProfessionals.add("私营业主");
        customerProfessionals.add("公务员");
        customerProfessionals.add("教师");
        customerProfessionals.add("自由职业");
        customerProfessionals.add("退休");
        customerPurposes = new ArrayList<>();
        customerPurposes.add("自住");
        customerPurposes.add("投资");
        customerPurposes.add("养老");
        customerPurposes.add("自住兼投资");
        customerEstateNumbers = new ArrayList<>();
        customerEstateNumbers.add("0次");
        customerEstateNumbers.add("1次");
        customerEstateNumbers.add("2次");
        customerEstateNumbers.add("3次");
        customerEstateNumbers.add("3次以上");
        customerHouseInfos = new ArrayList<>();
        customerHouseInfos.add("单身");
        customerHouseInfos.add("已婚未育");
        customerHouseInfos.add("已婚已育");
        customerHouseInfos.add("三代同堂");
        customerKnowWays = new ArrayList<>();
        customerKnowWays.add("渠道");
        customerKnowWays.add("朋友介绍");
        customerKnowWays.add("微信");
        customerKnowWays.add("报纸");
        customerKnowWays.add("广播");
        customerKnowWays.add("电视");
        customerKnowWays.add("路拓");
        customerKnowWays.add("自然到访");
        customerKnowWays.add("其他");
        customerTrafficTools = new ArrayList<>();
        customerTrafficTools.add("步行");
        customerTrafficTools.add("私家车");
        customerTrafficTools.add("出租车");
        customerTrafficTools.add("公交车");
        customerTrafficTools.add("电动车/自行车");
        customerPolicymakers = new ArrayList<>();
        customerPolicymakers.add("自己");
        customerPolicymakers.add("配偶");
        customerPolicymakers.add("父母");
        customerPolicymakers.add("其他");
        needTypes = new ArrayList<>();
        needTypes.add("住宅");
        needTypes.add("公寓");
        needTypes.add("洋房");
        needTypes.add("别墅");
        needTypes.add("商业");
        needTypes.add("车位");
        needTypes.add("写字楼");
        needHouseTypes = new ArrayList<>();
        needHouseTypes.add("一室");
        needHouseTypes.add("二室");
        needHouseTypes.add("三室");
        needHouseTypes.add("四室");
        needHouseTypes.add("五室及以上");
        paymentWays = new ArrayList<>();
        paymentWays.add("商贷");
        paymentWays.add("公积金");
        paymentWays.add("组合贷");
        paymentWays.add("全款");
        paymentWays.add("分期");

    }

    /**
     * UI跳转
     */
    public static void startActivity(Context context,String visitId,String userName,String userSex,String userPhone) {
        // Null or empty arguments are replaced by "" so every extra is present; initView still
        // guards each one because the activity may be started by other intents.
        Intent intent = new Intent(context, VisitFeedbackActivity.class);
        intent.putExtra(PUT_EXTRA_VISITID, TextUtils.isEmpty(visitId) ? "" : visitId);
        intent.putExtra(PUT_EXTRA_USER_NAME, TextUtils.isEmpty(userName) ? "" : userName);
        intent.putExtra(PUT_EXTRA_USER_SEX, TextUtils.isEmpty(userSex) ? "" : userSex);
        intent.putExtra(PUT_EXTRA_USER_PHONE, TextUtils.isEmpty(userPhone) ? "" : userPhone);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_visit_feedback;
    }

    @Override
    protected void initData() {
        // mContext has to be set before anything that shows the keyboard-closing or popup code
        // runs, which is why it is assigned here before the load starts.
        mContext = this;
        // loadData reads visitId, which initView fills from the intent; if initData ran before
        // initView, the request would carry a null visitInfoId.
        loadData();
    }

    private void loadData() {
        // The loading dialog opened here is closed by both onLoadVisitDataSuccess and
        // onLoadVisitDataFail, so every outcome of the request dismisses it.
        showLoadDialog();
        LoadVisitFeedbackRequest request = new LoadVisitFeedbackRequest();
        request.visitInfoId = visitId;
        // A fixed action label sent together with the visit id; the presenter's loadVisitData gets
        // the whole request and answers through the load callbacks.
        request.action = "来访反馈";
        mPresenter.loadVisitData(request);
    }

    @Override
    protected void initView() {
        // Each extra is read twice, once for the emptiness test and once for the value, so a
        // missing or empty extra becomes "" and later code never sees null here.
        visitId = TextUtils.isEmpty(getIntent().getStringExtra(PUT_EXTRA_VISITID)) ? "" : getIntent().getStringExtra(PUT_EXTRA_VISITID);
        StringBuffer stringBuffer = new StringBuffer();
        String userName = TextUtils.isEmpty(getIntent().getStringExtra(PUT_EXTRA_USER_NAME)) ? "" : getIntent().getStringExtra(PUT_EXTRA_USER_NAME);
        String userSex = TextUtils.isEmpty(getIntent().getStringExtra(PUT_EXTRA_USER_SEX)) ? "" : getIntent().getStringExtra(PUT_EXTRA_USER_SEX);
        // Builds the header as name followed by sex in full-width parentheses; with both extras
        // missing the header is just "（）".
        stringBuffer.append(userName).append("（").append(userSex).append("）");
        String userPhone = TextUtils.isEmpty(getIntent().getStringExtra(PUT_EXTRA_USER_PHONE)) ? "" : getIntent().getStringExtra(PUT_EXTRA_USER_PHONE);
        tvUserName.setText(stringBuffer.toString());
        tvUserPhone.setText(userPhone);
        //重写RadioGroup监听
        rgIntentionLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tap on the group first hides the keyboard, so a field being edited does not
                // keep the keyboard open while the level is chosen.
                closeSoftInput(group);
                // Only the four button ids change intentionLevel; a callback with any other id,
                // such as -1 when the group is cleared, leaves the previous value in place.
                switch (checkedId) {
                    case R.id.act_create_report_rb_a:
                        intentionLevel = "A";
                        break;
                    case R.id.act_create_report_rb_b:
                        intentionLevel = "B";
                        break;
                    case R.id.act_create_report_rb_c:
                        intentionLevel = "C";
                        break;
                    case R.id.act_create_report_rb_d:
                        intentionLevel = "D";
                        break;
                }
            }
        });

        //  监听输入
        etOtherInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the setText calls in onLoadVisitDataSuccess, and
                // writes the count with spaces around the slash.
                tvOtherInfoNumber.setText(s.length() + " / 100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The title is set up only when the base class provides a CommonTitleBarHelp; with any
        // other helper this method changes nothing.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            // Both this call and the getRightTv call below hide the right-hand title text, so this
            // screen saves only through its own save button.
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("来访反馈");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    // The back arrow closes the screen without uploading, so unsaved edits are
                    // dropped.
                    finish();
                }
            });
            mCommonTitleBarHelp.getRightTv().setVisibility(View.GONE);
        }
    }

    @Override
    protected VisitFeedbackPresenter createPresenter() {
        return new VisitFeedbackPresenter();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected VisitMContract.IVisitFeedback getIView() {
        return this;
    }

    private void closeSoftInput(View view){
        // Hides the soft keyboard for the window of the given view; it relies on mContext, so it
        // cannot be used before initData has run.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @OnClick({R.id.act_visit_feedback_tv_visitTime,R.id.act_visit_feedback_tv_visitNumber,R.id.act_visit_feedback_tv_customerAge,R.id.act_visit_feedback_tv_customerProfessional,
            R.id.act_visit_feedback_tv_customerPurpose,R.id.act_visit_feedback_tv_customerEstateNumber,R.id.act_visit_feedback_tv_customerHouseInfo,R.id.act_visit_feedback_tv_customerKnowWay,
            R.id.act_visit_feedback_tv_customerTrafficTools,R.id.act_visit_feedback_tv_customerPolicymakers,R.id.act_visit_feedback_tv_customerShowMore,R.id.act_visit_feedback_tv_needType,
            R.id.act_visit_feedback_tv_needHouseType,R.id.act_visit_feedback_tv_needShowMore,R.id.act_visit_feedback_tv_paymentWay,R.id.act_visit_feedback_tv_save})
    public void onClick(View view) {
        // The keyboard is closed before any popup or picker opens, so an EditText being edited
        // does not leave the keyboard covering the dialog.
        closeSoftInput(view);
        // Each option case builds a new popup on every tap, passing the title, its option list and
        // the field's current text; the FinishListener writes the chosen string back into that
        // same TextView, which is the only place the choice is kept.
        switch (view.getId()){
            case R.id.act_visit_feedback_tv_visitNumber://来访次数
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView1 = new VisitFeedBackDialogView(mContext,"来访次数",visitNumbers,tvVisitNumber.getText().toString());
                visitFeedBackDialogView1.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvVisitNumber.setText(data);
                    }
                });
                // XPopup shows the custom view; nothing is stored until onFinish fires, so
                // dismissing the popup leaves the field as it was.
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView1).show();
                break;
            case R.id.act_visit_feedback_tv_customerAge://客户年龄
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView2 = new VisitFeedBackDialogView(mContext,"客户年龄",customerAges,tvCustomerAge.getText().toString());
                visitFeedBackDialogView2.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerAge.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView2).show();
                break;
            case R.id.act_visit_feedback_tv_customerProfessional://客户职业
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView3 = new VisitFeedBackDialogView(mContext,"客户职业",customerProfessionals,tvCustomerProfessional.getText().toString());
                visitFeedBackDialogView3.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerProfessional.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView3).show();
                break;
            case R.id.act_visit_feedback_tv_customerPurpose://置业目的
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView4 = new VisitFeedBackDialogView(mContext,"置业目的",customerPurposes,tvCustomerPurpose.getText().toString());
                visitFeedBackDialogView4.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerPurpose.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView4).show();
                break;
            case R.id.act_visit_feedback_tv_customerEstateNumber://置业次数
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView5 = new VisitFeedBackDialogView(mContext,"置业次数",customerEstateNumbers,tvCustomerEstateNumber.getText().toString());
                visitFeedBackDialogView5.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerEstateNumber.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView5).show();
                break;
            case R.id.act_visit_feedback_tv_customerHouseInfo://家庭结构
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView6 = new VisitFeedBackDialogView(mContext,"家庭结构",customerHouseInfos,tvCustomerHouseInfo.getText().toString());
                visitFeedBackDialogView6.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerHouseInfo.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView6).show();
                break;
            case R.id.act_visit_feedback_tv_customerKnowWay://认知途径
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView7 = new VisitFeedBackDialogView(mContext,"认知途径",customerKnowWays,tvCustomerKnowWay.getText().toString());
                visitFeedBackDialogView7.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerKnowWay.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView7).show();
                break;
            case R.id.act_visit_feedback_tv_customerTrafficTools://交通工具
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView8 = new VisitFeedBackDialogView(mContext,"交通工具",customerTrafficTools,tvCustomerTrafficTools.getText().toString());
                visitFeedBackDialogView8.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerTrafficTools.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView8).show();
                break;
            case R.id.act_visit_feedback_tv_customerPolicymakers://决策人
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView9 = new VisitFeedBackDialogView(mContext,"决策人",customerPolicymakers,tvCustomerPolicymakers.getText().toString());
                visitFeedBackDialogView9.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvCustomerPolicymakers.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView9).show();
                break;
            case R.id.act_visit_feedback_tv_customerShowMore://展示更多
                // Reveals the extra customer fields and hides this link, so the link can fire only
                // once per screen.
                llCustomerMore.setVisibility(View.VISIBLE);
                tvCustomerShowMore.setVisibility(View.GONE);
                break;
            case R.id.act_visit_feedback_tv_needType://需求类型
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView10 = new VisitFeedBackDialogView(mContext,"需求类型",needTypes,tvNeedType.getText().toString());
                visitFeedBackDialogView10.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvNeedType.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView10).show();
                break;
            case R.id.act_visit_feedback_tv_needHouseType://需求户型
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView11 = new VisitFeedBackDialogView(mContext,"需求户型",needHouseTypes,tvNeedHouseType.getText().toString());
                visitFeedBackDialogView11.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvNeedHouseType.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView11).show();
                break;
            case R.id.act_visit_feedback_tv_needShowMore://展示更多
                // Same one-way expansion as the customer block, for the extra need fields.
                llNeedMore.setVisibility(View.VISIBLE);
                tvNeedShowMore.setVisibility(View.GONE);
                break;
            case R.id.act_visit_feedback_tv_paymentWay://付款方式
                //自定义View
                VisitFeedBackDialogView visitFeedBackDialogView12 = new VisitFeedBackDialogView(mContext,"付款方式",paymentWays,tvPaymentWay.getText().toString());
                visitFeedBackDialogView12.setOnClickFinishListener(new VisitFeedBackDialogView.FinishListener() {
                    @Override
                    public void onFinish(String data) {
                        tvPaymentWay.setText(data);
                    }
                });
                new XPopup.Builder(getContext()).asCustom(visitFeedBackDialogView12).show();
                break;
            case R.id.act_visit_feedback_tv_save://保存并完成
                // Validation and upload live in uploadVisitData; the click only starts them.
                uploadVisitData();
                break;
            case R.id.act_visit_feedback_tv_visitTime://来访时间
                chooseVisitTime();
                break;
        }
    }

    /**
     * 上传数据
     */
    private void uploadVisitData(){
        // Only visit time and visit number are required; every other field may be empty and is
        // uploaded as "".
        if(TextUtils.isEmpty(tvVisitTime.getText().toString())){//来访时间为空
            ToastUtil.showMidleToast("来访时间不能为空!");
            return;
        }
        if(TextUtils.isEmpty(tvVisitNumber.getText().toString())){//来访次数为空
            ToastUtil.showMidleToast("来访次数不能为空!");
            return;
        }
        // The dialog shown here is hidden by both upload callbacks, so a failed upload also
        // returns control to the user.
        showLoadDialog("数据上传中...");
        UploadVisitFeedbackRequest request = new UploadVisitFeedbackRequest();
        request.visitInfoId = visitId;
        // The visit time text is written through DateFormatHelp._YYYYMMDDHHMM by both the picker
        // and the loader, and ":00" is appended as a seconds part so the upload matches the
        // "yyyy-MM-dd HH:mm:ss" pattern that onLoadVisitDataSuccess parses.
        request.laifangTime = tvVisitTime.getText().toString() + ":00";
        request.visitTimes = tvVisitNumber.getText().toString();//来访次数
        request.clientAge = tvCustomerAge.getText().toString();
        request.clientJob = tvCustomerProfessional.getText().toString();
        request.buyFor = tvCustomerPurpose.getText().toString();
        request.buyTimes = tvCustomerEstateNumber.getText().toString();
        request.familyType = tvCustomerHouseInfo.getText().toString();
        request.cognitiveApproach = tvCustomerKnowWay.getText().toString();
        request.transportation = tvCustomerTrafficTools.getText().toString();
        request.decisionMaker = tvCustomerPolicymakers.getText().toString();
        request.buildingType = tvNeedType.getText().toString();
        request.houseType = tvNeedHouseType.getText().toString();
        request.paymentMethod = tvPaymentWay.getText().toString();
        request.character = etCustomerCharacter.getText().toString();
        request.workZone = etCustomerWorkArea.getText().toString();
        request.livingZone = etCustomerLiveArea.getText().toString();
        request.houseArea = etNeedArea.getText().toString();
        request.budget = etNeedBudget.getText().toString();
        request.whyNoDeal = etNoSuccessReason.getText().toString();
        request.remark = etOtherInfo.getText().toString();
        // intentionLevel holds the letter chosen in rgIntentionLevel. It stays null if loading
        // failed and the user never tapped a button.
        request.intentionLevel = intentionLevel;
        // The presenter answers with onUploadVisitDataSuccess or onUploadVisitDataFail.
        mPresenter.uploadVisitData(request);
    }

    private void chooseVisitTime(){
        //时间选择器
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//截止时间
        // Calendar months count from zero, so JANUARY and DECEMBER bound the picker to the first
        // day of 2019 through the last day of 2030; the time of day stays that of the moment this
        // runs.
        startDate.set(2019, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A time later than the current moment is rejected with a toast and the field
                // keeps its old text; for example, picking one hour ahead of now fails this check.
                if(new Date().getTime() < date.getTime()){
                    ToastUtil.showMidleToast("来访时间不能大于当前时间!");
                    return;
                }
                // Only times that pass the check reach the field, formatted through
                // DateFormatHelp._YYYYMMDDHHMM, the same format used for loaded times.
                String time = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMM);
                tvVisitTime.setText(time);
            }
        });
        // The six flags show year, month, day, hour and minute but hide seconds, which is why the
        // upload adds ":00"; the picker opens at the current time, limits choices to the range
        // above, lets each wheel wrap around, and closes when the outside area is tapped.
        builder.setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择来访时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.common_color_333333))
                .setSubmitColor(getResources().getColor(R.color.common_color_333333))
                .setCancelColor(getResources().getColor(R.color.common_color_333333))
                .setTitleBgColor(getResources().getColor(R.color.vertical_gray_divider))
                .setBgColor(getResources().getColor(R.color.vertical_gray_divider))
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//默认设置false ，内部实现将DecorView 作为它的父控件。
                .build().show();
    }

    @Override
    public void onLoadVisitDataSuccess(VisitFeedbackInfo data) {
        // The raw server string is shown first, so if it fails to parse below it stays on screen
        // as received, and it is replaced only when parsing succeeds.
        tvVisitTime.setText(TextUtils.isEmpty(data.laifangTime)?"":data.laifangTime);
        if(!TextUtils.isEmpty(data.laifangTime)){
            // Loaded times are expected in "yyyy-MM-dd HH:mm:ss"; a string in any other form
            // throws ParseException, which is caught and printed, leaving date null.
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format.parse(data.laifangTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date != null){
                // Reformats the parsed time into the same minute-level text the picker produces,
                // so a save without touching the time sends an equivalent value once ":00" is
                // appended.
                String laifangTime = DateFormatHelp.DateTimeToStr(date, DateFormatHelp._YYYYMMDDHHMM);
                tvVisitTime.setText(laifangTime);
            }
        }
        // Each loaded field is copied into its view, with null or empty values shown as "", so a
        // blank answer on the server reappears as an empty field.
        tvVisitNumber.setText(TextUtils.isEmpty(data.visitTimes)?"":data.visitTimes);
        tvCustomerAge.setText(TextUtils.isEmpty(data.clientAge)?"":data.clientAge);
        tvCustomerProfessional.setText(TextUtils.isEmpty(data.clientJob)?"":data.clientJob);
        tvCustomerPurpose.setText(TextUtils.isEmpty(data.buyFor)?"":data.buyFor);
        tvCustomerEstateNumber.setText(TextUtils.isEmpty(data.buyTimes)?"":data.buyTimes);
        tvCustomerHouseInfo.setText(TextUtils.isEmpty(data.familyType)?"":data.familyType);
        tvCustomerKnowWay.setText(TextUtils.isEmpty(data.cognitiveApproach)?"":data.cognitiveApproach);
        tvCustomerTrafficTools.setText(TextUtils.isEmpty(data.transportation)?"":data.transportation);
        tvCustomerPolicymakers.setText(TextUtils.isEmpty(data.decisionMaker)?"":data.decisionMaker);
        tvNeedType.setText(TextUtils.isEmpty(data.buildingType)?"":data.buildingType);
        tvNeedHouseType.setText(TextUtils.isEmpty(data.houseType)?"":data.houseType);
        tvPaymentWay.setText(TextUtils.isEmpty(data.paymentMethod)?"":data.paymentMethod);
        etCustomerCharacter.setText(TextUtils.isEmpty(data.character)?"":data.character);
        etCustomerWorkArea.setText(TextUtils.isEmpty(data.workZone)?"":data.workZone);
        etCustomerLiveArea.setText(TextUtils.isEmpty(data.livingZone)?"":data.livingZone);
        etNeedArea.setText(TextUtils.isEmpty(data.houseArea)?"":data.houseArea);
        etNeedBudget.setText(TextUtils.isEmpty(data.budget)?"":data.budget);
        etNoSuccessReason.setText(TextUtils.isEmpty(data.whyNoDeal)?"":data.whyNoDeal);
        etOtherInfo.setText(TextUtils.isEmpty(data.remark)?"":data.remark);
        // Runs after etOtherInfo.setText, so its "n/100" form without spaces replaces what the
        // watcher just wrote until the next edit; a 12-character remark shows "12/100", and no
        // remark shows "0/100".
        tvOtherInfoNumber.setText(TextUtils.isEmpty(data.remark)?"0/100":data.remark.length() + "/100");
        // Calling setChecked on these buttons fires the RadioGroup listener, which also writes
        // intentionLevel. intentionLevel is still set directly here so it always ends up with the
        // loaded value. An empty level defaults to A. A level other than A to D leaves every button
        // unchecked, and intentionLevel keeps that raw value, so it is uploaded back unchanged.
        if(TextUtils.isEmpty(data.intentionLevel)){
            rbA.setChecked(true);
            intentionLevel = "A";
            rbB.setChecked(false);
            rbC.setChecked(false);
            rbD.setChecked(false);
        }else {
            rbA.setChecked("A".equals(data.intentionLevel));
            rbB.setChecked("B".equals(data.intentionLevel));
            rbC.setChecked("C".equals(data.intentionLevel));
            rbD.setChecked("D".equals(data.intentionLevel));
            intentionLevel = data.intentionLevel;
        }
        // The load dialog is hidden only after all fields and the intention level are filled.
        hideLoadDialog();
    }

    @Override
    public void onLoadVisitDataFail(String code, String msg) {
        // Failure only hides the dialog without a message; the form stays empty and intentionLevel
        // stays null until a button is tapped.
        hideLoadDialog();
    }

    @Override
    public void onUploadVisitDataSuccess() {
        // The dialog is hidden before posting and finishing, so it is not left open over a closing
        // screen.
        hideLoadDialog();
        // Posts an empty payload under the visit-detail update tag; whatever subscribes to that
        // tag learns that the feedback changed before this screen closes.
        RxBus.get().post(Constant.RxBusConstant.RX_BUS_TAG_UPDATE_VISIT_DETAIL,"");
        finish();
    }

    @Override
    public void onUploadVisitDataFail(String code, String msg) {
        // The server message is shown and the screen stays open with every entered value intact,
        // so the user can tap save again.
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }
}

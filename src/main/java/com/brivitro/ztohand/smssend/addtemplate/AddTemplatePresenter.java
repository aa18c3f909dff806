/*
 * Runs the add-or-edit screen for SMS templates. `init` reads an optional template from the
 * launching intent. Text is shown with the placeholder tags {单号}, {编号} and {快递员电话} drawn as icon
 * spans. `refreshTextCount` keeps a length that counts each tag at its expanded width, and the
 * tag-insert methods check that length. Saving inserts when no template was loaded, or updates
 * after a confirm dialog when one was. `confirmSave` sends a problem-template edit and reads
 * `template`, so it needs an existing template. Every successful submit sets RESULT_OK and
 * finishes the activity.
 */
package com.brivitro.ztohand.smssend.addtemplate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.message.MessageCenter;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.entity.UserInfo;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.request.PersonalTempletRequest;
import com.brivitro.ztohand.smssend.api.entity.request.ProTempRequest;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;
import com.brivitro.ztohand.ui.widget.IconSpan;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTemplatePresenter extends NewBasePresenter<AddTemplateView> {
    public static final String OPERAT_TYPE_UPDATE = "opt_update";
    /**
     * Set only by loadTemplate from the "TemplateEntity" extra. When it is null, saveTemplate
     * inserts a new template; when it is set, saveTemplate updates it.
     */
    PersonalTemplateEntity template;
    private final String operatType = "opt_insert";
    /**
     * Character budget used by the insert*Tag guards, which also add the prefix length.
     */
    private final int maxLength = 111;
    /**
     * Expanded length from the most recent refreshTextCount call, or 0 before any call. The
     * insert*Tag guards read this value, so it can be stale if the text changed since.
     */
    private int textLength;

    public AddTemplatePresenter(AddTemplateView mView) {
        super(mView);
    }

    private void loadTemplate() {
        Bundle bundle = mView.obtainActivity().getIntent().getExtras();
        if(bundle != null){
            template = (PersonalTemplateEntity)bundle.getSerializable("TemplateEntity");
            if(template != null){
                mView.setTemplateName(template.getName());
                if(!TextUtils.isEmpty(template.getExtendContext())){
                    // Keeps only the digits, e.g. an extend context of "a1b2" becomes "12".
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(template.getExtendContext());
                    mView.setExtendNumber(m.replaceAll("").trim());
                }
                // The fixed prefix is prepended for display, so refreshTextCount and the insert
                // guards add its length back in.
                showTemplateText("【示例物流】" + template.getTemplateContent());
            }
        }
    }

    /**
     * Null or empty text leaves the current view content untouched.
     */
    private void showTemplateText(String text) {
        if (!TextUtils.isEmpty(text)) {
            Editable editable = buildEditable(text);
            mView.setContentSpannable(editable);
        }
    }

    /**
     * Spans are added in a chain: order tags here, then number tags in applyNumberSpan, then phone
     * tags in applyPhoneSpan. Matching runs on the plain string, and spans do not change the text,
     * so match offsets stay valid in the editable.
     */
    private Editable buildEditable(String text) {
        Editable editable = new SpannableStringBuilder(text);

        //订单号正则
        Pattern p = Pattern.compile("\\{单号\\}");
        Matcher matcher = p.matcher(text);
        while (matcher.find()) {
            // Each match gets a new IconSpan, because setting one span object again would move it
            // rather than copy it. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the
            // icon.
            editable.setSpan(createOrderSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        editable = applyNumberSpan(editable, text);
        return editable;
    }

    private Editable applyNumberSpan(Editable editable, String text) {
        //编号正则
        Pattern p = Pattern.compile("\\{编号\\}");
        Matcher matcher = p.matcher(text);

        while (matcher.find()) {
            editable.setSpan(createNumberSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editable = applyPhoneSpan(editable, text);
        return editable;
    }

    private Editable applyPhoneSpan(Editable editable, String text) {
        //手机号正则
        Pattern p = Pattern.compile("\\{快递员电话\\}");
        Matcher matcher = p.matcher(text);

        while (matcher.find()) {
            editable.setSpan(createPhoneSpan(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return editable;
    }

    private IconSpan createNumberSpan() {
        return new IconSpan(mView.obtainContext(), R.mipmap.bianhao, 2);
    }

    private IconSpan createPhoneSpan() {
        return new IconSpan(mView.obtainContext(), R.mipmap.shoujihao, 2);
    }

    private IconSpan createOrderSpan() {
        return new IconSpan(mView.obtainContext(), R.mipmap.danhao, 2);
    }

    /**
     * 添加模板
     */
    public void addTemplate(String name, String content, String extendNumber) {
        // Both callback paths dismiss this dialog.
        final ProgressDialog dialog = mView.progress("正在添加模板...");
        PersonalTempletRequest request = new PersonalTempletRequest();
        request.setName(name);
        request.setSmsContent(content);
        request.setOperatType("opt_insert");
        request.setExtendContext(extendNumber);
        request.setSysMark(0);
        SmsApi.getInstance().addPersonalTemplate(request, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);

            }

            @Override
            public void onFail(int errorCode, String msg) {
                dialog.dismiss();
                mView.toast("" + msg);
            }


            // A null response shows the generic service error. Otherwise the server message is
            // always toasted, a failed status is forwarded to MessageCenter, and success closes
            // the screen.
            public void handleResponse(Response response) {
                dialog.dismiss();
                if (response == null) {
                    mView.toast(R.string.service_error);
                } else {
                    mView.toast("" + response.getMessage());
                    if (!response.isStatus()) {
                        MessageCenter.mc().message(response.getStatusCode());
                    } else {
                        finishWithResult();
                    }
                }
            }
        });
    }

    /**
     * 修改模板
     */
    public void updateTemplate(String name, String content, String extendNumber, String id) {
        final ProgressDialog dialog = mView.progress("正在修改模板...");
        // Not cancelable, so the dialog stays up until a callback dismisses it.
        dialog.setCancelable(false);
        PersonalTempletRequest request = new PersonalTempletRequest();
        if(!TextUtils.isEmpty(id)){
            request.setId(id);
        }
        // template must be non-null here; saveTemplate calls this only when a template was loaded.
        request.setDefaultTemp(template.getDefaultTemp());
        request.setName(name);
        request.setSmsContent(content);
        request.setExtendContext(extendNumber);
        request.setOperatType(OPERAT_TYPE_UPDATE);
        // Updates go to the same endpoint as inserts and are distinguished by OPERAT_TYPE_UPDATE.
        SmsApi.getInstance().addPersonalTemplate(request, new NetCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                dialog.dismiss();
                mView.toast("" + msg);
            }


            public void handleResponse(Response response) {
                dialog.dismiss();
                if (response == null) {
                    mView.toast(R.string.service_error);
                } else {
                    // Unlike addTemplate, the server message is shown only on failure.
                    if (!response.isStatus()) {
                        mView.toast("" + response.getMessage());
                        MessageCenter.mc().message(response.getStatusCode());
                    } else {
                        finishWithResult();
                    }
                }
            }
        });
    }

    public void init() {
        loadTemplate();
    }

    public void updateContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            showTemplateText(content);
        }
    }


    /**
     * Tags are counted at fixed widths: {单号} 15, {编号} 7, {快递员电话} 11. For "【示例物流】取件{单号}" (length
     * 12), textLength is 12−4+15 = 23. count starts at 6+111 = 117 and drops by 15−4 = 11 to 106.
     */
    public void refreshTextCount(String text) {
        //用于计算是否大于显示文字 减法计数器是从总长度111开始的
        int count = "【示例物流】".length() + 111;
        //用于计算是否能插入标签, 从总长度开始
        textLength = text.length();

        //计算包含的标签
        Pattern p = Pattern.compile("\\{单号\\}");
        Matcher m = p.matcher(text);
        while (m.find()) {
            textLength -= "{单号}".length();
            textLength += 15;

            count -= (15 - "{单号}".length());
        }

        Pattern p2 = Pattern.compile("\\{编号\\}");
        Matcher m2 = p2.matcher(text);
        while (m2.find()) {
            textLength -= "{编号}".length();
            textLength += 7;

            count -= (7 - "{编号}".length());
        }

        Pattern p3 = Pattern.compile("\\{快递员电话\\}");
        Matcher m3 = p3.matcher(text);
        while (m3.find()) {
            textLength -= "{快递员电话}".length();
            textLength += 11;

            count -= (11 - "{快递员电话}".length());
        }
        // The first argument is the expanded length without the prefix (23−6 = 17 in the example).
        // The second is the limit, reduced by the extra width of the tags.
        mView.setSelectionRange(textLength - "【示例物流】".length(), count);
    }

    public void insertNumberTag(int index, String oldText) {
        // Allows the insert only while textLength ≤ 111−15+6 = 102. The phone guard allows up to
        // 110 and the order guard up to 106.
        if (textLength <= maxLength - 15 + "【示例物流】".length()) {
            // Stripping the backslashes leaves the literal tag "{编号}".
            insertAt(index, oldText, "\\{编号\\}".replaceAll("\\\\", ""));
        }
    }

    public void insertPhoneTag(int index, String oldText) {
        if (textLength <= maxLength - 7 + "【示例物流】".length()) {
            insertAt(index, oldText, "\\{快递员电话\\}".replaceAll("\\\\", ""));
        }
    }

    public void insertOrderTag(int index, String oldText) {
        if (textLength <= maxLength - 11 + "【示例物流】".length()) {
            insertAt(index, oldText, "\\{单号\\}".replaceAll("\\\\", ""));
        }
    }

    /**
     * An index outside oldText throws inside the try block. The exception is printed, and both the
     * view and the cursor stay unchanged.
     */
    private void insertAt(int index, String oldText, String targetString) {
        try {
            //插入标签
            StringBuilder builder = new StringBuilder(oldText);
            builder.insert(index, targetString);
            showTemplateText(builder.toString());
            // Places the cursor just after the inserted tag.
            mView.setCursorPosition(index + targetString.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Silently ignores an empty name or empty content. A new template is added at once; an
     * existing one is updated only after the positive dialog button, and only while the activity
     * is not finishing.
     */
    public void saveTemplate(String templateName, String smsContent, String extendNumber) {
        if (TextUtils.isEmpty(templateName) || TextUtils.isEmpty(smsContent)) {
            return;
        }
        String content = SmsTemplateUtil.formatContent(smsContent);
        if (template == null) {
            addTemplate(templateName, content, extendNumber);
        } else {
            if (mView.obtainActivity() != null && !mView.obtainActivity().isFinishing()) {
                mView.showAlertDialog(mView.obtainActivity().getString(R.string.makeSureSave)
                        , mView.obtainActivity().getString(com.brivitro.sso.R.string.cancel)
                        , null
                        , mView.obtainActivity().getString(R.string.makeSure)
                        , (dd, b) -> {
                            if (b == com.brivitro.base.ui.widget.ZTODialog.BUTTON_POSITIVE) {
                                updateTemplate(templateName, content, extendNumber, template.getId());
                            }
                        });
            }
        }
    }

    /**
     * The tempId argument becomes saveProTemplate's extendCode, and template.getId() becomes its
     * tempId. template must therefore be non-null.
     */
    public void confirmSave(String content,String tempId){
        if(TextUtils.isEmpty(content)){
            return;
        }
        String formatted = SmsTemplateUtil.formatContent(content);
        if(!Util.isActivityFinish(mView.obtainActivity())){
            mView.showAlertDialog(mView.obtainActivity().getString(R.string.makeSureSave)
                    , mView.obtainActivity().getString(com.brivitro.sso.R.string.cancel)
                    , null
                    , mView.obtainActivity().getString(R.string.makeSure)
                    , (dd, b) -> {
                        if(b == com.brivitro.base.ui.widget.ZTODialog.BUTTON_POSITIVE){
                            saveProTemplate(formatted,tempId,template.getId());
                        }
                    });
        }
    }


    /**
     * Reads the stored user info; a status of 0 shows nothing.
     */
    final void showVerifyStatus(){
        int verifyStatus = ShareManager.getInstance().getUserInfo().getVerifyStatus();
        if(verifyStatus != 0){
            mView.showVerifyStatus(verifyStatus);
        }
    }

    public void startRealPersonAuth(){
        RealPersonManager.startFaceCompare(mView.obtainActivity(), new RealPersonManager.RealPersonLisenter() {
            @Override
            public void startTaskSuccess(UserInfo userInfo) {
                // After a successful face comparison, the stored status is checked again. Failures
                // are ignored.
                showVerifyStatus();
            }

            @Override
            public void startTaskFaile(String msg) {

            }
        });
    }

    /**
     * 是否实名认证
     */
    public boolean isRealPersonVerified(){
        return ShareManager.getInstance().getUserInfo()
                .getVerifyStatus() == 102;
    }

    /**
     * 提报模板修改
     */
    public void saveProTemplate(String smsContext,String extendCode,String tempId) {
        // Uses the view's waiting indicator, which mView.dismiss closes on both paths.
        mView.showWaiting();
        //显示dialog
        ProTempRequest request = new ProTempRequest();
        if(!TextUtils.isEmpty(tempId)){
            request.setTempId(tempId);
        }
        request.setTempContent(smsContext);
        request.setTemplateExtend(extendCode);
        SmsApi.getInstance().editProblemTemplates(request, new NetCallback(){
            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mView.dismiss();
                mView.toast(""+msg);
            }

            public void handleResponse(Response response) {
                mView.dismiss();
                // Checks isSuccess, whereas the personal-template calls check isStatus. On success
                // an empty toast is shown before closing.
                if (!response.isSuccess()) {
                    mView.toast("" +  response.getMessage());
                } else {
                    mView.toast("");
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Shared by all three submit paths so the caller receives RESULT_OK after a successful save.
     */
    private void finishWithResult() {
        mView.obtainActivity().setResult(Activity.RESULT_OK);
        mView.obtainActivity().finish();
    }

}

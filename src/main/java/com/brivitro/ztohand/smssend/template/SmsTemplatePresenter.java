/*
 * Backs the SMS template editor. It previews typed text with icon spans over the {单号}, {编号} and
 * {快递员电话} placeholders, inserts those placeholders at the cursor, and counts length with each
 * placeholder expanded to a fixed real length. It also checks the content with the sensitive-word
 * API before handing it on. Content is expected to begin with the 6-character bracketed signature
 * prefix, which is stripped before checking and left out of the shown count. countContent stores
 * its result in contentLength, and the insert methods read that value as a guard, so their guards
 * only reflect the text as last counted.
 */
package com.brivitro.ztohand.smssend.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.evrovel.zto.sys.R;
import com.brivitro.base.http.BaseSubscriber;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.ui.widget.IconSpan;
import com.brivitro.ztohand.utils.RealPersonEntity;
import com.brivitro.ztohand.utils.RealPersonManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsTemplatePresenter extends NewBasePresenter<SmsTemplateView> {
    /**
     * Limit for the message body without the prefix, fixed at 111 in the constructor; each limit
     * adds the prefix length to it, giving 117.
     */
    private final int baseLength;
    /**
     * Length from the last countContent call with placeholders expanded; it starts at 0, so the
     * insert guards pass until a count has run.
     */
    private int contentLength;
    /**
     * Recipients handed on when opening the send flow; they may be null.
     */
    private List<SendSMSEntity> sendList;
    /**
     * Chooses whether finishWithTemplate returns the template as an activity result or opens the
     * send flow.
     */
    private boolean forResult;

    public SmsTemplatePresenter(SmsTemplateView view, List<SendSMSEntity> sendList, boolean forResult) {
        super(view);
        baseLength = 111 ;
        this.sendList = sendList;
        this.forResult = forResult;
    }

    /** 内容检验，调用接口校验内容是否合法 */
    public void checkContent(String content, String extendContext) {
        // Empty content, content equal to the prefix, or content no longer than the prefix does
        // nothing. Otherwise the first 6 characters are dropped without checking what they are, so
        // prefix plus "你好" sends only "你好".
        if (!TextUtils.isEmpty(content)
                && !(TextUtils.equals(content, "【中通快递】"))
                && (content.length() > "【中通快递】".length())) {
            mView.progress("内容检验中...");
            String checkContent = content.substring("【中通快递】".length());
            // Only onSuccess is overridden, so the template is built only after the filter call
            // succeeds; a failure goes to BaseSubscriber's own handling.
            SmsApi.getInstance().filterSensitiveWords(SmsTemplateUtil.buildCheckParams(checkContent), new BaseSubscriber<String>(mView) {
                @Override
                public void onSuccess(String data) {
                    finishWithTemplate(checkContent,extendContext);
                }
            });
        }
    }
    private void finishWithTemplate(String s,String extendContext){
        // The template gets the checked text without the prefix, the extend context as given, and
        // the fixed name "即写即发".
        PersonalTemplateEntity entity = new PersonalTemplateEntity();
        entity.setTemplateContent(s);
        entity.setExtendContext(extendContext);
        entity.setName("即写即发");

        //启动发送信息界面
        if (forResult) {
            // The caller receives result code 888 with the entity as the Serializable extra
            // "smsTemplate", and the activity then finishes.
            Intent intent = new Intent();
            Bundle bundle=new Bundle();
            bundle.putSerializable("smsTemplate",entity);
            intent.putExtras(bundle);
            mView.obtainActivity().setResult(888,intent);
            mView.obtainActivity().finish();
        } else {
            SendMsgActivity.a(mView.obtainActivity(), sendList, entity, null);
            // This activity finishes only when sendList has entries; a null or empty list leaves
            // the screen open.
            if (sendList == null || sendList.isEmpty()) return;
            else mView.obtainActivity().finish();
        }
    }

    /** 根据内容生成对应预览内容 */
    public void showPreview(String content) {
        // Empty content leaves the current preview unchanged.
        if (TextUtils.isEmpty(content)) return;
        mView.showContent(buildSpannable(content));
    }

    /**
     * 短信内容的变量为全字符，计算输入内容的长度：
     * 有变量则读取有变量的长度
     */
    public void countContent(String s) {
        //短信长度
        int maxLength = baseLength + "【中通快递】".length();
        //内容变量占位（默认值）
        int waybillLengthDefault = "{单号}".length();
        int codeLengthDefault = "{编号}".length();
        int phoneLengthDefault = "{快递员电话}".length();
        //内容变量实际值
        int waybillLength = 15;
        int codeLength = 7;
        int phoneLength = 11;
        // Each placeholder match swaps the placeholder length for its real length and lowers the
        // limit by the difference. For example, prefix plus "取件{单号}" has length 12; it becomes
        // 12-4+15=23, the limit becomes 117-11=106, and the view shows 17 of 106.
        contentLength = s.length();
        //有几个占位变量就有几对大括号
        Pattern waybiller = Pattern.compile("\\{单号\\}");
        Matcher waybillerMatcher = waybiller.matcher(s);
        while (waybillerMatcher.find()){
            contentLength -= waybillLengthDefault;
            contentLength += waybillLength;
            maxLength -= waybillLength - waybillLengthDefault;
        }
        Pattern coder = Pattern.compile("\\{编号\\}");
        Matcher coderMatcher = coder.matcher(s);
        while (coderMatcher.find()){
            contentLength -= codeLengthDefault;
            contentLength += codeLength;
            maxLength -= codeLength - codeLengthDefault;
        }
        Pattern phoner = Pattern.compile("\\{快递员电话\\}");
        Matcher phonerMatcher = phoner.matcher(s);
        while (phonerMatcher.find()){
            contentLength -= phoneLengthDefault;
            contentLength += phoneLength;
            maxLength -= phoneLength - phoneLengthDefault;
        }
        // A zero length skips the update and leaves the previous count on screen.
        if (contentLength != 0) {
            mView.setCountAndLimit(contentLength - "【中通快递】".length(), maxLength);
        }
    }

    /** 插入单号占位符 */
    public void insertWaybillPlaceholder(int currentCursorPosition, String s) {
        //短信长度
        int maxLength = baseLength + "【中通快递】".length();
        // Returns without inserting when the last counted length is over the limit minus the real
        // waybill length, that is over 117-15=102.
        if (contentLength > maxLength - 15) return;
        // Stripping the backslashes from the regex form leaves the literal "{单号}" that the
        // counting and span patterns match.
        String placeHolder = "\\{单号\\}".replaceAll("\\\\", "");
        insertPlaceholder(currentCursorPosition, s, placeHolder);
    }

    /** 插入编号占位符 */
    public void insertCodePlaceholder(int currentCursorPosition, String s) {
        //短信长度
        int maxLength = baseLength + "【中通快递】".length();
        // The same guard with the real code length: a counted length over 110 blocks the insert.
        if (contentLength > maxLength - 7) return;
        String placeHolder = "\\{编号\\}".replaceAll("\\\\", "");
        insertPlaceholder(currentCursorPosition, s, placeHolder);
    }

    /** 插入快递员电话占位符 */
    public void insertCourierPhonePlaceholder(int currentCursorPosition, String s) {
        //短信长度
        int maxLength = baseLength + "【中通快递】".length();
        // The same guard with the real phone length: a counted length over 106 blocks the insert.
        if (contentLength > maxLength - 11) return;
        String placeHolder = "\\{快递员电话\\}".replaceAll("\\\\", "");
        insertPlaceholder(currentCursorPosition, s, placeHolder);
    }

    public void startRealPersonSelect() {
        RealPersonManager.b(mView.obtainActivity(), new RealPersonManager.OnRealPersonSelectedListener() {
            @Override
            public void onSelected(ArrayList<RealPersonEntity> selectedPersons) {
                // A null or empty selection, or a missing view, keeps the screen open; otherwise
                // the activity finishes.
                if (selectedPersons == null || selectedPersons.isEmpty() || mView == null) return;
                mView.obtainActivity().finish();
            }
        });
    }

    /**
     * 根据占位符标记插入对应变量
     *
     * @param currentCursorPosition 光标位置
     * @param placeholder 标记占位符
     * */
    private void insertPlaceholder(int currentCursorPosition, String content, String placeholder) {
        StringBuilder stringBuilder = new StringBuilder(content);
        try{
            // An out-of-range cursor makes insert throw; the exception is printed, and the preview
            // is then built from the unchanged content.
            stringBuilder.insert(currentCursorPosition, placeholder);
        }catch (Exception e){
            e.printStackTrace();
        }
        //预览
        showPreview(stringBuilder.toString());
        //光标移动到插入项的后面
        mView.setCursorPosition(placeholder.length() + currentCursorPosition);
    }

    /** 变量格式：单号，编号，快递员电话；icon设置样式 */
    private Editable buildSpannable(String s) {
        // Spans are set on a copy of s, so match offsets found in s point at the same characters
        // in the copy.
        Editable spannable = new SpannableStringBuilder(s);
        //有几个占位变量就有几对大括号
        Pattern waybiller = Pattern.compile("\\{单号\\}");
        Matcher waybillerMatcher = waybiller.matcher(s);
        while (waybillerMatcher.find()){
            // Exclusive-exclusive spans cover each whole placeholder and do not grow when text is
            // typed at either edge.
            spannable.setSpan(createWaybillSpan(), waybillerMatcher.start(), waybillerMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The passes chain in a fixed order, waybill then code then phone, and each one rescans
        // the original string.
        return applyCodeSpans(spannable, s);
    }
    private Editable applyCodeSpans(Editable spannableBuilder, String s) {
        Pattern coder = Pattern.compile("\\{编号\\}");
        Matcher coderMatcher = coder.matcher(s);
        while (coderMatcher.find()){
            spannableBuilder.setSpan(createCodeSpan(), coderMatcher.start(), coderMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return applyPhoneSpans(spannableBuilder,s);
    }
    private Editable applyPhoneSpans(Editable spannableBuilder, String s) {
        Pattern phoner = Pattern.compile("\\{快递员电话\\}");
        Matcher phonerMatcher = phoner.matcher(s);
        while (phonerMatcher.find()){
            spannableBuilder.setSpan(createPhoneSpan(), phonerMatcher.start(), phonerMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableBuilder;
    }
    private ImageSpan createCodeSpan() {
        // Each call builds a new span, because setting one span object again would move it instead
        // of adding a second icon.
        return new IconSpan(mView.obtainContext(), R.mipmap.bianhao, 2);
    }
    private ImageSpan createPhoneSpan() {
        return new IconSpan(mView.obtainContext(), R.mipmap.shoujihao, 2);
    }
    private ImageSpan createWaybillSpan() {
        return new IconSpan(mView.obtainContext(), R.mipmap.danhao, 2);
    }
}

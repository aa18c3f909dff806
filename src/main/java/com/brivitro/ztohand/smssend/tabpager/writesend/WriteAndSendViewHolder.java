/*
 * Drives the write-and-send SMS screen. While focused, the editor keeps a fixed six-character
 * bracketed prefix at its start. It counts characters with placeholders weighed at their sent
 * length, and it inserts {单号} and {编号}, drawn as icons. tv_next checks the contact phone and sends
 * the text after the prefix to the sensitive-word filter. On success it opens SendMsgActivity with
 * a PersonalTemplateEntity built from that text. The real-person block is refreshed from stored
 * user info at start and after each verification callback. Call initViews after the constructor
 * and onDestroyView when the view goes away.
 */
package com.brivitro.ztohand.smssend.tabpager.writesend;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.widget.NewEditText;
import com.brivitro.base.ui.widget.ZZTDELEditText;
import com.brivitro.base.utils.KeyboardUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.ztohand.api.NetCallback;
import com.brivitro.ztohand.api.entity.response.VerifySmsXBipCardResponse;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.entity.response.ProblemListEntity;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.ui.widget.IconSpan;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteAndSendViewHolder {
	BaseFragment fragment;
	Unbinder unbinder;
	@Nullable @BindView(R.id.et_sms_content) ZZTDELEditText etSmsContent;
	@BindView(R.id.edt_contact) EditText edtContact;
	@BindView(R.id.tv_next) TextView tvNext;
	@BindView(R.id.tv_info_num) TextView tvInfoNum;
	@BindView(R.id.constLayoutForMain) ConstraintLayout constLayoutForMain;
	@BindView(R.id.tvHint) TextView tvHint;
	@BindView(R.id.ll_false_person_certification) LinearLayout llFalsePersonCertification;

	/**
	 * Last accepted editor text, trimmed; the prefix guard in onTextChanged puts it back when an
	 * edit breaks the prefix.
	 */
	private String lastContent;
	/**
	 * Mirrors the editor's focus; the prefix guard only runs while it is true.
	 */
	private boolean hasFocus;
	/**
	 * Weighted length of the whole text including the prefix, set by updateContentCount and read
	 * by the placeholder buttons.
	 */
	private int contentLength;
	/**
	 * Characters allowed after the prefix, so the total limit starts at 111 + 6 = 117.
	 */
	private final int maxLength = 111;

	public WriteAndSendViewHolder(BaseFragment fragment, View view) {
		this.fragment = fragment;
		unbinder = ButterKnife.bind(this, view);

	}

	public void initViews() {
		refreshVerifyState();

		tvInfoNum.setText(String.format(fragment.getString(R.string.content_info_num), 0));
		// The contact field gets the stored mobile number, or stays empty when user info or its
		// mobile is missing.
		UserInfo userInfo = ShareManager.getInstance().getUserInfo();
		String openPhone = "";
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
			openPhone = userInfo.getMobile();
		}
		edtContact.setText(openPhone);
		etSmsContent.setSoftKeyListener(new NewEditText.OnSoftKeyListener() {
			@Override
			public void onHide() {
				//隐藏软键盘时清除所有选中状态
				etSmsContent.resetNoEffectTextType();
			}
		});
	}

	@OnTextChanged(R.id.et_sms_content)
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Prefix guard: while focused, an edit is undone if the trimmed text becomes shorter than
		// the prefix or no longer starts with it. The guard restores lastContent and puts the
		// caret at its end, so the prefix cannot be deleted or typed into.
		if (hasFocus
				&& (((AppCompatEditText) etSmsContent).getText().toString().trim().length() < "【鸿雁速运】".length()
				|| !TextUtils.equals(((AppCompatEditText) etSmsContent).getText().toString().trim().substring(0, "【鸿雁速运】".length()), "【鸿雁速运】"))) {
			etSmsContent.setText(lastContent);
			etSmsContent.setSelection(lastContent.length());
			return;
		}
		// Spaces are removed by splitting on them and joining the pieces, so "ab c" becomes "abc".
		// setText fires this listener again with the space-free text, so this branch does not
		// repeat.
		if (s.toString().contains(" ")) {
			// 去除空格后重新设置内容
			String[] str = s.toString().split(" ");
			String numberAfter = "";
			for (int i = 0; i < str.length; i++) {
				numberAfter += str[i];
			}
			if (!TextUtils.isEmpty(numberAfter)) {
				etSmsContent.setText(highlightBillCodes(numberAfter));
			}
			etSmsContent.setSelection(start);
		}
		// tv_next is tinted C_0080FF only when there is text other than the bare prefix; otherwise
		// it is tinted C_999999.
		if (!TextUtils.isEmpty(s.toString()) && !TextUtils.equals(s.toString().trim(), "【鸿雁速运】")) {
			tvNext.setTextColor(fragment.getResources().getColor(R.color.C_0080FF));
		} else {
			tvNext.setTextColor(fragment.getResources().getColor(R.color.C_999999));
		}
		updateContentCount(((AppCompatEditText) etSmsContent).getText().toString());
		lastContent = ((AppCompatEditText) etSmsContent).getText().toString().trim();
	}

	/**
	 * Each {单号} counts as 15 characters, each {编号} as 7 and each {快递员电话} as 11, and the length
	 * filter shrinks by the same extra amount. Example: prefix plus "ab{单号}" is 12 characters.
	 * contentLength becomes 12 − 4 + 15 = 23, the limit becomes 117 − 15 + 4 = 106, and the
	 * counter shows 23 − 6 = 17. With empty content neither the counter text nor the filter
	 * changes.
	 */
	public void updateContentCount(String content) {
		// 显示长度加上前缀长度
		int size = maxLength + "【鸿雁速运】".length();
		contentLength = content.length();
		// 占位符按替换后的实际长度计算字数
		Pattern pBillCodePattern = Pattern.compile("\\{单号\\}");
		Matcher mBillCodeMatcher = pBillCodePattern.matcher(content);
		while (mBillCodeMatcher.find()) {
			contentLength = contentLength - "{单号}".length();
			contentLength = contentLength + 15;
			size = size - 15 + "{单号}".length();
		}
		Pattern pCodePattern = Pattern.compile("\\{编号\\}");
		Matcher mCodeMatcher = pCodePattern.matcher(content);
		while (mCodeMatcher.find()) {
			contentLength = contentLength - "{编号}".length();
			contentLength = contentLength + 7;
			size = size - 7 + "{编号}".length();
		}

		Pattern pPhonePattern = Pattern.compile("\\{快递员电话\\}");
		Matcher mPhoneMatcher = pPhonePattern.matcher(content);
		while (mPhoneMatcher.find()) {
			contentLength = contentLength - "{快递员电话}".length();
			contentLength = contentLength + 11;
			size = size - 11 + "{快递员电话}".length();
		}
		if (contentLength != 0) {
			int infoSuggestLen = contentLength - "【鸿雁速运】".length();// 提醒字数减去前缀字数
			tvInfoNum.setText(String.format(fragment.getString(R.string.content_info_num), infoSuggestLen < 0 ? 0 : infoSuggestLen));
			etSmsContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
		}
	}

	/**
	 * 标签高亮
	 */
	private Editable highlightBillCodes(String content) {
		// Each {单号} gets an IconSpan with the danhao image and each {编号} one with bianhao; {快递员电话}
		// gets no icon. The exclusive flags keep text typed at a tag's edge out of its span.
		Editable editableContent = new SpannableStringBuilder(content);
		// 运单号处理
		Pattern pBillCodePattern = Pattern.compile("\\{单号\\}");
		Matcher mBillCodeMatcher = pBillCodePattern.matcher(content);
		while (mBillCodeMatcher.find()) {
			editableContent.setSpan(new IconSpan(fragment.getContext(), R.mipmap.danhao, 2), mBillCodeMatcher.start(), mBillCodeMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// 编号处理
		highlightNumbers(editableContent, content);
		return editableContent;
	}

	/**
	 * 编号标签高亮
	 */
	private Editable highlightNumbers(Editable editableContent, String content) {
		Pattern pNumberPattern = Pattern.compile("\\{编号\\}");
		Matcher mNumberMatcher = pNumberPattern.matcher(content);
		while (mNumberMatcher.find()) {
			editableContent.setSpan(new IconSpan(fragment.getContext(), R.mipmap.bianhao, 2), mNumberMatcher.start(), mNumberMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return editableContent;
	}

	@OnFocusChange(R.id.et_sms_content)
	public void onSMSContentFocusChange(View v, boolean hasFocus) {
		// hasFocus is stored before any setText; otherwise, on blur, clearing the text to empty
		// would be undone by the prefix guard in onTextChanged.
		this.hasFocus = hasFocus;
		String content = ((AppCompatEditText) etSmsContent).getText().toString().trim();
		// Focusing an empty editor inserts the prefix and puts the caret after it. Blurring one
		// that holds only the prefix empties it again.
		if (hasFocus && TextUtils.isEmpty(content)) {
			KeyboardUtil.showKeyboard(v, 1);// 立即显示软键盘
			etSmsContent.setText("【鸿雁速运】");
			etSmsContent.setSelection("【鸿雁速运】".length());
		} else if (!hasFocus && TextUtils.equals("【鸿雁速运】", content)) {
			etSmsContent.setText("");
		}
	}

	@OnClick({R.id.tv_add_billcode, R.id.tv_add_number, R.id.tv_next, R.id.tv_to_real_person})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_add_billcode:// 运单
				moveCursorToEnd();
				//少于可编辑字数的情况直接插入模板
				if (contentLength > maxLength + "【鸿雁速运】".length() - 15) {
					return;
				}
				// With its backslashes removed the literal is plain {单号}; it is inserted at the
				// caret of the trimmed text.
				insertPlaceholder(etSmsContent.getSelectionStart(), ((AppCompatEditText) etSmsContent).getText().toString().trim()
						, "\\{单号\\}".replaceAll("\\\\", ""));
				break;
			case R.id.tv_add_number:// 编号
				moveCursorToEnd();
				//少于可编辑字数的情况直接插入模板
				if (contentLength > maxLength + "【鸿雁速运】".length() - 7) {
					return;
				}
				insertPlaceholder(etSmsContent.getSelectionStart(), ((AppCompatEditText) etSmsContent).getText().toString().trim()
						, "\\{编号\\}".replaceAll("\\\\", ""));
				break;
			case R.id.tv_next: {
				final String openPhone = edtContact.getText().toString().trim();
				// An empty phone, or one for which ValidationUtils.hasNonDigit returns false,
				// stops here with a toast.
				if (TextUtils.isEmpty(openPhone)) {
					fragment.toast(fragment.getString(R.string.hint_please_input_phone));
					return;
				} else if (!ValidationUtils.hasNonDigit(openPhone)) {//手机号验证
					fragment.toast(fragment.getString(R.string.input_real_phone));
					return;
				}
				String sendPhone = fragment.getString(R.string.hint_sms) + openPhone;
				checkAndSend(((AppCompatEditText) etSmsContent).getText().toString().trim(), sendPhone);
				break;
			}
			case R.id.tv_to_real_person:
				openRealPersonCheck();
				break;
			default:
				break;
		}
	}

	/**
	 * 将模板占位符根据指定位置插入到文本中
	 */
	private void insertPlaceholder(int location, String srcText, String realInsertContent) {
		StringBuilder placeholder = new StringBuilder(srcText);
		// A location past the text's end makes StringBuilder.insert throw; the exception is caught
		// and printed, leaving the editor unchanged.
		try {
			placeholder.insert(location, realInsertContent);
			if (!TextUtils.isEmpty(placeholder.toString())) {
				etSmsContent.setText(highlightBillCodes(placeholder.toString()));
			}
			etSmsContent.setSelection(realInsertContent.length() + location);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//将光标移动至尾端
	private void moveCursorToEnd() {

		// Requesting focus may run the focus handler, which puts the prefix into an empty editor.
		// Only a caret inside the prefix is moved to the end; a caret further along stays, so
		// placeholders go in at the caret.
		etSmsContent.requestFocus();
		if ("【鸿雁速运】".length() > etSmsContent.getSelectionStart()) {
			etSmsContent.setSelection(((AppCompatEditText) etSmsContent).getText().toString().trim().length());
		}
	}

	/**
	 * 内容检验屏蔽词后进入发送界面
	 *
	 * @param openPhone 附带联系电话的扩展内容
	 */
	private void checkAndSend(String content, String openPhone) {
		if (TextUtils.isEmpty(content)
				|| TextUtils.equals(content, "【鸿雁速运】")
				|| content.length() <= "【鸿雁速运】".length()) {
			return;
		}
		fragment.progress("内容检验中...");
		// Only the text after the prefix is checked and sent. The filter gets the formatted
		// version, while openSendPage gets the unformatted text.
		String checkContent = content.substring("【鸿雁速运】".length());
		SmsApi.getInstance().filterSensitiveWords(SmsTemplateUtil.formatContent(checkContent),
				new NetCallback<ProblemListEntity>() {
					@Override public void success(ProblemListEntity entity) {
						fragment.hideProgress();
						openSendPage(checkContent, openPhone);
					}

					@Override public void failure(String code, String msg) {
						fragment.hideProgress();
						fragment.toast(msg);
					}
				});
	}

	final void openSendPage(String checkContent, String openPhone) {
		PersonalTemplateEntity newSmsTemplateEntity = new PersonalTemplateEntity();
		newSmsTemplateEntity.setTemplateContent(checkContent);
		newSmsTemplateEntity.setExtendContext(openPhone);
		newSmsTemplateEntity.setName("即写即发");
		// The filter reply can arrive after the fragment is detached, so the activity is only
		// started while it is attached.
		if (!Util.isFragmentDetached(fragment)) {
			SendMsgActivity.start(fragment.getActivity(), null, newSmsTemplateEntity, null);
		}
	}

	/**
	 * 刷新验证状态
	 */
	final void refreshVerifyState() {
		//是否是 真人机器
		if (Util.isFragmentDetached(fragment)) {
			return;
		}
		// Only verify status 102 shows the main layout and hint and hides
		// llFalsePersonCertification. Other statuses, or missing user info, leave visibility
		// unchanged.
		UserInfo userInfo = ShareManager.getInstance().getUserInfo();
		if (userInfo != null) {
			if (userInfo.getVerifyStatus() == 102) {
				constLayoutForMain.setVisibility(View.VISIBLE);
				tvHint.setVisibility(View.VISIBLE);
				llFalsePersonCertification.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 打开真人认证
	 */
	public void openRealPersonCheck() {
		if (Util.isFragmentDetached(fragment)) {
			return;
		}
		// Every outcome, including no verification and failure, re-reads the stored status through
		// refreshVerifyState.
		RealPersonManager.startVerify(fragment.getActivity(), new RealPersonManager.VerifyCallback() {
			@Override public void noVerify() {
				refreshVerifyState();
			}

			@Override public void verifyFailed(VerifySmsXBipCardResponse response, boolean isIpValid, boolean justRetry) {
				refreshVerifyState();
			}

			@Override public void verifySuccess() {
				refreshVerifyState();
			}
		});

	}

	/**
	 * 解除视图绑定
	 */
	public void onDestroyView() {
		unbinder.unbind();
	}
}

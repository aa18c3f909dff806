/*
 * Binds one account statement row. setStatement first resets the row to the send-money layout,
 * adding an order reward line when one exists. The statement type then may switch to the
 * take-money or reward layout and swap the icon, and the time and mail-number text are filled
 * last. The show and hide helpers toggle three view groups that share one description line,
 * moneyDesc, so the order of calls decides which text and visibility win. The click handler and
 * the detail arrow depend on the order id, the type and whether a navigation route exists at bind
 * time.
 */
package com.milavan.sdk.user.profile.statement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.user.R;
import com.milavan.sdk.user.entity.AccountStatement;
import com.milavan.sdk.user.entity.OrderReward;

import java.text.SimpleDateFormat;

public class StatementViewHolder extends BaseViewHolder {
	/**
	 * Type codes are compared with equals against the statement's type, so a null or unknown type
	 * matches none of them and keeps the default send-money layout.
	 */
	private static String STATEMENT_TYPE_ORDER = "ORDER";
	private static String STATEMENT_TYPE_CASH = "CASH";
	private static String STATEMENT_TYPE_REWARD = "OTHER_REWARD";
	private static String STATEMENT_TYPE_FACE_PAY = "FACE_PAY";
	private static String STATEMENT_TYPE_DELIVERY_SERVICE_FEE = "DELIVERY_SERVICE_FEE";
	private TextView sendMoney;
	private TextView rewardMoney;
	private TextView takeMoney;
	private TextView time;
	private TextView sendMoneyNum;
	private TextView rewardMoneyNum;
	private TextView takeMoneyNum;
	private TextView moneyDesc;
	private TextView mailNumber;
	private View arrow;
	private ImageView sendMoneyImage;
	private View rewardMoneyImage;
	private View takeMoneyImage;

	public StatementViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Only this constructor looks up the child views, and setStatement needs the fields that
	 * setupViews fills.
	 */
	public StatementViewHolder(Context context, ViewGroup parent, int layoutId) {
		super(context, parent, layoutId);
		setupViews();
	}

	/**
	 * Every group's visibility and text is set again on each call, so values left by an earlier
	 * bind on this holder don't carry over.
	 */
	public void setStatement(AccountStatement statement) {
		String statementType = statement.getType();
		// This is the default layout for any type: the send group with a plus-signed basic income,
		// and the reward group only when an order reward exists.
		hideRewardMoneyView();
		hideTakeMoneyView();
		showSendMoneyView(statement);
		if (statement.getOrderReward() != null) {
			showOrderRewardMoneyView(statement.getOrderReward());
		}
		setupStatementOnClickListener(itemView, statement);
		sendMoneyImage.setImageResource(R.drawable.cn_icon_send_money);
		// Cash withdrawals hide the send group, which also hides moneyDesc, before
		// showTakeMoneyView decides whether to show it again.
		if (STATEMENT_TYPE_CASH.equals(statementType)) {
			hideRewardMoneyView();
			hideSendMoneyView();
			showTakeMoneyView(statement);
		}
		if (STATEMENT_TYPE_ORDER.equals(statementType)) {
			hideRewardMoneyView();
			hideTakeMoneyView();
			showSendMoneyView(statement);
			if (statement.getOrderReward() != null) {
				showOrderRewardMoneyView(statement.getOrderReward());
			}
		}
		// This if/else picks the icon for every type: the service-fee icon here and the send-money
		// icon otherwise, even when the send group is hidden.
		if (STATEMENT_TYPE_DELIVERY_SERVICE_FEE.equals(statementType)) {
			hideRewardMoneyView();
			hideTakeMoneyView();
			showSendMoneyView(statement);
			if (statement.getOrderReward() != null) {
				showOrderRewardMoneyView(statement.getOrderReward());
			}
			sendMoneyImage.setImageResource(R.drawable.cn_ic_service_fee);
		} else {
			sendMoneyImage.setImageResource(R.drawable.cn_icon_send_money);
		}
		// Reward statements fill the reward group from the statement itself rather than from an
		// order reward.
		if (STATEMENT_TYPE_REWARD.equals(statementType)) {
			hideSendMoneyView();
			hideTakeMoneyView();
			showRewardMoneyView(statement);
		}
		if (STATEMENT_TYPE_FACE_PAY.equals(statementType)) {
			hideRewardMoneyView();
			hideTakeMoneyView();
			showSendMoneyView(statement);
			if (statement.getOrderReward() != null) {
				showOrderRewardMoneyView(statement.getOrderReward());
			}
		}
		if (statement.getOccurTime() != null) {
			// The time is shown to the minute, without seconds, in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			time.setText(format.format(statement.getOccurTime()));
		} else {
			time.setText("");
		}
		// A null mail number clears the text so an earlier row's value doesn't stay.
		if (statement.getMailNo() != null) {
			mailNumber.setText(String.format("运单号 %s", statement.getMailNo()));
		} else {
			mailNumber.setText("");
		}
	}

	/**
	 * Service-fee rows open delivery_order_detail with the order id and mail number, and every
	 * other type opens taking_order_detail with the order id only.
	 */
	private void setupStatementOnClickListener(View itemView, AccountStatement statement) {
		final String orderId = statement.getOrderId();
		final String mailNo = statement.getMailNo();
		// Without an order id the row takes no clicks; INVISIBLE rather than GONE keeps the
		// arrow's space in the layout.
		if (orderId == null || orderId.isEmpty()) {
			itemView.setOnClickListener(null);
			arrow.setVisibility(View.INVISIBLE);
		} else if (STATEMENT_TYPE_DELIVERY_SERVICE_FEE.equals(statement.getType())) {
			// The route is checked once at bind time, and with no target the arrow is hidden and
			// the click listener cleared.
			if (Phoenix.navigation(getContext(), "delivery_order_detail").hasTarget()) {
				arrow.setVisibility(View.VISIBLE);
				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The order id must parse as a long, and the parse runs on each click
						// rather than at bind time.
						Phoenix
								.navigation(getContext(), "delivery_order_detail")
								.withLong("milavan:extra:orderId", Long.parseLong(orderId))
								.withString("milavan:extra:mailNo", mailNo)
								.touch();
					}
				});
			} else {
				itemView.setOnClickListener(null);
				arrow.setVisibility(View.INVISIBLE);
			}
		} else {
			if (Phoenix.navigation(getContext(), "taking_order_detail").hasTarget()) {
				arrow.setVisibility(View.VISIBLE);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Phoenix
								.navigation(getContext(), "taking_order_detail")
								.withLong("milavan:extra:orderId", Long.parseLong(orderId))
								.touch();
					}
				});
			} else {
				itemView.setOnClickListener(null);
				arrow.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The reward and take images are held as plain View because only their visibility changes,
	 * while sendMoneyImage is cast because setStatement swaps its drawable.
	 */
	private void setupViews() {
		sendMoney = (TextView) findViewById(R.id.send_money);
		sendMoneyNum = (TextView) findViewById(R.id.send_money_num);
		sendMoneyImage = (ImageView) findViewById(R.id.send_money_img);
		rewardMoney = (TextView) findViewById(R.id.reward_money);
		rewardMoneyNum = (TextView) findViewById(R.id.reward_money_num);
		rewardMoneyImage = findViewById(R.id.reward_money_img);
		takeMoney = (TextView) findViewById(R.id.take_money);
		takeMoneyNum = (TextView) findViewById(R.id.take_money_num);
		takeMoneyImage = findViewById(R.id.take_money_img);
		time = (TextView) findViewById(R.id.time);
		moneyDesc = (TextView) findViewById(R.id.money_desc);
		mailNumber = (TextView) findViewById(R.id.mail_number);
		arrow = findViewById(R.id.arrow);
	}

	private void showSendMoneyView(AccountStatement statement) {
		sendMoney.setVisibility(View.VISIBLE);
		sendMoney.setText(statement.getDescription());
		sendMoneyNum.setVisibility(View.VISIBLE);
		// Basic income passes through handleRewardMoney, so an unsigned 12 shows as +12.
		sendMoneyNum.setText(handleRewardMoney(statement.getBasicIncome()));
		sendMoneyImage.setVisibility(View.VISIBLE);
		moneyDesc.setVisibility(View.VISIBLE);
		moneyDesc.setText(statement.getSenderName());
	}

	private void showOrderRewardMoneyView(OrderReward orderReward) {
		rewardMoney.setVisibility(View.VISIBLE);
		rewardMoney.setText(orderReward.getDescription());
		rewardMoneyNum.setVisibility(View.VISIBLE);
		rewardMoneyNum.setText(handleRewardMoney(orderReward.getReward()));
		rewardMoneyImage.setVisibility(View.VISIBLE);
	}

	private void showRewardMoneyView(AccountStatement statement) {
		rewardMoney.setVisibility(View.VISIBLE);
		rewardMoney.setText(statement.getDescription());
		rewardMoneyNum.setVisibility(View.VISIBLE);
		rewardMoneyNum.setText(handleRewardMoney(statement.getBasicIncome()));
		rewardMoneyImage.setVisibility(View.VISIBLE);
		moneyDesc.setVisibility(View.VISIBLE);
		moneyDesc.setText(R.string.cn_gg_coin);
	}

	private void showTakeMoneyView(AccountStatement statement) {
		takeMoney.setVisibility(View.VISIBLE);
		takeMoney.setText(statement.getDescription());
		takeMoneyNum.setVisibility(View.VISIBLE);
		takeMoneyNum.setText(handleTakeMoney(statement.getBasicIncome()));
		takeMoneyImage.setVisibility(View.VISIBLE);
		// With coins only, moneyDesc shows the coin label; with cash 10 and coins 5, the combined
		// text gets 10 then 5; with zero coins it is hidden; negative coins leave its visibility
		// unchanged.
		if (statement.getGgCoin() > 0 && statement.getCash() == 0) {
			moneyDesc.setVisibility(View.VISIBLE);
			moneyDesc.setText(R.string.cn_gg_coin);
		}
		if (statement.getGgCoin() > 0 && statement.getCash() > 0) {
			moneyDesc.setVisibility(View.VISIBLE);
			moneyDesc.setText(String.format(getContext().getString(R.string.cn_cash_and_gg_coin),
					statement.getCash(), statement.getGgCoin()));
		}
		if (statement.getGgCoin() == 0) {
			moneyDesc.setVisibility(View.GONE);
		}
	}

	// Prefixes an unsigned amount with "-"
	private String handleTakeMoney(String takeMoney) {
		// Empty or null input is returned as given; 12.5 becomes -12.5, while -3 or +3 keep their
		// sign.
		if (!TextUtils.isEmpty(takeMoney) && !takeMoney.startsWith("-") && !takeMoney.startsWith("+")) {
			takeMoney = "-" + takeMoney;
		}
		return takeMoney;
	}

	// Prefixes an unsigned amount with "+"
	private String handleRewardMoney(String rewardMoney) {
		// The same rule applies with a plus sign: 8 becomes +8.
		if (!TextUtils.isEmpty(rewardMoney) && !rewardMoney.startsWith("-") && !rewardMoney.startsWith("+")) {
			rewardMoney = "+" + rewardMoney;
		}
		return rewardMoney;
	}

	/**
	 * moneyDesc is hidden here too, so the take and reward paths must show it again themselves.
	 */
	private void hideSendMoneyView() {
		sendMoney.setVisibility(View.GONE);
		sendMoneyNum.setVisibility(View.GONE);
		sendMoneyImage.setVisibility(View.GONE);
		moneyDesc.setVisibility(View.GONE);
	}

	private void hideRewardMoneyView() {
		rewardMoney.setVisibility(View.GONE);
		rewardMoneyNum.setVisibility(View.GONE);
		rewardMoneyImage.setVisibility(View.GONE);
	}

	private void hideTakeMoneyView() {
		takeMoney.setVisibility(View.GONE);
		takeMoneyNum.setVisibility(View.GONE);
		takeMoneyImage.setVisibility(View.GONE);
	}
}

/*
 * A selection bar for a delivery order list: it shows a select-all toggle (icon and text), a "共N件"
 * count and buttons for sending a message and completing delivery. Every click is passed to the
 * Controller given through setController, so that must be set before the user taps anything. The
 * host sets what the bar shows by calling setSelectAll, setSelectPartly, setSelectNone or disable.
 * Each of these updates the icon, the count text and which views are enabled. The isSelectAll flag
 * they store decides whether a tap on the toggle asks the controller to select all or to cancel.
 */
package com.milavan.sdk.deliveryorderlist;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.sdk.delivery.R;

public class DeliveryOrderSelectBar extends LinearLayout{

  private ImageView mSelectIcon;
  private TextView mSelectText;
  private TextView mSelectCount;
  private TextView mSendMessage;
  private TextView mCompleteDelivery;
  /**
   * Last count passed to a state setter and returned by getCurrentCount. setSelectNone resets it
   * to 0, while disable leaves it unchanged.
   */
  private int currentCount;
  Controller mController;
  /**
   * Set true only by setSelectAll. The other state setters set it false, and disable leaves it as
   * it is.
   */
  boolean isSelectAll;

  public DeliveryOrderSelectBar(Context context) {
    super(context);
    setupUI(context);
    isSelectAll=false;
  }

  public DeliveryOrderSelectBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupUI(context);
    isSelectAll=false;
  }

  /**
   * 初始化控件
   */
  private void setupUI(Context context){
    LayoutInflater.from(context).inflate(R.layout.cn_delivery_order_select_bar, this, true);
    mSelectIcon = (ImageView) findViewById(R.id.select_icon);
    mSelectText = (TextView) findViewById(R.id.select_text);
    mSelectCount = (TextView) findViewById(R.id.select_count);
    mSendMessage = (TextView) findViewById(R.id.send_message_button);
    mCompleteDelivery = (TextView) findViewById(R.id.complete_delivery);
    View.OnClickListener clickListener = new OnClickListener() {
      @Override public void onClick(View v) {
        // The bar does not change its own state on a click. It shows the new state only after the
        // controller or host calls one of the setters.
        if(isSelectAll)
          mController.cancelSelectAll();
        else
          mController.selectAll();
      }
    };
    mSelectText.setOnClickListener(clickListener);
    mSelectIcon.setOnClickListener(clickListener);
    mSendMessage.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mController.sendMessage();
      }
    });
    mCompleteDelivery.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        mController.toCompleteDelivery();
      }
    });
  }

  public void setController(Controller controller) {
    mController=controller;
  }

  /**
   * 全选状态，所有订单被选中
   */
  public void setSelectAll(int selectedCount){
    // Only this state shows the "all" icon. It also enables the toggle and the send button again
    // after disable.
    mSelectIcon.setImageResource(R.drawable.cn_select_all);
    mSelectCount.setText(getSpannableText(selectedCount));
    currentCount=selectedCount;
    mSelectIcon.setEnabled(true);
    mSelectText.setEnabled(true);
    mSendMessage.setEnabled(true);
    isSelectAll=true;
  }

  /**
   * 部分选择状态
   */
  public void setSelectPartly(int selectedCount){
    mSelectIcon.setImageResource(R.drawable.cn_select_none);
    mSelectCount.setText(getSpannableText(selectedCount));
    currentCount=selectedCount;
    mSelectIcon.setEnabled(true);
    mSelectText.setEnabled(true);
    mSendMessage.setEnabled(true);
    isSelectAll=false;
  }

  /**
   * 设置文案，“共xx件”，部分字段变色
   * @param selectedCount 要显示的数字
   */
  private SpannableString getSpannableText(int selectedCount){
    // The span runs from index 1 to length-1, so only the digits are colored. For example, 12
    // gives "共12件", which has length 4, and the span [1,3) colors "12".
    SpannableString spannableString=new SpannableString("共"+selectedCount+"件");
    spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.cn_blue)),1,spannableString.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * 没有一单被选中
   */
  public void setSelectNone(){
    mSelectIcon.setImageResource(R.drawable.cn_select_none);
    mSelectCount.setText("");
    currentCount=0;
    mSelectIcon.setEnabled(true);
    mSelectText.setEnabled(true);
    // With nothing selected there is no one to message, so only sending is blocked while the
    // toggle stays usable. No setter here enables or disables the complete-delivery button.
    mSendMessage.setEnabled(false);
    isSelectAll=false;
  }

  /**
   * 禁用整个Bar
   */
  public void disable(){
    // Greys out the toggle and the send button but keeps isSelectAll and currentCount. A later
    // state setter is needed to enable them again.
    mSelectIcon.setImageResource(R.drawable.cn_select_none);
    mSelectCount.setText("");
    mSelectIcon.setEnabled(false);
    mSelectText.setEnabled(false);
    mSendMessage.setEnabled(false);
  }

  /**
   * 获取当前选中单数
   */
  public int getCurrentCount(){
    return currentCount;
  }

  public interface Controller {
    /**
     * 全选
     */
    public void selectAll();

    /**
     * 取消全选
     */
    public void cancelSelectAll();

    /**
     * 发短信
     */
    public void sendMessage();

    /**
     * 去完成批量
     */
    public void toCompleteDelivery();
  }
}

/*
 * Contract for a presenter that loads fans and sends them replies or messages.
 */
package com.brivitro.ztohand.customer.fan;

public interface FanPresenter {

    void loadFans();

    void sendReply(String userId, String content);

    void sendFanMessage(String sendUserID, String userName, String userImg, String content, String sendDate);
}

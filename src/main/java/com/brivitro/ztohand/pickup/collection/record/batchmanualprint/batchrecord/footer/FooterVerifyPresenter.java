/*
 * Stores the verified flag in ShareManager under a key made of the online user's employee code
 * plus "verify", so each user has a separate flag. For example, employee code E100 uses the key
 * E100verify.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.footer;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

public class FooterVerifyPresenter implements FooterVerifyContract {

    private User user;
    private FooterController controller;

    public FooterVerifyPresenter(FooterController controller) {
        this.controller = controller;
        // The user is read once here, so a later change of online user is not seen by this
        // instance.
        this.user = ManagerContainer.get(UserManager.class).getOnLineUser();
    }

    @Override
    public boolean isVerified() {
        // With no online user this reads false, and setVerified writes nothing.
        return user != null && ShareManager.getInstance().getBoolean(user.getEmpCode() + "verify", false);
    }

    @Override
    public void setVerified(boolean verified) {
        if (user != null) {
            ShareManager.getInstance().putBoolean(user.getEmpCode() + "verify", verified);
        }
    }
}

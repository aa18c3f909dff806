/*
 * Builds the six upload pages in tab order, from the receive page at index 0 to the problem page
 * at index 5. Each page is created once per list. DataUploadActivity indexes this list directly,
 * so the insertion order must stay aligned with the title list and the TAB_ constants.
 */
package com.brivitro.ztohand.upload;

import androidx.fragment.app.Fragment;

import com.brivitro.ztohand.upload.dispatch.DispatchUploadPage;
import com.brivitro.ztohand.upload.problem.ProblemUploadPage;
import com.brivitro.ztohand.upload.receive.ReceiveUploadPage;
import com.brivitro.ztohand.upload.referral.ReferralUploadPage;
import com.brivitro.ztohand.upload.signed.SignedUploadFragment;
import com.brivitro.ztohand.upload.tosend.ToSendUploadFragment;

import java.util.ArrayList;

class DataUploadActivity$2
  extends ArrayList<Fragment>
{
  final DataUploadActivity val$a;

  DataUploadActivity$2(DataUploadActivity activity, int capacity)
  {
    super(capacity);
    val$a = activity;
    add(new ReceiveUploadPage());
    add(new ToSendUploadFragment());
    add(new DispatchUploadPage());
    add(new SignedUploadFragment());
    add(new ReferralUploadPage());
    add(new ProblemUploadPage());
  }
}

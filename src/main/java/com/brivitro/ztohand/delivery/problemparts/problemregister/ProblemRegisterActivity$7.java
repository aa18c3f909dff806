/*
 * Runnable that refreshes the activity's region label and address field from the object returned
 * by access$3900.
 */
package com.brivitro.ztohand.delivery.problemparts.problemregister;

class ProblemRegisterActivity$7 implements Runnable {
    final ProblemRegisterActivity this$0;

    ProblemRegisterActivity$7(ProblemRegisterActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        ProblemRegisterActivity.access$3700(this.this$0).setText(ProblemRegisterActivity.access$3900(this.this$0).getRecProv() + "-" + ProblemRegisterActivity.access$3900(this.this$0).getRecCity() + "-" + ProblemRegisterActivity.access$3900(this.this$0).getRecCounty());
        ProblemRegisterActivity.access$3800(this.this$0).setText(ProblemRegisterActivity.access$3900(this.this$0).getAddress());
        // Moves the cursor past the last character so that editing continues at the end of the
        // address.
        ProblemRegisterActivity.access$3800(this.this$0).setSelection(ProblemRegisterActivity.access$3800(this.this$0).getText().toString().length());
    }
}

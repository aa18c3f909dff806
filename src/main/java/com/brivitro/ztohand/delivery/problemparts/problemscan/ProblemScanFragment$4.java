/*
 * Adapter that fills each problem-scan row from the string list the enclosing ProblemScanFragment
 * returns through access$3500. Rows run in reverse list order, and each shows the fragment's
 * current problem name, a number and the stored string. The row's delete icon gets a
 * ProblemScanFragment$4$1 built with the mapped list index.
 */
package com.brivitro.ztohand.delivery.problemparts.problemscan;

import android.content.Context;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.CommonAdapter;
import com.brivitro.ztohand.ui.CommonViewHolder;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class ProblemScanFragment$4 extends CommonAdapter<String> {
 final ProblemScanFragment fragment;

 ProblemScanFragment$4(ProblemScanFragment problemScanFragment, List list, Context context, int levelListDrawable) {
     super(list, context, levelListDrawable);
     if(this == null) NullGuard.access$0();
     Exist.started();
  this.fragment = problemScanFragment;
 }

 @Override
 public void convert(CommonViewHolder commonViewHolder, String s, int position) {
     if(this == null) NullGuard.access$0();
     Exist.started();
     Exist.started = Exist.enabled ? 1 : 0;
     String errorMessage = "";
  // the list is shown in reverse order, newest first
  position = ProblemScanFragment.access$3500(fragment).size() - 1 - position;
  // Example: with three stored strings, adapter position 0 maps to index 2 and is numbered 3. A
  // negative index or an empty list leaves the bill-code text blank.
  if (position >= 0 && ProblemScanFragment.access$3500(fragment).size() != 0)
       errorMessage = (String) ProblemScanFragment.access$3500(fragment).get(position);

  commonViewHolder.getViewHelper().setText(R.id.tv_problem_type, fragment.problemType.getTypeEntity().getProblemName());
     String number = "" + (position + 1);
  commonViewHolder.getViewHelper().setText(R.id.tvNumber, number);
     commonViewHolder.getViewHelper().setText(R.id.tv_billCode, errorMessage);
  // The listener receives the mapped list index, not the adapter position, so it points at the
  // string this row shows.
  commonViewHolder.getViewHelper().setOnClickListener(R.id.iv_item_delete, new ProblemScanFragment$4$1(this, position));
 }
}

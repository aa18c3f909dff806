/*
 * Binds one problem-scan row. For each position it takes a bill code from the outer adapter's
 * list, counting from the end, and shows the presenter's problem type name, a running number and
 * the code. It then wires the row's delete icon to a listener that is given the list index.
 */
package com.brivitro.ztohand.delivery.problemparts.problemscan;

import android.content.Context;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.CommonAdapter;
import com.brivitro.ztohand.ui.CommonViewHolder;

import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class ProblemItemAdapter$4
  extends CommonAdapter<String>
{
  final ProblemItemAdapter this$0;
  
  ProblemItemAdapter$4(ProblemItemAdapter adapter, List list, Context context, int layoutId)
  {
    super(list, context, layoutId);
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    this.this$0 = adapter;
  }
  
  @Override
  public void convert(CommonViewHolder holder, String data, int position)
  {
    if (this == null) {
      AccessGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // rows are shown in reverse order of the list
    int j = ProblemItemAdapter.access$3500(this.this$0).size() - 1 - position;
    // With a list of 5, position 0 gives j = 4, so the top row shows the last bill numbered 5. If
    // the list has shrunk so that j is negative, the row shows an empty code instead of reading
    // the list.
    String billCode = (j >= 0) && (ProblemItemAdapter.access$3500(this.this$0).size() != 0) ? (String)ProblemItemAdapter.access$3500(this.this$0).get(j) : "";
    holder.getHelper().setText(R.id.tv_problem_type, this.this$0.presenter.getTypeEntity().getProblemName());
    holder.getHelper().setText(R.id.tvNumber, "" + (j + 1));
    holder.getHelper().setText(R.id.tv_billCode, billCode);
    // The delete listener receives j, the list index, not the adapter position.
    holder.getHelper().setOnClickListener(R.id.iv_item_delete, new ProblemItemAdapter$4$1(this, j));
  }
}

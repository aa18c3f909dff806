/*
 * Six tab titles in tab-index order, matching the page order built in DataUploadActivity$2.
 */
package com.brivitro.ztohand.upload;

import java.util.ArrayList;

class DataUploadActivity$1
  extends ArrayList<String>
{
  final DataUploadActivity val$a;

  DataUploadActivity$1(DataUploadActivity activity, int capacity)
  {
    super(capacity);
    val$a = activity;
    add("收件");
    add("到派");
    add("派件");
    add("签收");
    add("退件");
    add("问题件");
  }
}

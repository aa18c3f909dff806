/* Stand-in for ACCS's signed-in user (see com.taobao.accs.ACCSClient). */
package com.taobao.accs;

public interface ILoginInfo {
    String getSid();

    String getUserId();

    String getEcode();

    boolean getCommentUsed();

    String getNick();

    String getHeadPicLink();

    String getSsoToken();
}

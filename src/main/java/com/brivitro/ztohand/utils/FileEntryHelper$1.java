/*
 * Receives the result of one file upload started by FileEntryHelper.addFileEntry. It first passes
 * the uploaded path to FileUtil.delete. On success it calls back into FileEntryHelper with the
 * returned file name so the bill codes get that file. On failure it logs an analytics event with
 * the user's employee code, the codes as JSON and the server message.
 */
package com.brivitro.ztohand.utils;

import com.brivitro.base.net.Response;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.sso.UploadFileCallback;
import com.brivitro.sso.entity.UploadFileResult;
import com.brivitro.zto_hand_data_center.db.User;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

final class FileEntryHelper$1
        implements UploadFileCallback {
    /**
     * Holds the local file path that was uploaded; the constructor receives addFileEntry's
     * filePath as this first argument.
     */
    final String chargeDanji;
    final ArrayList list1;
    final String fileType;
    final User user;

    FileEntryHelper$1(String chargeDanji, ArrayList list1, String fileType, User user) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.chargeDanji = chargeDanji;
        this.list1 = list1;
        this.fileType = fileType;
        this.user = user;
    }

    @Override
    public void onUploadResult(Response<UploadFileResult> response) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 上传完成后删除本地临时文件
        FileUtil.delete(chargeDanji);
        // Success needs a non-null response, a true status and a non-null result. Every other
        // case, including a null response, takes the logging branch, so the codes are never
        // reported without a file name.
        if (response != null && response.isStatus() && response.getResult() != null) {
            FileEntryHelper.access$3400(list1, response.getResult().getFileName(), fileType);
        } else {
            // An empty message is logged when the response itself is null.
            String message = response != null ? response.getMessage() : "";
            UMLogEvent.onEvent("event_uploadWebFile_error",
                    user.getEmpCode() + "  billCode=" + JsonUtil.toJson(list1) + "  message=" + message);
        }
    }
}

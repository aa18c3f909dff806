/*
 * Uploads a file to a file server and then reports its address against a list of bill codes.
 * addFileEntry starts the upload with the online user's token and a FileEntryHelper$1 callback. On
 * success that callback goes through access$3400 into addUploadedFile. addUploadedFile sends the
 * file URL, the codes and the scan type to the hand API and only logs the reply.
 */
package com.brivitro.ztohand.utils;

import java.util.ArrayList;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.sso.UploadFileClient;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.request.UpLoadScannerBitmapRequest;

public class FileEntryHelper {
    private static final String encodedStrings =
            "aHR0cHM6Ly9mcy56dG8uY29tLw==~";

    /**
     * 添加文件到列表
     *
     * @param list     文件集合
     * @param filePath 文件路径
     * @param type     文件类型
     */
    public static void addFileEntry(ArrayList<String> list, String filePath, String type) {
        User user = AccountUtil.getOnlineUser();
        // Without a signed-in user or at least one bill code nothing is uploaded, and the caller
        // gets no signal.
        if (user == null || list == null || list.isEmpty()) {
            return;
        }
        // The upload client is initialised on each call, with the same base address and the shared
        // OkHttp client.
        UploadFileClient.getInstance().init("https://fs.zto.com/", ZTONet.client().getOkhttp());
        // 有效期10天，单位秒
        long expTime = System.currentTimeMillis() / 1000 + 10 * 24 * 60 * 60;
        UploadFileClient.getInstance().uploadFile(user.getToken(), filePath, expTime,
                new FileEntryHelper$1(filePath, list, type, user));
    }

    static void access$3400(ArrayList list, String fileName, String type) {
        addUploadedFile(list, fileName, type);
    }

    private static void addUploadedFile(ArrayList<String> list, String fileName, String type) {
        UpLoadScannerBitmapRequest request = new UpLoadScannerBitmapRequest();
        // The codes are copied into a new list, so later changes by the caller do not reach the
        // request.
        request.setBillCodes(new ArrayList<String>(list));
        // The URL is the same base address used for the upload, followed by the file name the
        // server returned.
        request.setFileUrl("https://fs.zto.com/" + fileName);
        request.setScanType(type);
        HandApiClient.getInstance().uploadScannerBitmap(request, new NetCallback<com.brivitro.base.net.Response>() {
            @Override
            public void onSuccess(com.brivitro.base.net.Response response) {
                Logger.info("uploadScannerBitmap", response == null ? "" : response.getMessage());
            }

            @Override
            public void onFail(int errorCode, String message) {
                Logger.error("uploadScannerBitmap", message);
            }
        });
    }
}

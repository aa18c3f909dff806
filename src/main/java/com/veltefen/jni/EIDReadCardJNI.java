/*
 * Reads an identity card either over NFC-B or through an app-supplied transceive callback, and
 * relays the card exchange to a remote server over a TCP socket. The constructor checks the server
 * and card parameters; a failure is stored in lastError and posted to the caller's handler, and
 * later read requests post it again. The read entry points (startReadCard, readCardFromTag,
 * readCardFromIntent, and startNfcReader for reader mode) set the transport mode, post a start
 * message and then post readCardWhat to a main-looper handler. After tcpInit opens the socket,
 * startCardSession runs the APDU dialogue, sends card data to the server, runs the commands the
 * server returns, and ends in readCipherData and readCipherBlocks. Outcomes reach the caller as
 * Messages with fixed what codes, and static package-level accessors expose the instance's fields.
 */
package com.veltefen.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.veltefen.idocr.sdk.VelteFenReadCardCallBack;
import com.veltefen.idocr.util.DebugLog;
import com.veltefen.idocr.util.DeviceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 读取身份证
 */
public class EIDReadCardJNI {

    // enableReaderMode 使用的读卡标志
    public static int readerModeFlags;

    static {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        System.loadLibrary("");
        // Passed unchanged as the flags argument of enableReaderMode in startNfcReader.
        readerModeFlags = 31;
    }

    private Context context;
    /**
     * Receives every outcome message: what 10000001 when a read starts, 30000003 with the result
     * string in obj on success, and 90000009 with the error code in arg1 on failure.
     */
    Handler callbackHandler;
    private Intent intent;
    /**
     * Set by readCardFromTag or readCardFromIntent once the tag offers NfcB. transceive uses it
     * while isNfcMode is true.
     */
    NfcB nfcConnection = null;
    /**
     * Opened by tcpInit and closed by closeTcpSocket. eidSendOUT reads from it with a 5000 ms
     * timeout.
     */
    Socket socket;
    /**
     * Shared receive buffer for eidSendOUT. It is zeroed before each exchange, and one read
     * returns at most 1423 bytes.
     */
    private byte[] receive = new byte[1423];

    /**
     * Message code posted to the main-looper handler to begin a read, once the caller's start
     * message has been sent.
     */
    private final int readCardWhat = 200;
    private final int resultWhat = 2001;
    OutputStream out = null;
    InputStream input = null;

    /**
     * Assigned directly when the constructor gets an IPv4 literal, otherwise later through
     * setServerHost. While it is empty, readCardFromTag and readCardFromIntent report -13010.
     */
    String serverHost;
    int serverPort;
    /**
     * The seven-character value checked in the constructor, read back through getCanNumber.
     */
    String canNumber;
    private byte[] data = new byte[6];
    private int retryCount = 0;
    private int readStep = 1;
    private int readSubStep = 0;
    private boolean keepAlive = true;

    /**
     * Filled in startReadCard from DeviceUtils.getDeviceCode; the NFC paths do not set it.
     */
    String deviceMac;
    private NfcAdapter nfcAdapter;
    private Activity activity;
    String deviceInfo;
    private VelteFenReadCardCallBack readCallback;
    /**
     * Written and read only through the static setSessionKey and getSessionKey accessors.
     */
    String sessionKey;
    private boolean ready = true;
    int cardStatus = 0;
    /**
     * Reset to 128 by each read entry point before readCardWhat is posted.
     */
    int requestId;
    long cardTimestamp;
    private int pollCount = 1;
    /**
     * Selects the callback transport in non-NFC mode: 1 uses transceiveTypeB, 2 uses
     * transceiveTypeA, and 0 means detection failed.
     */
    int cardType;
    // 卡片返回数据（Base64）
    private String cardResponseData;

    // 读卡次数默认  1次
    int readTimes = 1;

    /**
     * Written and read through setProgress and getProgress; nothing in this class changes it on
     * its own.
     */
    int progress = 0;
    private final int timeoutMillis = 6000;

    String deviceInfos;
    /**
     * Read start time. elapsedTime is set from it when an error or success is reported, so it is
     * only meaningful after a path that assigns startTime.
     */
    long startTime;
    long elapsedTime;

    /**
     * 0 after a valid constructor call. A negative value makes readCardFromTag and
     * readCardFromIntent post that code instead of reading. markHostError sets it to -13010.
     */
    int lastError = 0;
    // 是否nfc   读卡
    boolean isNfcMode = true;
    // 读卡中
    boolean isReading = false;

    /**
     * Bound to the main looper, so the readCardWhat message is handled on the UI thread whichever
     * thread posted it.
     */
    final Handler handler = new MainHandler(this, Looper.getMainLooper());

    /**
     * 初始化读卡  参数
     *
     * @param context         上下文
     * @param handler         回调handler
     * @param ip              服务器地址
     * @param server_port     服务器端口
     * @param ctr             7位编号
     * @param readTimesParams 读卡次数
     * @throws Exception 异常
     */
    public EIDReadCardJNI(Context context, Handler handler, String ip, int server_port, String ctr, int readTimesParams) throws Exception {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 上下文 null 判断
        if (context == null) {
            // Thrown instead of reported, because reportError needs callbackHandler and that field
            // is not assigned yet.
            throw new Exception("-53007");
        }

        //   Handler null 判断
        if (handler == null) {
            // Thrown for the same reason: with a null handler, every later reportError call would
            // fail on sendMessage.
            throw new Exception("-53008");
        }
        //  设置 上下文
        this.context = context;
        //   设置回调handler
        this.callbackHandler = handler;
        // The checks run in order host, port, ctr, readTimes. The first failure stores its code in
        // lastError and posts it, but the constructor still returns normally and leaves the server
        // fields unset.
        if (ip != null && !"".endsWith(ip)) {

            // Accepts 1 through 65535 inclusive; 0, negative values and values above 65535 give
            // -53010.
            if (server_port > 0 && server_port <= 65535) {

                if (ctr != null && !"".endsWith(ctr)) {
                    // The length must be exactly 7; for example, a 6-character value gives -13003
                    // even when every other argument is valid.
                    if (ctr.length() != 7) {
                        lastError = -13003;
                        reportError(lastError);
                    } else if (readTimesParams <= 0) {
                        lastError = -13011;
                        reportError(lastError);
                    } else {
                        lastError = 0;
                        // An IPv4 literal is stored at once. Any other host is resolved on a
                        // HostResolver thread, so in that branch serverHost stays unassigned when
                        // this constructor returns and when the log line below runs.
                        boolean isIpv4 = DeviceUtils.isValidIpv4(ip);
                        if (isIpv4) {  //是ipv4地址
                            this.serverHost = ip;
                        } else {      // 需要域名解析
                            new HostResolver(this, ip).start();
                        }

                        DebugLog.logError("" + serverHost);
                        this.canNumber = ctr;
                        this.serverPort = server_port;

                        // Resets the step counters so a reused configuration starts from the first
                        // step.
                        this.readStep = 1;
                        this.readSubStep = 0;

                        this.readTimes = readTimesParams;
                    }
                } else {
                    lastError = -13001;
                    reportError(lastError);
                }

            } else {
                lastError = -53010;
                reportError(lastError);

            }

        } else {
            lastError = -53009;
            reportError(lastError);

        }

    }

    // 分块读取卡内数据（每块128字节），并分两段发送给服务器
    private int readCipherBlocks(int length) throws UnsupportedEncodingException {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sized to the length read from the card's two-byte header, so a length of 0, 1 or 2 skips
        // the loop and sends an all-zero payload.
        byte[] cipherData = new byte[length];
        // Ceiling division into 128-byte blocks; for example, length 300 gives (300+127)/128 = 3
        // blocks.
        int blockCount = (length + 127) / 128;
        int blockIndex = 0;
        int readResult = 0;
        // The condition never changes inside the loop, so the loop ends through the blockCount
        // break or a status failure.
        while (2 < length) {
            // The file offset skips the two length bytes. For length 300 the offsets are 2, 130
            // and 258, and the third block is the short last read.
            int offset = blockIndex * 128 + 2;
            if (length - offset < 128) {
                // Bytes requested for the last block, with the two header bytes added back; for
                // length 300 at offset 258 this is 300-258+2 = 44, hex "2c".
                int remaining = length - offset + 2;
                DebugLog.logError("last  " + remaining);
                String offsetHex = Integer.toHexString(offset);
                String remainingHex = Integer.toHexString(remaining);
                DebugLog.logError("" + offsetHex);
                String command;
                // Pads a one-digit hex length to two digits, so remaining 12 becomes "0c" rather
                // than "c".
                if (remainingHex.length() == 1) {
                    command = "" + offsetHex + "0" + Integer.toHexString(remaining);
                } else {
                    command = "" + offsetHex + Integer.toHexString(remaining);
                }
                DebugLog.logError("" + command);
                byte[] response = transceive(DeviceUtils.hexToBytes(command));
                DebugLog.logError("" + DeviceUtils.bytesToHex(response));
                if (DeviceUtils.bytesToHex(response).contains("")) {
                    System.arraycopy(response, 0, cipherData, blockIndex * 128, response.length - 3);
                } else {
                    // A response without "9000" anywhere in its hex stops the loop with -13012,
                    // and no server traffic follows.
                    if (!DeviceUtils.bytesToHex(response).contains("9000")) {
                        readResult = -13012;
                        break;
                    }
                    // Drops the two trailing status bytes and places the block at blockIndex*128
                    // in cipherData.
                    System.arraycopy(response, 0, cipherData, blockIndex * 128, response.length - 2);
                }
            } else {
                String offsetHex = Integer.toHexString(offset);
                String command;
                if (offsetHex.length() == 1) {
                    // A full block always requests hex 80, which is 128 bytes.
                    command = "" + offsetHex + "80";
                } else if (offsetHex.length() == 3) {
                    command = "" + offsetHex + "80";
                } else {
                    command = "" + offsetHex + "80";
                }
                DebugLog.logError("" + command);
                byte[] response = transceive(DeviceUtils.hexToBytes(command));
                DebugLog.logError("" + command + "" + DeviceUtils.bytesToHex(response));
                if (DeviceUtils.bytesToHex(response).contains("")) {
                    System.arraycopy(response, 0, cipherData, blockIndex * 128, response.length - 3);
                } else {
                    if (!DeviceUtils.bytesToHex(response).contains("9000")) {
                        readResult = -13012;
                        break;
                    }
                    System.arraycopy(response, 0, cipherData, blockIndex * 128, response.length - 2);
                }
            }
            // Counting blocks here, rather than comparing offsets, ends the loop after exactly
            // blockCount reads when every read succeeds.
            blockIndex++;
            DebugLog.logError("num " + blockIndex + "  data " + DeviceUtils.bytesToHex(cipherData));
            if (blockCount <= blockIndex) {
                break;
            }
        }
        int code;
        if (readResult == 0) {
            // The payload is the Base64 card response saved by startCardSession, a semicolon, then
            // the Base64 cipher data.
            String sendData = cardResponseData + ";" + Base64.encodeToString(cipherData, Base64.NO_WRAP);
            DebugLog.logError("     getData   s " + sendData);
            // Splits by character count. An odd length puts the extra character in the second
            // half; for example, 101 characters become 50 and 51.
            String firstPart = sendData.substring(0, sendData.length() / 2);
            String secondPart = sendData.substring(sendData.length() / 2);
            DebugLog.logError("     arrStr    " + firstPart);
            DebugLog.logError("     arrStr2    " + secondPart);
            String resultStr = DeviceUtils.decodeResponse(eidSendOUT(DeviceUtils.toRequestBytes(DeviceUtils.encodeRequest(firstPart))));
            DebugLog.logError("  resultStr   " + resultStr);
            // The second half is sent only after the first half's decoded reply is exactly
            // "000000"; any other reply becomes the returned error code.
            if (!TextUtils.isEmpty(resultStr) && resultStr.equals("000000")) {
                String secondResponse = eidSendOUT(DeviceUtils.toRequestBytes(DeviceUtils.encodeRequest(secondPart)));
                DebugLog.logError("     getData   retu1 " + secondResponse);
                DebugLog.logError("");
                String resultStr1 = DeviceUtils.decodeResponse(secondResponse);
                DebugLog.logError("  resultStr1   " + resultStr1);
                if (!TextUtils.isEmpty(resultStr1) && resultStr1.equals("")) {
                    code = 999;
                } else {
                    DebugLog.logError(" 错误码  resultStr  datas2 " + resultStr1);
                    code = Integer.parseInt(resultStr1.replaceAll("", "-"));
                }
            } else {
                // These two server codes arrive without a sign and get a leading minus before
                // parsing, so "22003" becomes -22003.
                if (resultStr.equals("22003") || resultStr.equals("20002")) {
                    resultStr = "-" + resultStr;
                }
                DebugLog.logError(" 错误码  resultStr  datas1 " + resultStr);
                // A reply that does not parse as an integer throws NumberFormatException here.
                // readCipherData catches it and returns its default of -13012.
                code = Integer.parseInt(resultStr.replaceAll("", "-"));
            }
        } else {
            code = -13012;
        }
        return code;
    }

    /**
     * Static bridge that gives code holding only the instance access to the private tcpInit.
     */
    static int connectTcp(EIDReadCardJNI jni, String host, int port) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.tcpInit(host, port);
    }

    /**
     * Static bridge to startCardSession that passes the three request parts through unchanged.
     */
    static int runCardSession(EIDReadCardJNI jni, String head, String body, String tail) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.startCardSession(head, body, tail);
    }

    //建立连接
    private int tcpInit(String host, int port) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Default result, kept for ConnectException, UnknownHostException and any other exception
        // except SocketException.
        int result = -20001;
        try {
            DebugLog.logError(" tcpInit  serverIP " + host + "    serverPort  " + port);
            socket = new Socket();
            // Waits at most 3000 ms. A connect timeout throws SocketTimeoutException, which is not
            // a SocketException, so it ends in the generic catch and gives -20001.
            socket.connect(new InetSocketAddress(host, port), 3000);
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(host, port), 2000);
            }
            // Every later read on this socket, including the one in eidSendOUT, fails after 5000
            // ms without data.
            socket.setSoTimeout(5000);
            // Disables Nagle's algorithm, so each small request frame is written to the network at
            // once.
            socket.setTcpNoDelay(true);
            // The streams are stored only after a successful connect, so eidSendOUT finds them
            // null when this method fails.
            out = socket.getOutputStream();
            input = socket.getInputStream();
            result = 0;
        } catch (ConnectException | UnknownHostException e) {
            // 连接失败，返回 -20001
        } catch (SocketException e) {
            // ConnectException is a subclass of SocketException; catching it first keeps refused
            // connections at -20001 and gives -20002 only to other socket errors.
            result = -20002;
        } catch (Exception e) {
            DebugLog.logError("  tcp init Exception： " + e.toString());
        }
        return result;
    }

    // 与服务器交互并执行卡片指令
    final int startCardSession(String head, String body, String tail) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int sendResult = 0;
        // Returned whenever the APDU chain stops on a missing status byte or an exception, because
        // the nested branches only overwrite it on a definite outcome.
        int result = -13012;
        try {
            DebugLog.logError(" ------------------------  电子 证照 start ------------------------- ");
            StringBuffer buffer = new StringBuffer();
            buffer.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
            // The frame is a fixed hex prefix, the encoded head+body+tail, a request stamp and
            // fixed trailing fields, sent as one write through eidSendOUT.
            buffer.append(DeviceUtils.encodeRequest(head + body + tail));
            buffer.append(DeviceUtils.createRequestStamp());
            buffer.append("0");
            buffer.append("0");
            buffer.append("");
            buffer.append("02");
            DebugLog.logError("     busydata     sb    " + buffer.toString());
            String response = eidSendOUT(DeviceUtils.toRequestBytes(buffer.toString()));
            DebugLog.logError("     busydata     sb retu   " + response);
            // The raw hex reply is compared with "000000" without decodeResponse. Any other reply,
            // after the sign fix for the two known codes, becomes sendResult, and the card is
            // never touched.
            if (TextUtils.isEmpty(response) || !response.equals("000000")) {
                if (response.equals("22003") || response.equals("20002")) {
                    response = "-" + response;
                }
                DebugLog.logError(" 错误码  resultStr  2 " + response);
                sendResult = Integer.parseInt(response.replaceAll("", "-"));
            }
            if (sendResult == 0) {
                // SELECT 应用
                byte[] selectApp = {0x00, (byte) 0xA4, 0x04, 0x00, 0x08, (byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x45, 0x49, 0x44};
                // SELECT 文件
                byte[] selectFile = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x40, 0x00};
                // READ BINARY
                byte[] readBinary = {0x00, (byte) 0xB0, 0x00, 0x08, 0x08};
                // GET CHALLENGE
                byte[] getChallenge = {0x00, (byte) 0x84, 0x00, 0x00, 0x10};
                byte[] appResponse = transceive(selectApp);
                DebugLog.logError("   apdu   return       " + DeviceUtils.bytesToHex(appResponse)
                        + "  out.length " + appResponse.length + " out.length-1=" + (int) appResponse[appResponse.length - 2] + " out.length="
                        + (int) appResponse[appResponse.length - 2] + " out.length-3=" + (int) appResponse[appResponse.length - 3]);
                // 状态字 0x90 表示成功
                if (appResponse.length > 4 && (appResponse[appResponse.length - 2] == -112 || appResponse[appResponse.length - 3] == -112)) {
                    // Each later step runs only when the previous response carried 0x90. A failed
                    // transceive returns ten zero bytes, so the chain stops and -13012 is
                    // returned.
                    byte[] fileResponse = transceive(selectFile);
                    DebugLog.logError("      apdu1   return      " + DeviceUtils.bytesToHex(fileResponse));
                    // Unlike the first check, there is no length guard here. A response shorter
                    // than three bytes throws on the index, the outer catch handles it, and -13012
                    // is returned.
                    if (fileResponse[fileResponse.length - 2] == -112 || fileResponse[fileResponse.length - 3] == -112) {
                        byte[] binaryResponse = transceive(readBinary);
                        DebugLog.logError("      apdu2   return      " + DeviceUtils.bytesToHex(binaryResponse));
                        if (binaryResponse[binaryResponse.length - 2] == -112 || binaryResponse[binaryResponse.length - 3] == -112) {
                            byte[] binaryData = new byte[8];
                            // The first 8 bytes of the READ BINARY response are sent to the server
                            // Base64-encoded.
                            System.arraycopy(binaryResponse, 0, binaryData, 0, 8);
                            String binaryBase64 = Base64.encodeToString(binaryData, Base64.NO_WRAP);
                            DebugLog.logError("" + binaryBase64);
                            byte[] challengeResponse = transceive(getChallenge);
                            DebugLog.logError("      apdu3   return      "
                                    + DeviceUtils.bytesToHex(challengeResponse));
                            if (challengeResponse[challengeResponse.length - 2] == -112 || challengeResponse[challengeResponse.length - 3] == -112) {
                                byte[] randomBytes = new byte[16];
                                // The first 16 bytes of the GET CHALLENGE response are sent as hex
                                // after the Base64 data, separated by a semicolon.
                                System.arraycopy(challengeResponse, 0, randomBytes, 0, 16);
                                String random = DeviceUtils.bytesToHex(randomBytes);
                                DebugLog.logError("    random    " + random);
                                String serverResult = eidSendOUT(DeviceUtils.toRequestBytes(DeviceUtils.encodeRequest(binaryBase64 + ";" + random)));
                                DebugLog.logError("   result        " + serverResult);
                                String resultStr = DeviceUtils.decodeResponse(serverResult);
                                DebugLog.logError("   resultStr        " + resultStr);
                                // A decoded reply longer than 10 characters is treated as
                                // commands. A shorter one is parsed as an error code in the else
                                // branch.
                                if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {
                                    // The reply holds two Base64 fields separated by ";". parts[1]
                                    // goes to the card first and parts[0] second; a reply without
                                    // a semicolon throws on parts[1] and ends with -13012.
                                    String[] parts = resultStr.split(";");
                                    String incmd = parts[0];
                                    String firstCommand = parts[1];
                                    DebugLog.logError(" incmd " + incmd);
                                    DebugLog.logError("" + firstCommand);
                                    byte[] firstCommandBytes = Base64.decode(firstCommand, Base64.NO_WRAP);
                                    DebugLog.logError("" + DeviceUtils.bytesToHex(firstCommandBytes));
                                    // Each field decodes to UTF-8 text holding hex digits, which
                                    // hexToBytes turns into the APDU bytes sent to the card.
                                    String firstCommandHex = new String(firstCommandBytes, "UTF-8");
                                    DebugLog.logError("" + firstCommandHex);
                                    byte[] firstResponse = transceive(DeviceUtils.hexToBytes(firstCommandHex));
                                    DebugLog.logError("" + DeviceUtils.bytesToHex(firstResponse));
                                    // Both status positions must lack 0x90 for -33001; otherwise
                                    // the second server command runs.
                                    if (firstResponse[firstResponse.length - 2] != -112 && firstResponse[firstResponse.length - 3] != -112) {
                                        result = -33001;
                                    } else {
                                        byte[] incmdBytes = Base64.decode(incmd, Base64.NO_WRAP);
                                        DebugLog.logError("" + DeviceUtils.bytesToHex(incmdBytes));
                                        String incmdHex = new String(incmdBytes, "UTF-8");
                                        DebugLog.logError("" + firstCommandHex);
                                        byte[] incmdResponse = transceive(DeviceUtils.hexToBytes(incmdHex));
                                        DebugLog.logError("" + DeviceUtils.bytesToHex(incmdResponse));
                                        String responseHex = DeviceUtils.bytesToHex(incmdResponse);
                                        String responseData;
                                        if (responseHex.contains("")) {
                                            responseData = responseHex.replace("", "");
                                        } else if (responseHex.contains("")) {
                                            responseData = responseHex.replace("", "");
                                        } else {
                                            if (!responseHex.contains("9000")) {
                                                // Without a "9000" status the method returns at once
                                                // with -13012, and cardResponseData keeps its
                                                // previous value.
                                                return result;
                                            }
                                            responseData = responseHex.replace("9000", "");
                                        }
                                        DebugLog.logError("" + responseData);
                                        // Stored for readCipherBlocks, which puts it in front of
                                        // the cipher data sent to the server.
                                        cardResponseData = Base64.encodeToString(DeviceUtils.hexToBytes(responseData), Base64.NO_WRAP);
                                        result = readCipherData();
                                    }
                                } else {
                                    DebugLog.logError(" 错误码  resultStr  2 " + resultStr);
                                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                                        resultStr = "-" + resultStr;
                                    }
                                    DebugLog.logError(" 错误码  resultStr  2 " + resultStr);
                                    // Short replies are error codes; "22003" and "20002" get a
                                    // leading minus first, the same as in readCipherBlocks.
                                    result = Integer.parseInt(resultStr.replaceAll("", "-"));
                                }
                            }
                        }
                    }
                }
            } else {
                result = sendResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static void startReadTask(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DebugLog.logError("");
        // Each call starts a new thread running ReadCardTask with this instance; nothing here
        // stops a second one from starting.
        new Thread(new ReadCardTask(jni)).start();
    }

    static void setProgress(EIDReadCardJNI jni, int progress) {
        Exist.started();
        jni.progress = progress;
    }

    static void setCardTimestamp(EIDReadCardJNI jni, long timestamp) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        jni.cardTimestamp = timestamp;
    }

    static void setServerHost(EIDReadCardJNI jni, String host) {
        Exist.started();
        jni.serverHost = host;
    }

    private byte[] transceive(byte[] command) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The 260-byte array is returned as is only when callback mode has a cardType other than 1
        // or 2.
        byte[] response = new byte[260];
        try {
            Arrays.fill(response, (byte) 0);
            if (isNfcMode) {
                // NFC mode needs nfcConnection to be connected. A null connection throws, and the
                // catch below substitutes ten zero bytes.
                response = nfcConnection.transceive(command);
            } else {
                if (cardType == 1) {
                    response = readCallback.transceiveTypeB(command);
                } else if (cardType == 2) {
                    response = readCallback.transceiveTypeA(command);
                }
                // Callback transports may return null, which becomes ten zero bytes, so callers
                // always get an array and detect failure by the missing 0x90.
                if (response == null) {
                    response = new byte[10];
                    Arrays.fill(response, (byte) 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            response = new byte[10];
            Arrays.fill(response, (byte) 0);
        }
        return response;
    }

    // 判断卡类型
    private int detectCardType() {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Defaults to type A. The SELECT below is sent through the type A callback, and a weak
        // reply switches the result to type B.
        int type = 2;
        byte[] command = {0x00, (byte) 0xA4, 0x04, 0x00, 0x08, (byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x45, 0x49, 0x44};
        try {
            byte[] return1 = readCallback.transceiveTypeA(command);
            DebugLog.logError("isCardType     " + DeviceUtils.bytesToHex(return1));
            if (return1 != null) {
                // A reply of 5 bytes or fewer, or no reply at all, gives 1. For example, a 3-byte
                // reply selects transceiveTypeB for the rest of the read.
                if (return1.length <= 5) {
                    type = 1;
                }
            } else {
                type = 1;
            }

        } catch (Exception e) {

            e.printStackTrace();
            // An exception from the callback gives 0, which startReadCard reports as -1 without
            // starting a read.
            type = 0;
        }
        return type;
    }

    static String getServerHost(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.serverHost;
    }

    /**
     * 处理读取错误
     */
    final void handleReadError(int errorcode) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // If startTime was never set, elapsedTime ends up as the current epoch time in
            // milliseconds.
            elapsedTime = System.currentTimeMillis() - startTime;
            DebugLog.logError("" + errorcode);
            if (isNfcMode) {
                // A null nfcConnection in NFC mode throws here. The catch swallows it, so the
                // error message below is still posted.
                if (nfcConnection.isConnected()) {
                    nfcConnection.close();
                } else {
                    if (nfcConnection != null) {
                        nfcConnection = null;
                    }
                }
            }
        } catch (Exception e) {
            // 关闭失败时仍然回调错误
        }

        // Posted whether or not the close worked, so the caller always receives error code
        // 90000009 with the code in arg1.
        Message returnmsg = new Message();
        returnmsg.what = 90000009;
        returnmsg.arg1 = errorcode;
        callbackHandler.sendMessage(returnmsg);

    }

    /**
     * Static bridge to handleReadError, with the same close-then-post behavior.
     */
    static void dispatchReadError(EIDReadCardJNI jni, int errorcode) {
        Exist.started();
        jni.handleReadError(errorcode);
    }

    static void setSessionKey(EIDReadCardJNI jni, String key) {
        Exist.started();
        jni.sessionKey = key;
    }

    // 读取卡内数据长度，再读取数据
    private int readCipherData() {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int result = -13012;
        try {
            // Selects the second card file. Its first two bytes hold the length of the data that
            // readCipherBlocks then reads.
            byte[] selectFile = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x40, 0x01};
            byte[] response = transceive(selectFile);
            DebugLog.logError("CipherData返回   " + DeviceUtils.bytesToHex(response));
            if (response[response.length - 2] == -112 || response[response.length - 3] == -112) {
                byte[] readLength = {0x00, (byte) 0xB0, 0x00, 0x00, 0x02};
                byte[] lengthResponse = transceive(readLength);
                DebugLog.logError("" + DeviceUtils.bytesToHex(lengthResponse));
                if (lengthResponse[lengthResponse.length - 2] == -112 || lengthResponse[lengthResponse.length - 3] == -112) {
                    byte[] lengthBytes = new byte[2];
                    System.arraycopy(lengthResponse, 0, lengthBytes, 0, 2);
                    // The two length bytes are read as one big-endian hex number; for example, 01
                    // 2C gives "012C", which is 300.
                    int dataLength = Integer.parseInt(DeviceUtils.bytesToHex(lengthBytes), 16);
                    DebugLog.logError("  输出 去90  datalenth= " + dataLength);
                    // Any exception from the block read, including a failed parse of the server
                    // reply, leaves -13012.
                    result = readCipherBlocks(dataLength);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the main-looper handler, not the caller's callbackHandler.
     */
    static Handler getHandler(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.handler;
    }

    /**
     * 处理读取错误
     */
    final void reportError(int errorcode) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            elapsedTime = System.currentTimeMillis() - startTime;
            DebugLog.logError("" + errorcode);
            if (isNfcMode) {
                // When isConnected fails on a null connection, the exception is swallowed here,
                // the same as in handleReadError.
                if (nfcConnection.isConnected()) {
                    nfcConnection.close();
                } else {
                    if (nfcConnection != null) {
                        nfcConnection = null;
                    }
                }
            }
        } catch (Exception e) {
            // 关闭失败时仍然回调错误
        }

        Message returnmsg = new Message();
        returnmsg.what = 90000009;
        returnmsg.arg1 = errorcode;
        callbackHandler.sendMessage(returnmsg);


    }

    /**
     * 回调读卡结果
     */
    static void notifyReadSuccess(EIDReadCardJNI jni, String obj) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DebugLog.logError("");
        // Measured from startTime, so the caller can see how long the read took before the success
        // message arrives.
        jni.elapsedTime = System.currentTimeMillis() - jni.startTime;
        Message message = new Message();
        message.what = 30000003;
        message.obj = obj;
        jni.callbackHandler.sendMessage(message);
    }

    // 读卡开始 （开启读卡中）
    private void notifyReadStart() {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays true until clearReading runs. startReadCard ignores new requests while it is set,
        // and the NFC paths do not check it.
        isReading = true;
        Message returnmsg = new Message();
        returnmsg.what = 10000001;
        callbackHandler.sendMessage(returnmsg);
    }

    /**
     * Records the host failure silently. reportHostError below also posts it to the caller.
     */
    static void markHostError(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        jni.lastError = -13010;
    }

    static void reportHostError(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        jni.reportError(-13010);
    }

    static int getServerPort(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.serverPort;
    }

    static void closeNfcConnection(EIDReadCardJNI jni) throws IOException {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Closes only in NFC mode; a connection left over from an earlier NFC read stays open
        // while callback mode is active.
        if (jni.nfcConnection != null && jni.isNfcMode) {
            jni.nfcConnection.close();
        }
    }

    static String getDeviceInfos(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.deviceInfos;
    }

    static String getDeviceInfo(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.deviceInfo;
    }

    static String getCanNumber(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.canNumber;
    }

    static boolean isNfcMode(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.isNfcMode;
    }

    static int getCardType(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.cardType;
    }

    static int getRequestId(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.requestId;
    }

    static long getCardTimestamp(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.cardTimestamp;
    }

    static int getCardStatus(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.cardStatus;
    }

    static String getDeviceMac(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.deviceMac;
    }

    //Socket断开连接
    static void closeTcpSocket(EIDReadCardJNI jni) throws IOException {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DebugLog.logError("closeTcpsocket");
        // Closes input, output and socket in that order. An IOException from one stops the rest,
        // because it propagates to the caller.
        if (jni.input != null) {
            jni.input.close();
        }
        if (jni.out != null) {
            jni.out.close();
        }
        if (jni.socket != null) {
            jni.socket.close();
        }
    }

    static int getProgress(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.progress;
    }

    static int getReadTimes(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.readTimes;
    }

    static String getSessionKey(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return jni.sessionKey;
    }

    /**
     * The only code shown that resets isReading; until it runs, startReadCard ignores new
     * requests.
     */
    static void clearReading(EIDReadCardJNI jni) {
        if (0 != 0) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        jni.isReading = false;
    }

    /**
     * 停止NFC读卡
     */
    public final void stopNfcReader() {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Does nothing if startNfcReader never stored an adapter. Otherwise it uses the activity
        // saved with it.
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(activity);
        }
    }

    /**
     * 通过回调读卡
     */
    public final void startReadCard(int type, VelteFenReadCardCallBack velteFenReadCardCallBack) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //  设置回调
        this.readCallback = velteFenReadCardCallBack;

        // 非NFC读卡，指令经回调收发
        this.isNfcMode = false;


        try {
            if (velteFenReadCardCallBack == null) {
                reportError(-53020);
            } else {

                // Type 0 asks for detection, while 1 and 2 force type B or type A; any other value
                // gives -13009.
                if (type == 0 || type == 1 || type == 2) {
                    this.cardType = 0;

                    // 读卡中 不响应新的读卡请求
                    if (!isReading) {

                        // 自动判断 类型
                        if (type == 0) {
                            this.cardType = detectCardType();
                        } else {
                            this.cardType = type;
                        }


                        if (this.cardType != 0) {
                            // 回调 读卡开始
                            this.notifyReadStart();

                            // 设备信息
                            deviceInfo = DeviceUtils.getIdentifier(context);
                            deviceInfos = DeviceUtils.getDeviceInfo(context);
                            deviceMac = DeviceUtils.getDeviceCode(context);

                            // Same request id as the NFC paths. This path sets deviceMac but not
                            // startTime.
                            requestId = 128;
                            DebugLog.logError("    NfcReadCard  mreqid  " + requestId);
                            // The caller gets the start message first, then the read begins when
                            // the main looper handles readCardWhat.
                            handler.sendEmptyMessage(readCardWhat);
                        } else {
                            reportError(-1);
                        }

                    }
                } else {
                    reportError(-13009);
                }

            }

        } catch (SecurityException e) {

            DebugLog.logError(" SecurityException : " + e.toString());
            // A permission failure becomes -13002. Other exceptions are swallowed, and the caller
            // gets no message.
            handleReadError(-13002);
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * 从 Intent 中的 NFC 标签读卡
     */
    public final void readCardFromIntent(Intent intent) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.intent = intent;
        isNfcMode = true;
        try {
            // Set before validation, so elapsed time covers the failure reports below as well.
            startTime = System.currentTimeMillis();
            if (TextUtils.isEmpty(serverHost)) {
                handleReadError(-13010);
            } else if (lastError >= 0) {
                // A connection that is already open makes this call do nothing except log.
                if (nfcConnection != null && nfcConnection.isConnected()) {
                    DebugLog.logError("");
                } else {
                    if (intent != null) {
                        notifyReadStart();
                        DebugLog.logError("   EIDReadCardJNI   NfcReadCard 2 ");
                        // "android.nfc.extra.TAG" is the key NfcAdapter uses for the tag extra. A
                        // missing extra gives a null tag, which throws below and is reported as
                        // -53002.
                        Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                        boolean hasNfcB = false;
                        for (int i = 0; i < tag.getTechList().length; i++) {
                            if (tag.getTechList()[i].equals(NfcB.class.getName())) {
                                hasNfcB = true;
                            }
                        }
                        // Only tags listing NfcB in their tech list are accepted; others give
                        // -93002 after the start message has already been posted.
                        if (hasNfcB) {
                            nfcConnection = NfcB.get(tag);
                            nfcConnection.connect();
                            deviceInfo = DeviceUtils.getIdentifier(context);
                            deviceInfos = DeviceUtils.getDeviceInfo(context);
                            requestId = 128;
                            DebugLog.logError("    NfcReadCard  mreqid  " + requestId);
                            handler.sendEmptyMessage(readCardWhat);
                            return;
                        }
                        handleReadError(-93002);
                        return;
                    }
                    // Reached only for a null intent.
                    handleReadError(-53006);
                }
            } else if (this.callbackHandler != null) {
                // A negative lastError from the constructor is posted again on each read attempt,
                // so the caller sees the configuration failure at read time.
                handleReadError(lastError);
            }
        } catch (SecurityException e) {
            DebugLog.logError(" SecurityException : " + e.toString());
            handleReadError(-13002);
        } catch (Exception e) {
            handleReadError(-53002);
        }
    }

    /**
     * 启用NFC 读卡
     */
    public final void startNfcReader(NfcAdapter nfcAdapter, Activity activity) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.nfcAdapter = nfcAdapter;
        this.activity = activity;
        // Sets NFC mode before the null checks, so even a failed call switches transceive back to
        // NFC.
        isNfcMode = true;
        if (nfcAdapter == null) {
            reportError(-53012);
        } else if (activity == null) {
            reportError(-53013);
        } else {
            Bundle bundle = new Bundle();
            // The reader-mode presence-check delay extra, set to 300 ms.
            bundle.putInt("presence", 300);
            if (this.nfcAdapter != null) {
                this.nfcAdapter.enableReaderMode(this.activity, new NfcReaderCallback(this), readerModeFlags, bundle);
            }
        }
    }

    /**
     * 从 NFC 标签读卡
     */
    public final void readCardFromTag(Tag tag) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            isNfcMode = true;
            if (TextUtils.isEmpty(serverHost)) {
                reportError(-13010);
            } else if (lastError >= 0) {
                // The same gates as readCardFromIntent, in the same order: host set, lastError not
                // negative, and no open connection.
                if (nfcConnection != null && nfcConnection.isConnected()) {
                    DebugLog.logError("");
                } else {
                    if (tag != null) {
                        notifyReadStart();
                        DebugLog.logError("   EIDReadCardJNI   NfcReadCard 2 ");
                        boolean hasNfcB = false;
                        for (int i = 0; i < tag.getTechList().length; i++) {
                            if (tag.getTechList()[i].equals(NfcB.class.getName())) {
                                hasNfcB = true;
                            }
                        }
                        if (hasNfcB) {
                            // Unlike readCardFromIntent, startTime is set only after the tag
                            // passes the NfcB check.
                            startTime = System.currentTimeMillis();
                            nfcConnection = NfcB.get(tag);
                            nfcConnection.connect();
                            deviceInfo = DeviceUtils.getIdentifier(context);
                            deviceInfos = DeviceUtils.getDeviceInfo(context);
                            requestId = 128;
                            DebugLog.logError("    NfcReadCard  mreqid  " + requestId);
                            handler.sendEmptyMessage(readCardWhat);
                            return;
                        }
                        reportError(-93002);
                        return;
                    }
                    reportError(-53006);
                }
            } else if (this.callbackHandler != null) {
                reportError(lastError);
            }
        } catch (SecurityException e) {
            DebugLog.logError(" SecurityException : " + e.toString());
            // Uses handleReadError for permission failures and reportError elsewhere; the two post
            // the same message.
            handleReadError(-13002);
        } catch (Exception e) {
            reportError(-53002);
        }
    }

    public String eidApdu(byte[] command) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = "";
        try {
            DebugLog.logError("" + DeviceUtils.bytesToHex(command) + "     " + nfcConnection);
            // transceive never returns null, so a failed exchange comes back as the hex of its ten
            // substituted zero bytes.
            byte[] response = transceive(command);
            DebugLog.logError("" + DeviceUtils.bytesToHex(response));
            result = DeviceUtils.bytesToHex(response);
        } catch (Exception e) {
            DebugLog.logError("    apdu   Exception :    " + e.toString());
        }
        return result;
    }

    // 向服务器发送数据并读取返回
    public String eidSendOUT(byte[] sendData) {
        if (this == null) {
            ExistGuard.check();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String st = "";
        try {
            DebugLog.logError("    eidSendOUT   in    " + DeviceUtils.bytesToHex(sendData));
            // The buffer is cleared before each exchange, so bytes from an earlier reply do not
            // carry over.
            Arrays.fill(receive, (byte) 0);
            long gj = System.currentTimeMillis();
            OutputStream outputStream = this.out;
            if (sendData != null && outputStream != null) {
                try {
                    // A write failure is only logged; the read below still runs and usually times
                    // out.
                    outputStream.write(sendData, 0, sendData.length);
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A null socket, when tcpInit was never called or failed, throws here and gives the
            // generic empty result.
            socket.setSoTimeout(5000);
            // A single read returns whatever has arrived, up to 1423 bytes, so a reply split
            // across segments comes back partly. At end of stream, read returns -1 and the array
            // creation throws.
            int relen = input.read(receive);
            byte[] response = new byte[relen];
            System.arraycopy(receive, 0, response, 0, relen);
            st = DeviceUtils.bytesToHex(response);
            DebugLog.logError("  eidSendOUT  st out  " + st + "   relen   " + relen + "   etime  "
                    + (System.currentTimeMillis() - gj));
        } catch (SocketException e) {
            st = DeviceUtils.bytesToHex("".getBytes());
        } catch (IOException e) {
            st = DeviceUtils.bytesToHex("".getBytes());
        } catch (Exception e) {
            st = "";
            DebugLog.logError("  Send OUT Exception:  " + e.toString());
        }
        DebugLog.logError("   st value  " + st);
        return st;
    }

    // 本地读卡接口
    public native int readCardJNI(String serverHost, String deviceInfo, String canNumber, int serverPort, long timestamp, int readTimes, int requestId);


}

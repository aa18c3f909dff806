package server;

/**
 * Lets tests read the SMS code the SDK's gateway stand-in "sent" (what the courier reads on the phone)
 * and set a courier's phone on the server.
 */
public final class SdkActionsAccess {
    private SdkActionsAccess() {
    }

    public static void setPhone(String loginId, String phone) {
        SdkActions.setPhone(loginId, phone);
    }

    public static void dropReceiverPhone(String orderId) {
        SdkActions.dropReceiverPhone(orderId);
    }

    public static String smsCode(String phone) {
        return SdkActions.smsCodeSentTo(phone);
    }

    /** The last SMS sent from a template: template id, content, receiver phones. */
    public static String[] lastSentSms() {
        return SdkActions.lastSentSms();
    }

    /** The objects put to OSS whose "<bucket>/<key>" starts so. */
    public static java.util.Map<String, byte[]> ossObjects(String bucketAndKeyStart) {
        return SdkActions.ossObjects(bucketAndKeyStart);
    }
}

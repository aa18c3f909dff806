package server;

/**
 * Lets tests read the SMS code the account stand-in "sent" (what the user reads on the phone).
 */
public final class AccountActionsAccess {
    private AccountActionsAccess() {
    }

    public static String smsCode(String mobile) {
        return AccountActions.smsCodeSentTo(mobile);
    }

    /** Puts the account stand-in's sessions back as seeded (a logout ends every session of its account). */
    public static void reseed() {
        new AccountActions().addTo(CourierServer.get());
    }
}

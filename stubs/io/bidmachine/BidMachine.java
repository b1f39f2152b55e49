package io.bidmachine;

/**
 * Stand-in for the BidMachine ad SDK's entry point, which no registry serves. An ad service is not
 * rebuilt here: it keeps the GDPR state that the app's consent manager gives it, and serves no ad.
 */
public final class BidMachine {

    private static boolean subjectToGdpr;
    private static boolean consent;
    private static String consentString;

    private BidMachine() {
    }

    public static void setSubjectToGDPR(Boolean subject) {
        subjectToGdpr = Boolean.TRUE.equals(subject);
    }

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        consent = hasConsent;
        BidMachine.consentString = consentString;
    }
}

/*
 * Accepts events only while its session is started and not finished, and a second impression
 * throws.
 */
package com.iab.omid.library.medialabai.adsession;

/** Stand-in for the Open Measurement SDK (see Omid): the load and impression events of a session. */
public final class AdEvents {
    private final AdSession session;
    private boolean impressionOccurred;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("Ad session is required");
        }
        return new AdEvents(session);
    }

    public void loaded() {
        checkRunning();
    }

    public void impressionOccurred() {
        checkRunning();
        if (impressionOccurred) {
            throw new IllegalStateException("Impression already occurred");
        }
        impressionOccurred = true;
    }

    private void checkRunning() {
        if (!session.started || session.finished) {
            throw new IllegalStateException("Ad session is not running");
        }
    }
}

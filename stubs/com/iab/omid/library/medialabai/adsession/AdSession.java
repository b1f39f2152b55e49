package com.iab.omid.library.medialabai.adsession;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Open Measurement SDK (see Omid): a measurement session of one ad view. It keeps
 * the view, its friendly obstructions and whether it runs; nothing is measured or sent.
 */
public final class AdSession {
    final AdSessionConfiguration configuration;
    private View adView;
    private final Set<View> obstructions = Collections.newSetFromMap(new WeakHashMap<>());
    boolean started;
    boolean finished;

    private AdSession(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("Configuration and context are required");
        }
        return new AdSession(configuration);
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = view;
        }
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (!finished && view != null) {
            obstructions.add(view);
        }
    }

    public void removeFriendlyObstruction(View view) {
        obstructions.remove(view);
    }

    public void start() {
        if (!finished) {
            started = true;
        }
    }

    public void finish() {
        finished = true;
        adView = null;
        obstructions.clear();
    }
}

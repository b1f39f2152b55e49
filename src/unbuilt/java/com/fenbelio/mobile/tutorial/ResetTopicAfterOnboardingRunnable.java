package com.fenbelio.mobile.tutorial;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.SavePostsToDatabaseAction;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

/**
 * Runnable run at the end of the session while the user has not visited a topic:
 * 1. Truncate tables
 * 2. Change the stored topic ID
 */
public class ResetTopicAfterOnboardingRunnable implements Runnable {
    /**
     * One shared instance, so addRunnable and removeRunnable act on the same runnable.
     */
    private static ResetTopicAfterOnboardingRunnable instance;

    public static ResetTopicAfterOnboardingRunnable getInstance() {
        if (instance == null) {
            instance = new ResetTopicAfterOnboardingRunnable();
        }
        return instance;
    }

    public void addRunnable() {
        // Only if the user has not visited a topic yet.
        if (!ImgurSharedPrefs.getDefaultPrefs().getBoolean(OnboardingHelper.PREF_USER_HAS_VISITED_TOPIC, false)) {
            // Keyed by class name; removeRunnable uses the same key.
            ImgurApplication.getInstance().addEndOfSessionRunnable(getClass().getName(), this);
        }
    }

    public void removeRunnable() {
        ImgurApplication.getInstance().removeEndOfSessionRunnable(getClass().getName());
    }

    @Override
    public void run() {
        // Clears stored posts, then saves the id and name of GallerySection(32767) as the current
        // section.
        SavePostsToDatabaseAction.truncatePostTables(ImgurApplication.component().briteDatabase());
        GallerySection defaultTopic = new GallerySection(32767);
        ImgurSharedPrefs.getDefaultPrefs().edit()
                .putInt("com.fenbelio.mobile.PREF_GALLERY_SECTION_ID", defaultTopic.getId())
                .putString("com.fenbelio.mobile.PREF_GALLERY_SECTION_NAME", defaultTopic.getName())
                .apply();
    }
}

package com.fenbelio.mobile.creation;

/**
 * The older image details compose screen, in no file. Written from its caller,
 * {@link ImageDetailsComposeFragment}, with only the member it uses: the bus event it posts when
 * an image's title or description was edited.
 */
public class ImageDetailsComposeActivity {

    public static class ImageDetailsUpdatedEvent {
    }
}

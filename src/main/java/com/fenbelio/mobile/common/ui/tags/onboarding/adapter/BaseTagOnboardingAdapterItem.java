/*
 * Defines the shared parent of onboarding list rows; its enum maps each row kind to the view-type
 * id the adapter uses and to the number of grid columns the row spans.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

public abstract class BaseTagOnboardingAdapterItem {

    private static final int TAG_ID_INT = 1;
    private static final int TITLE_ID_INT = 2;
    private static final int SUBTITLE_ID_INT = 3;

    public enum TagOnboardingItemType {
        TITLE(TITLE_ID_INT), SUBTITLE(SUBTITLE_ID_INT), TAG(TAG_ID_INT);

        private final int typeId;

        TagOnboardingItemType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Any id other than the title or subtitle id, including unknown ones, maps to TAG, so an
         * unexpected view type still yields a tag row.
         */
        static TagOnboardingItemType fromId(int id) {
            switch (id) {
                case TITLE_ID_INT:
                    return TITLE;
                case SUBTITLE_ID_INT:
                    return SUBTITLE;
                default:
                    return TAG;
            }
        }

        /**
         * Tags take one column; titles and subtitles take the whole row, e.g. all 3 columns when
         * fullSpanSize is 3.
         */
        public int getSpanSize(int fullSpanSize) {
            switch (this) {
                case TAG:
                    return 1;
                case TITLE:
                case SUBTITLE:
                default:
                    return fullSpanSize;
            }
        }

        int getTypeId() {
            return typeId;
        }
    }

    public abstract TagOnboardingItemType getItemType();
}

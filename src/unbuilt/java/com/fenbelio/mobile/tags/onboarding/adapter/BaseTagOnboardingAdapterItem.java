/*
 * Defines the item kinds that can appear in the tag onboarding list, each with an integer id and a
 * grid span rule. Concrete items report their kind through getItemType, which lets the adapter
 * pick a row layout and a width for each position.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

public abstract class BaseTagOnboardingAdapterItem {
    private static final int TAG_ID_INT = 1;
    private static final int TITLE_ID_INT = 2;
    private static final int SUBTITLE_ID_INT = 3;

    /**
     * The int ids are reused as view-type values, so getTypeId and fromId must stay inverse for
     * TITLE, SUBTITLE and TAG.
     */
    public enum TagOnboardingItemType {
        TITLE(TITLE_ID_INT),
        SUBTITLE(SUBTITLE_ID_INT),
        TAG(TAG_ID_INT);

        private final int typeId;

        TagOnboardingItemType(int typeId) {
            this.typeId = typeId;
        }

        int getTypeId() {
            return typeId;
        }

        // Unknown ids fall back to TAG
        static TagOnboardingItemType fromId(int id) {
            switch (id) {
                case TITLE_ID_INT:
                    return TITLE;
                case SUBTITLE_ID_INT:
                    return SUBTITLE;
                case TAG_ID_INT:
                default:
                    return TAG;
            }
        }

        /**
         * Only TAG takes a single column; every other kind fills the row, so with fullWidth 3 a
         * tag gets 1 and a title gets 3.
         */
        public int getSpanSize(int fullWidth) {
            switch (this) {
                case TAG:
                    return 1;
                default:
                    return fullWidth;
            }
        }
    }

    public abstract TagOnboardingItemType getItemType();
}

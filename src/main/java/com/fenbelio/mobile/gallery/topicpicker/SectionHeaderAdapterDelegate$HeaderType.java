/*
 * Labels for the three kinds of header row in the topic grid, each tied to a string resource id
 * that the header view holder turns into text.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import com.fenbelio.mobile.R;

public enum SectionHeaderAdapterDelegate$HeaderType {
        HERO(R.string.featured_topic),
        TOPICS(R.string.followed_topics),
        NON_TOPICS(R.string.other_options);

        private int headerStringId;

        SectionHeaderAdapterDelegate$HeaderType(int headerStringId) {
            this.headerStringId = headerStringId;
        }

        public int getHeaderStringId() {
            return headerStringId;
        }
    }

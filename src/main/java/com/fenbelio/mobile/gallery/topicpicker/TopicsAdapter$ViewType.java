/*
 * Row kinds in the topic list; TopicsAdapter uses each constant's ordinal as a delegate's view
 * type.
 */
package com.fenbelio.mobile.gallery.topicpicker;

public enum TopicsAdapter$ViewType {
    TOPIC, SECTION_HEADER
}

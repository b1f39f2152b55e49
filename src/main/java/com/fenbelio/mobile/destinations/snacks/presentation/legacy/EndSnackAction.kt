/*
 * Lists ways a snack can end, each carrying a string value.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy

enum class EndSnackAction(var value: String) {
    COMPLETE("complete"),
    SKIP("skip"),
    OPENPOSTDETAIL("enterSnackPostDetail"),
    CLOSEBUTTON("snackDetailXButton"),
    SWIPEDOWN("snackDetailSwipeDown"),
    UNKNOWN("other")
}

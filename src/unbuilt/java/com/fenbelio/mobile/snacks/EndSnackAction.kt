/*
 * Lists the ways a snack can end, each paired with a string value; UNKNOWN maps to "other".
 */
package com.fenbelio.mobile.snacks

enum class EndSnackAction(var value: String) {
    COMPLETE("complete"),
    SKIP("skip"),
    OPENPOSTDETAIL("enterSnackPostDetail"),
    CLOSEBUTTON("snackDetailXButton"),
    SWIPEDOWN("snackDetailSwipeDown"),
    UNKNOWN("other")
}

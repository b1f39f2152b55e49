/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

public abstract class SuggestionItemBase {
}

/*
 * Preview section with no fields of its own, marked TITLE_HINT.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

class TitleHint : PostPreviewContent(Type.TITLE_HINT)

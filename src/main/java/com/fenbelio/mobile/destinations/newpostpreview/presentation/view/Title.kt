/*
 * Preview section with no fields of its own, marked with TITLE.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

class Title : PostPreviewContent(Type.TITLE)

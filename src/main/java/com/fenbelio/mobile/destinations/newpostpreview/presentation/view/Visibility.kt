/*
 * Preview section with no fields of its own, marked with VISIBILITY.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

class Visibility : PostPreviewContent(Type.VISIBILITY)

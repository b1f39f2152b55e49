/*
 * Preview section with no fields of its own, marked TERMS_OF_SERVICE.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

class TermsOfService : PostPreviewContent(Type.TERMS_OF_SERVICE)

/*
 * Indicator chosen for a single-item post whose animated cover has sound.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

class VideoPostIndicator : PostIndicator()

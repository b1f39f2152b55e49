/*
 * Spacer entry of type SPACER whose background color resource defaults to R.color.v2_post_overlay.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

import com.fenbelio.mobile.R

class BottomOfPostSpacer(val backgroundColor: Int = R.color.v2_post_overlay) : PostContent(Type.SPACER)

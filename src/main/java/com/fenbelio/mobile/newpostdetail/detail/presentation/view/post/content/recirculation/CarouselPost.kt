/*
 * Wraps one recirculated post model as a carousel item tagged with the POST type.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel

class CarouselPost(val post: PostRecirculationModel) : PostRecirculationCarouselContent(PostRecirculationCarouselContent.Type.POST)

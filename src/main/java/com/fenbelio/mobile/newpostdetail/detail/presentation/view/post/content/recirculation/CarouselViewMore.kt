/*
 * Carousel item of VIEW_MORE type that carries only a username.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation

class CarouselViewMore(val username: String) : PostRecirculationCarouselContent(PostRecirculationCarouselContent.Type.VIEW_MORE)

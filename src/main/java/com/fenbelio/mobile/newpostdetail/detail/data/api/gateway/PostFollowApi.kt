package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

/**
 * The follow calls of a post's author and tags (Retrofit, on the v3 API); its provider hands it to
 * the post repository.
 */
interface PostFollowApi

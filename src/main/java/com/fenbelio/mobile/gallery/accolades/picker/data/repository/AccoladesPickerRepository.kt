package com.fenbelio.mobile.gallery.accolades.picker.data.repository

import io.reactivex.rxjava3.core.Completable

/**
 * Gives the signed-in user's accolade to a post (or swaps the one they gave for another).
 */
interface AccoladesPickerRepository {
    fun awardAccolade(postId: String, accoladeId: Long): Completable
}

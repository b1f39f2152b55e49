/*
 * Asks the repository for query suggestions and passes them through unchanged, except that a null
 * or empty list becomes a failure, so success always holds at least one suggestion.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.domain

import com.fenbelio.mobile.gallery.comments.gifpicker.data.GifPickerRepository

class GetImgurGifQuerySuggestionsUseCase(private val repo: GifPickerRepository) {
    suspend operator fun invoke(query: String): Result<List<String>> {
        val gifQuerySuggestionsResult = repo.getImgurQuerySuggestions(query)
        val gifQuerySuggestions = gifQuerySuggestionsResult.getOrNull()
        return if (gifQuerySuggestionsResult.isFailure || gifQuerySuggestions.isNullOrEmpty()) {
            Result.failure(gifQuerySuggestionsResult.exceptionOrNull() ?: RuntimeException())
        } else {
            Result.success(gifQuerySuggestions)
        }
    }
}

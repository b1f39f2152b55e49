/*
 * Searches users through the repository and turns each result into a display row whose text
 * combines reputation name, formatted score, point wording and trophy count. execute maps results
 * on the computation scheduler, wraps them with the default throwable-to-string mapper, then
 * delivers on the Android main thread. The string provider is fetched from Koin when the object is
 * built.
 */
package com.fenbelio.mobile.messaging.usersearch.domain

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.common.model.UserResult
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.messaging.usersearch.data.repository.UserSearchRepository
import com.fenbelio.mobile.search.UserViewModel
import java.text.NumberFormat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.core.Single

class SearchUserUseCaseImpl(
    val repo: UserSearchRepository
) : SearchUserUseCase, KoinComponent {

    val stringResourceProvider = getKoin().get<StringResourceProvider>()

    private fun mapToUserViewModel(list: List<UserResult>): List<UserViewModel> {
        // Locale-aware grouping; one formatter serves the whole list, e.g. 12345 becomes 12,345 in
        // an English locale.
        val formatter = NumberFormat.getInstance()

        return list.map { uer ->
            val account = uer.account
            val trophies = uer.galleryProfile.trophies
            val score = account.reputation
            val scoreName = account.reputationName
            // A missing trophy list counts as zero.
            val trophyCount = trophies?.size ?: 0
            // Only a score of exactly 1 takes the singular word; 0 and every other value take the
            // plural.
            val scoreStringId = if (score == 1L) {
                R.string.point
            } else {
                R.string.points
            }

            val scoreString = stringResourceProvider.getString(scoreStringId)
            val trophiesString = stringResourceProvider.getQuantityString(R.plurals.search_trophy_count, trophyCount)

            // The reputation name, formatted score, point word and trophy text fill the
            // score_name_replacement template in that order.
            UserViewModel(
                account.id,
                account.url,
                stringResourceProvider.getString(R.string.score_name_replacement, scoreName!!, formatter.format(score), scoreString, trophiesString),
                account.avatar)
        }
    }

    override fun execute(query: String): Single<UseCaseResult<List<UserViewModel>, String>> {
        // Mapping runs on the computation scheduler; the result reaches subscribers on the main
        // thread.
        return repo.searchUsers(query = query).observeOn(Schedulers.computation())
            .map { result -> mapToUserViewModel(result) }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }
}

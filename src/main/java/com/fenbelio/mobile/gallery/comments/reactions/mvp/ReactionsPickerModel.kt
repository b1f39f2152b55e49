/*
 * Fetches the reaction types from the app's API and, for one query at a time, pages of reaction
 * GIFs, mapping each response into ReactionsViewModel rows. The query and page of the last search
 * are kept in fields, so a next-page or repeat request needs no arguments. Category names seen
 * among fetched types are remembered for isReactionCategory. The header model is built from
 * whatever sponsored settings were last given.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.engine.ads.promotedgifheader.SponsoredReactionsHeaderSettings
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionHeaderViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsLoadingIndicatorViewModel
import com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel.ReactionsViewModel
import com.fenbelio.mobile.util.RxUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The reaction picker's model (in no file, written from ReactionsPickerPresenter's calls): the
 * reaction types and the GIFs of a query, page by page, from the API's reaction endpoints.
 */
class ReactionsPickerModel : ReactionsPicker.Model {

    private var headerSettings: SponsoredReactionsHeaderSettings? = null
    /**
     * Holds every category name from fetched types; the set ignores repeats, and its copy-on-write
     * form lets isReactionCategory read it while a fetch is adding to it.
     */
    private val categories = CopyOnWriteArraySet<String>()
    private var query: String? = null
    /**
     * The page of the current query last fetched with results; a new query resets it to 0.
     */
    private var page = 0

    override fun initReactionHeader(settings: SponsoredReactionsHeaderSettings) {
        headerSettings = settings
    }

    override fun fetchReactionHeader(): ReactionHeaderViewModel {
        val title = ImgurApplication.getAppContext().getString(R.string.title_reactions)
        val settings = headerSettings
        // The sponsored header is used only when settings are present, active and carry an image;
        // a missing subtitle becomes an empty string.
        return if (settings != null && settings.isActive && settings.headerImage != null) {
            ReactionHeaderViewModel(title, settings.headerSubtitle ?: "", settings.headerImage, settings.headerIsAnimated)
        } else {
            ReactionHeaderViewModel(title)
        }
    }

    override fun fetchLoadingItem() = ReactionsLoadingIndicatorViewModel()

    /**
     * The match ignores case, so "Funny" matches a stored "funny"; before any types are fetched
     * the set is empty and the answer is false.
     */
    override fun isReactionCategory(query: String) = categories.any { it.equals(query, ignoreCase = true) }

    override fun fetchReactionTypes(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable =
        ImgurApis.getApi().fetchReactionTypes()
            .map { response -> response.data.orEmpty().map { ReactionsViewModel(it) } }
            .doOnSuccess { types -> types.forEach { type -> type.reactionCategory?.let { categories.add(it) } } }
            .compose(RxUtils.applyApiRequestSchedulers())
            .subscribeWith(observer)

    override fun fetchReactionsOfType(observer: DisposableSingleObserver<List<ReactionsViewModel>>, query: String?): Disposable {
        this.query = query
        page = 0
        return fetchPage(0).subscribeWith(observer)
    }

    override fun fetchCurrentReactionsList(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable =
        fetchReactionsOfType(observer, query)

    override fun fetchNextPageOfReactions(observer: DisposableSingleObserver<List<ReactionsViewModel>>): Disposable =
        fetchPage(page + 1).doOnSuccess { if (it.isNotEmpty()) page += 1 }.subscribeWith(observer)

    private fun fetchPage(pageNum: Int): Single<List<ReactionsViewModel>> {
        // The query is read once here, so every row of this page carries the category it was
        // fetched for. A null query is sent as an empty string, and a response without "images"
        // gives an empty list.
        val category = query
        return ImgurApis.getApi().fetchReactionGifs(category.orEmpty(), pageNum)
            .map { response -> response.data?.get("images").orEmpty().map { ReactionsViewModel(it, category) } }
            .compose(RxUtils.applyApiRequestSchedulers())
    }
}

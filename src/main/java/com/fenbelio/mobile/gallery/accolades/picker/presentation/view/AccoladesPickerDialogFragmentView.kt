/*
 * Shows a grid of accolades that the user can pick and award to one post, and wires that grid to
 * two back-stack-scoped view models. Construction inflates the layout, asks PostAccoladesViewModel
 * for the post's meta, then observes four LiveData streams. When the meta loads, it goes to the
 * picker view model and sets the counts and title text. When the picker content loads, it is
 * diffed into the adapter. Selection changes update item payloads and the award button. The award
 * request state drives the spinner or a toast, and on success it returns the result and dismisses
 * the dialog. postMeta stays null until the meta arrives, and selection changes are ignored before
 * then.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.view

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import com.fenbelio.mobile.gallery.accolades.common.presentation.viewmodel.PostAccoladesViewModel
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.AccoladePickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.PickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.PickerContentDiffCallback
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.adapter.AccoladesPickerAdapter
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.itemanimator.AccoladesPickerItemAnimator
import com.fenbelio.mobile.gallery.accolades.picker.presentation.viewmodel.AccoladesPickerDialogViewModel
import com.fenbelio.mobile.util.AnimationUtils
import org.koin.core.component.KoinComponent

/**
 * The view is built in code with a post id and an author flag, so the standard View constructors
 * that lint expects are suppressed.
 */
@SuppressLint("ViewConstructor")
class AccoladesPickerDialogFragmentView(
    context: Context,
    postId: String,
    private val isUserPostAuthor: Boolean,
) : BaseAccoladesPickerDialogFragmentView(context), KoinComponent {

    /**
     * These child views are assigned in init through requireViewById, which throws if the inflated
     * layout lacks the id.
     */
    private val accoladesRecyclerView: RecyclerView
    private val titleTextView: AppCompatTextView
    private val accoladesTodayInfoTextView: AppCompatTextView
    private val awardAccoladeButton: View
    private val awardAccoladeTextView: AppCompatTextView
    private val awardAccoladeLoadingSpinner: ProgressBar
    private val infoButtonView: AppCompatImageView

    /**
     * These are the back stack scoped ViewModels needed for this View
     */
    private val accoladesViewModel: PostAccoladesViewModel by BackStackScopeViewModel(PostAccoladesViewModel::class)
    /**
     * The picker view model owns the content, selection and award request streams that this view
     * observes, and it receives the click and dismiss events.
     */
    private val pickerViewModel: AccoladesPickerDialogViewModel by BackStackScopeViewModel(AccoladesPickerDialogViewModel::class)

    /**
     * Selection positions from the picker view model index straight into this adapter's itemList,
     * so the adapter contents and those positions must stay in step.
     */
    private val accoladesAdapter = AccoladesPickerAdapter()
    private val pickerDiffCallback = PickerContentDiffCallback()
    /**
     * This is null until the first SUCCESS from the post meta stream, and
     * onAccoladeSelectionChange does nothing while it is null.
     */
    private var postMeta: PostAccoladesMeta? = null

    init {
        // LayoutTransition animates child layout changes, and turning off clipChildren lets
        // children draw outside their own bounds.
        layoutTransition = LayoutTransition()
        clipChildren = false

        // Inflating attaches the layout to this view, so it must run before any requireViewById
        // call below.
        inflate(context, R.layout.view_accolades_picker_dialog, this)

        accoladesRecyclerView = requireViewById(R.id.recyclerView_view_accolades_picker_dialog_accolades)
        titleTextView = requireViewById(R.id.textView_view_accolades_picker_dialog_title)
        accoladesTodayInfoTextView = requireViewById(R.id.textView_view_accolades_picker_dialog_info)
        awardAccoladeButton = requireViewById(R.id.button_view_accolades_picker_dialog_award)
        awardAccoladeTextView = requireViewById(R.id.textView_view_accolades_picker_dialog_awardButtonText)
        awardAccoladeLoadingSpinner = requireViewById(R.id.progressBar_view_accolades_picker_dialog_awardLoading)
        infoButtonView = requireViewById(R.id.imageView_view_accolades_picker_dialog_info)

        infoButtonView.setOnClickListener {
            val uri = Uri.parse(INFO_BUTTON_URL_STRING)
            WebViewActivity.startWebView(uri)
        }
        // The click listener sits on the text view, so setAwardButtonEnabled toggles both this
        // text view and the button container together.
        awardAccoladeTextView.setOnClickListener {
            pickerViewModel.onUserClickedAwardButton()
        }
        // The award button starts disabled because nothing is selected yet.
        setAwardButtonEnabled(false)
        accoladesRecyclerView.adapter = accoladesAdapter
        // Items are laid out in a grid of NUM_SPANS columns.
        accoladesRecyclerView.layoutManager = GridLayoutManager(context, NUM_SPANS)
        accoladesRecyclerView.itemAnimator = AccoladesPickerItemAnimator()

        // When this view is instantiated, we have to tell our ViewModel which post we're viewing
        accoladesViewModel.onViewRequiresPostAccoladesMeta(postId, isUserPostAuthor)

        /**
         * Observe the LifecycleOwner of this view for events of data changes from ViewModels
         */
        observeLiveData(
            lifecycleOwner = this,
            liveData = accoladesViewModel.getLiveDataForPost(postId),
            onChanged = ::onPostAccoladesMetaRequestStateChange,
        )
        // Picker content is applied to the adapter only on SUCCESS.
        observeLiveData(
            lifecycleOwner = this,
            liveData = pickerViewModel.contentData,
            onChanged = ::onPickerContentRequestStateChange,
        )
        // Each emission carries both the new and the previous selected position.
        observeLiveData(
            lifecycleOwner = this,
            liveData = pickerViewModel.accoladeSelectionData,
            onChanged = ::onAccoladeSelectionChange,
        )
        // The award request state drives the button, the spinner and the dismissal.
        observeLiveData(
            lifecycleOwner = this,
            liveData = pickerViewModel.awardRequestData,
            onChanged = ::onAccoladeAwardRequestStateChange,
        )
    }

    private fun bindPostMeta(meta: PostAccoladesMeta) {
        postMeta = meta

        // The triple is read in order as remaining, current and max, taken from the accolades view
        // model rather than from meta.
        val (remainingAccoladeTotal, currentAccoladeCount, maxAccoladeCount) = accoladesViewModel.getRemainingAccoladesData()

        val accoladeInfoText = buildString {
            append(
                ImgurApplication.component().resources()
                    .getQuantityString(R.plurals.view_accolades_picker_dialog_accoladesTodayLeft, remainingAccoladeTotal, remainingAccoladeTotal)
            )
            // For example, remaining 2 shows only the plural line, while remaining 0 appends the
            // hint filled with current and max and disables the award button.
            if (remainingAccoladeTotal <= 0) {
                append(resources.getString(R.string.view_accolades_picker_dialog_accoladesTodayLeftHint, currentAccoladeCount, maxAccoladeCount))
                setAwardButtonEnabled(false)
            }
        }

        accoladesTodayInfoTextView.text = accoladeInfoText

        // Bind the text if the user already has an accolade ... then show them their accolade is about to be swapped
        if (meta.user.data.selectedAccoladeId != null) {
            // A non-null selectedAccoladeId switches the title and the button text to their swap
            // wording, and nothing resets them if a later meta has no selection.
            titleTextView.text = resources.getText(R.string.view_accolades_picker_dialog_titleSwap)
            awardAccoladeTextView.text = resources.getText(R.string.view_accolades_picker_dialog_awardAccoladeSwap)
        }
    }

    /**
     * After IDLE or ERROR, the button is re-enabled only if an item is selected. After SUCCESS,
     * the new meta and the selected bitmap go to PostAccoladesViewModel before the dialog closes.
     */
    @VisibleForTesting
    fun onAccoladeAwardRequestStateChange(requestState: RequestState<PostAccoladesMeta, String>) {
        // NO_POSITION means nothing is selected. After IDLE or ERROR, the award button is re-enabled
        // only when some item is selected.
        val previousAccoladePosition = pickerViewModel.accoladeSelectionData.value?.selectedItemPosition ?: RecyclerView.NO_POSITION
        when (requestState.state) {
            RequestState.State.IDLE -> {
                setAwardButtonEnabled(previousAccoladePosition != RecyclerView.NO_POSITION)
                // The fade only runs when the spinner is showing, so an IDLE that arrives before
                // any request does not animate the text.
                if (awardAccoladeLoadingSpinner.visibility == View.VISIBLE) {
                    AnimationUtils.fadeOut(awardAccoladeLoadingSpinner)
                    AnimationUtils.fadeIn(awardAccoladeTextView)
                }
            }

            RequestState.State.LOADING -> {
                setAwardButtonEnabled(false)
                AnimationUtils.fadeOut(awardAccoladeTextView)
                AnimationUtils.fadeIn(awardAccoladeLoadingSpinner)
            }

            RequestState.State.ERROR -> {
                Toast.makeText(
                    context,
                    requestState.errorData,
                    Toast.LENGTH_LONG
                ).show()
                setAwardButtonEnabled(previousAccoladePosition != RecyclerView.NO_POSITION)
                AnimationUtils.fadeOut(awardAccoladeLoadingSpinner)
                AnimationUtils.fadeIn(awardAccoladeTextView)
            }

            RequestState.State.SUCCESS -> {
                // This reads the bitmap of the currently selected item and expects a selection
                // value to exist once an award succeeds.
                val selectedAccoladeBitmap = pickerViewModel.accoladeSelectionData.value!!.selectedItemBitmap

                accoladesViewModel.onUserSuccessfullyAwardAccoladed(requestState.successData, selectedAccoladeBitmap)
                // The dialog is closed through the fragment manager of the activity found from
                // this view's context.
                AccoladesPickerDialogFragment.dismissDialog(context.scanForActivity()!!.supportFragmentManager)
            }
        }
    }

    /**
     * The newly selected item gets an ITEM_SELECTED payload and the old one an ITEM_DESELECTED
     * payload, so the adapter can rebind only those two cells.
     */
    @VisibleForTesting
    fun onAccoladeSelectionChange(selectionData: AccoladesPickerDialogViewModel.SelectionData) {
        // If the postMeta isn't loaded... these selections are moot
        if (postMeta != null) {
            val hasUserExpendedAllAccolades = accoladesViewModel.getRemainingAccoladesData().first <= 0
            // This is true when accolades remain today, or when the user has already awarded one
            // to this post and may swap it.
            val isPostAuthorVisible = !hasUserExpendedAllAccolades || postMeta!!.user.data.selectedAccoladeId != null
            if (selectionData.selectedItemPosition != RecyclerView.NO_POSITION) {
                // The cast assumes the item at a selected position is always an
                // AccoladePickerContent.
                val newlySelectedAccoladePicker = accoladesAdapter.itemList[selectionData.selectedItemPosition] as AccoladePickerContent
                accoladesAdapter.notifyItemChanged(
                    selectionData.selectedItemPosition,
                    AccoladesPickerAdapter.PAYLOAD.ITEM_SELECTED,
                )

                // The "Award" button is only enabled when accolades remain or one was already awarded, and the selection differs from it
                if (isPostAuthorVisible) {
                    val currentAccoladeIdForPost = postMeta!!.user.data.selectedAccoladeId
                    val newlySelectedAccoladeId = newlySelectedAccoladePicker.accolade.data.id
                    // For example, with an existing accolade "a", picking "b" enables the button,
                    // while picking "a" again disables it because nothing would change.
                    if (currentAccoladeIdForPost == null || currentAccoladeIdForPost != newlySelectedAccoladeId) {
                        setAwardButtonEnabled(true)
                    } else {
                        setAwardButtonEnabled(false)
                    }
                } else {
                    setAwardButtonEnabled(false)
                }
            } else {
                // Clearing the selection always disables the award button.
                setAwardButtonEnabled(false)
            }
            // The previously selected cell is rebound as deselected whether or not a new one was
            // selected.
            if (selectionData.previouslySelectedItemPosition != RecyclerView.NO_POSITION) {
                accoladesAdapter.notifyItemChanged(
                    selectionData.previouslySelectedItemPosition,
                    AccoladesPickerAdapter.PAYLOAD.ITEM_DESELECTED,
                )
            }
        }
    }

    private fun onContentLoaded(contentList: List<PickerContent>) {
        // The diff compares the adapter's current list with contentList and sends only the changed
        // positions to the adapter.
        pickerDiffCallback.calculateDiffResultAndDispatchUpdates(accoladesAdapter, contentList)
    }

    @VisibleForTesting
    fun onPickerContentRequestStateChange(requestState: RequestState<List<PickerContent>, String>) {
        when (requestState.state) {
            // States other than SUCCESS leave the grid as it was, with no loading or error UI in
            // this view.
            RequestState.State.IDLE, RequestState.State.LOADING, RequestState.State.ERROR -> Unit
            RequestState.State.SUCCESS -> onContentLoaded(requestState.successData)
        }
    }

    @VisibleForTesting
    fun onPostAccoladesMetaRequestStateChange(requestState: RequestState<PostAccoladesMeta, String>) {
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                // The picker view model receives the meta before the view binds it, so that the
                // selection logic can use it.
                pickerViewModel.onViewReceivedPostAccoladesMeta(requestState.successData)
                bindPostMeta(requestState.successData)
            }

            else -> Unit
        }
    }

    /**
     * The dialog's owner calls this to tell the picker view model that the dialog closed.
     */
    fun onDismiss() {
        pickerViewModel.onDialogDismissed()
    }

    private fun setAwardButtonEnabled(isAwardButtonEnabled: Boolean) {
        /**
         * If a post is the user's post, they shouldn't be able to interact with it. They can see what Accolades they're allowed to pick...
         * but should not be able to award one
         */
        awardAccoladeButton.isEnabled = isAwardButtonEnabled && !isUserPostAuthor
        // Because of the author check, an author's post never enables the button, whatever the
        // caller passes.
        awardAccoladeTextView.isEnabled = isAwardButtonEnabled && !isUserPostAuthor
    }
}

/**
 * This is the help page opened in a web view when the info icon is tapped.
 */
private const val INFO_BUTTON_URL_STRING = "https://help.photohost.example/hc/en-us/articles/26478327847835"

/**
 * This is the number of columns in the accolade grid.
 */
private const val NUM_SPANS: Int = 3

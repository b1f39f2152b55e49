/*
 * Provides a tag search box that fetches suggestions from TagSelectionViewModel 750 ms after the
 * trimmed query last changes and shows them in a list, or shows an error text in the same animator
 * slot. Suggestion and selection LiveData are observed only while the view is attached, and each
 * attach also fetches for the current text. Pressing Done with a tag that passes validation hands
 * it to the view model and finishes the hosting TagSelectionActivity with the tag as its result.
 */
package com.fenbelio.mobile.creation.tags

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent
import com.fenbelio.mobile.databinding.ViewCreationTagSelectionBinding
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.search.SearchInputUtils
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.DividerItemDecoration
import org.koin.core.component.KoinComponent
import timber.log.Timber

class TagSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher, View.OnClickListener, OnEditorActionListener, KoinComponent {

    /**
     * Inside GridAndFeedNavActivity the model comes from the back-stack scoped delegate, otherwise
     * from the activity found by scanForActivity, where the !! throws if none is found. Being
     * lazy, it is first resolved on attach, not during construction.
     */
    val tagSelectionViewModel: TagSelectionViewModel by lazy {
        if (context is GridAndFeedNavActivity) {
            BackStackScopeViewModel(TagSelectionViewModel::class)
                .getValue(this, ::tagSelectionViewModel)
        } else {
            ViewModelProvider(context.scanForActivity()!!).get(TagSelectionViewModel::class.java)
        }
    }

    /**
     * Held as one lazy instance so that removeObserver on detach removes the same object that
     * observeForever added.
     */
    private val observer by lazy {
        Observer<RequestState<List<TagsSuggestionContent>, String>>(::onTagsSuggestionRequestStateUpdated)
    }

    private val tagSelectedObserver by lazy {
        Observer<ConsumableData<PostGridItem>>(::onTagItemSelected)
    }

    // views
    private val editText: EditText
    private val errorTextView: TextView
    private val clearTextButton: FrameLayout
    var cancelButton: TextView
    private val recyclerView: RecyclerView
    private val viewAnimator: BetterViewAnimator

    // adapter
    private val adapter: TagSelectionAdapter
    /**
     * The trimmed query a fetch was last scheduled for; onTextChanged compares against it ignoring
     * case.
     */
    var lastQuery: String? = null
    /**
     * Its queue only ever holds the pending debounced fetch, so clearing all of its callbacks
     * cancels just that fetch.
     */
    var mainThreadHandler: Handler
    /**
     * Called with each selection that tagSelectedLiveData emits and that has not been consumed
     * yet.
     */
    var tagSelectedCallback: ((PostGridItem) -> Unit)? = null

    init {
        val binding = ViewCreationTagSelectionBinding.inflate(LayoutInflater.from(context), this)

        editText = binding.edittext

        errorTextView = binding.errorTv

        clearTextButton = binding.clearTextButton
        clearTextButton.setOnClickListener(this)

        cancelButton = binding.cancelButton
        cancelButton.setOnClickListener(this)

        editText.addTextChangedListener(this)

        adapter = TagSelectionAdapter()

        recyclerView = binding.recyclerview
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                getContext(),
                android.R.color.white,
                1,
                0f,
                false
            )
        )
        recyclerView.adapter = adapter

        viewAnimator = binding.viewAnimator
        viewAnimator.setInAnimation(getContext(), R.anim.fade_in)
        viewAnimator.setOutAnimation(getContext(), R.anim.fade_out)

        mainThreadHandler = Handler(Looper.getMainLooper())

        editText.setOnEditorActionListener(this)
        editText.filters = arrayOf<InputFilter>(SearchInputUtils.searchInputFilter)

        // observeForever ignores lifecycles, so removing both observers on detach is what stops
        // callbacks into a detached view; reattaching subscribes again and refetches.
        doOnEveryAttachDetach { attached ->
            if (attached) {
                tagSelectionViewModel.fetchTagSuggestions(editText.text.toString())
                tagSelectionViewModel.tagsSuggestionLiveData.observeForever(observer)
                tagSelectionViewModel.tagSelectedLiveData.observeForever(tagSelectedObserver)
            } else {
                tagSelectionViewModel.onDetached()
                tagSelectionViewModel.tagsSuggestionLiveData.removeObserver(observer)
                tagSelectionViewModel.tagSelectedLiveData.removeObserver(tagSelectedObserver)
            }
        }
    }

    /**
     * Null when the context is not a TagSelectionActivity, and then both finishing with a tag and
     * the cancel button do nothing.
     */
    private val activity: TagSelectionActivity?
        get() = context as? TagSelectionActivity

    /**
     * Wraps the tag in a PostGridItem under the extra key, then finishes so the caller receives
     * RESULT_OK.
     */
    private fun onTagItemClicked(tagItem: TagItem) {
        activity?.apply {
            setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM", PostGridItem.create(tagItem)) }
            )
            finish()
        }
    }

    private fun onTagItemSelected(consumableTag: ConsumableData<PostGridItem>) {
        // Only a non-null result from consumeDataSafely reaches the callback, so an emission that
        // is already consumed is not delivered twice.
        consumableTag.consumeDataSafely()?.let {
            tagSelectedCallback?.invoke(it)
        }
    }

    private fun onTagsSuggestionRequestStateUpdated(tagsSuggestionRequestState: RequestState<List<TagsSuggestionContent>, String>) {
        when (tagsSuggestionRequestState.state) {
            RequestState.State.SUCCESS -> {
                val tagItems = tagsSuggestionRequestState.successData
                if (tagItems.size > 1) {
                    // update recycler view
                    viewAnimator.setDisplayedChildId(R.id.recyclerview)
                    adapter.setItems(tagItems)
                } else {
                    // show error if there is at most one item
                    val noTagsMsg = resources.getString(R.string.upload_tag_selection_no_results)
                    showError(noTagsMsg)
                }
            }
            RequestState.State.ERROR -> {
                // Every error is logged, but the message is shown only when errorDataSafely is
                // non-null and non-empty; otherwise the displayed child stays as it was.
                Timber.e(tagsSuggestionRequestState.errorData)
                tagsSuggestionRequestState.errorDataSafely?.let { errorData ->
                    if (errorData.isNotEmpty()) {
                        showError(errorData)
                    }
                }
            }
            else -> {
                // Any state other than success or error empties the list; the whole data set is
                // signalled as changed because every row is removed.
                adapter.itemList.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showError(errorString: String) {
        viewAnimator.setDisplayedChildId(R.id.error_tv)
        errorTextView.text = errorString
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // hide/show X button
        if (charSequence != null && charSequence.isNotEmpty()) {
            // The visibility checks stop each keystroke from restarting the fade; a button left
            // INVISIBLE matches neither check and is not changed.
            if (clearTextButton.visibility == View.GONE) {
                AnimationUtils.fadeIn(clearTextButton)
            }
        } else {
            if (clearTextButton.visibility == View.VISIBLE) {
                AnimationUtils.fadeOutAndSetGone(clearTextButton)
            }
        }

        // The lambda trims every character at or below the space code point, so control characters
        // at both ends are removed as well as spaces.
        val searchQuery = editText.text.toString().trim { it <= ' ' }
        // Trimmed and case-insensitive, so "Cat " after "cat" starts no new fetch and leaves the one
        // still waiting in place. lastQuery is set now, not when the fetch runs.
        if (!searchQuery.equals(lastQuery, ignoreCase = true)) {
            // Cancels the fetch still waiting, so typing "c", "ca", "cat" less than 750 ms apart
            // sends one request, for "cat", 750 ms after the last key.
            mainThreadHandler.removeCallbacksAndMessages(null)
            lastQuery = searchQuery
            // add delay for typing
            mainThreadHandler.postDelayed({
                viewAnimator.setDisplayedChildId(R.id.progressbar)
                // Reads the text again when the fetch runs instead of using searchQuery, so after
                // "cat" becomes "Cat" the waiting fetch sends "Cat".
                tagSelectionViewModel.fetchTagSuggestions(editText.text.toString().trim { it <= ' ' })
            }, 750)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        // no-op
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_button -> activity?.onBackPressed()
            R.id.clear_text_button -> {
                // clear text
                editText.setText("")
                editText.setSelection(0)
            }
        }
    }

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only the Done action is handled, and both paths return false, so the system's default
        // handling of the action still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The check is made before trimming, so input of only spaces passes here and reaches
            // isValidTagString as "".
            if (editText.text.isNotEmpty()) {
                val inputTag = editText.text.toString().trim { it <= ' ' }
                if (tagSelectionViewModel.isValidTagString(inputTag)) {
                    val tagItem = TagItem().apply { name = inputTag }
                    // The view model is told first, and then the activity result is set and the
                    // activity finishes.
                    tagSelectionViewModel.onTagSelected(tagItem)
                    onTagItemClicked(tagItem)
                } else {
                    showError(resources.getString(R.string.upload_tag_invalid_tag))
                }
            }
            return false
        }
        return false
    }
}

/*
 * Shows a list of suggestions under an EditText that the caller passes to performSearch, and can
 * write a chosen suggestion back into that text. performSearch passes the text and cursor position
 * to the presenter, and the view responds through the AutosuggestionPresenter.View methods it
 * overrides. The EditText is held only through a weak reference, and each method that reads it
 * checks that reference first. A global layout listener moves the revealed container back under
 * the anchor, and onDetachedFromWindow removes it along with the click and reveal listeners.
 */
package com.fenbelio.mobile.common.ui.autosuggestion

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout
import com.fenbelio.mobile.databinding.ViewAutosuggestionInternalBinding
import com.fenbelio.mobile.search.SearchDataFragment
import com.fenbelio.mobile.search.UserViewModel
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.ViewUtils
import com.fenbelio.mobile.util.WeakRefUtils
import java.lang.ref.WeakReference

class AutosuggestionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), AutosuggestionPresenter.View,
    RippleRevealLinearLayout.OnRevealedOrConcealedListener {

    /**
     * One-shot flag: when true, the next performSearch stores the EditText, clears the flag and
     * returns without searching.
     */
    private var ignoreNextSearch: Boolean
    private val presenter: AutosuggestionPresenter
    private var suggestionsAdapter: SuggestionsAdapter? = null

    val binding: ViewAutosuggestionInternalBinding

    var query: String? = null

    /**
     * Anchor used to position the suggestion window and to update the searched text.
     */
    var editTextRef: WeakReference<EditText>? = null

    /**
     * Kept in a field so the instance added in init is the one removed on detach.
     */
    private val layoutListener = GlobalLayoutListener()

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Only a revealed container with a live anchor is moved during layout passes.
            if (!WeakRefUtils.isWeakRefSafe(editTextRef) || !binding.suggestionContainer.isRevealed()) {
                return
            }
            positionContainerBelowAnchor()
        }
    }

    /**
     * The adapter starts empty and must exist before presentAutosuggestView or onSearchFailure
     * run, since both dereference it with !!.
     */
    private fun setupPopup() {
        val listener = SuggestionClickListener<String> { tagToInsert, _ ->
            presenter.onSuggestionClick(tagToInsert)
        }

        val layoutManager = LinearLayoutManager(context)
        binding.suggestionRv.layoutManager = layoutManager

        suggestionsAdapter = SuggestionsAdapter(ArrayList(), listener)
        binding.suggestionRv.adapter = suggestionsAdapter
    }

    /**
     * Taps on this frame itself, not on the list, ask the presenter to reset.
     */
    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            presenter.requestReset()
        }
    }

    /**
     * Clickable only while revealed; the list is enabled again here after hideAutosuggest disabled
     * it.
     */
    override fun onReveal(layout: RippleRevealLinearLayout) {
        isClickable = true
        binding.suggestionContainer.setEnabled(true)
        binding.suggestionRv.setEnabled(true)
    }

    override fun onConceal(layout: RippleRevealLinearLayout) {
        isClickable = false
    }

    /**
     * Hides the auto complete view with the conceal animation, unless it is already concealing.
     */
    override fun hideAutosuggest() {
        // The isConcealing check stops a second hide from restarting a conceal already in
        // progress.
        if (binding.suggestionContainer.isRevealed() && !binding.suggestionContainer.isConcealing()) {
            binding.suggestionContainer.startConceal()
            binding.suggestionRv.setEnabled(false)
        }
    }

    override fun cacheUserSearch(userViewModels: List<UserViewModel>) {
        val fragmentData = SearchDataFragment.get(context)
        fragmentData?.setUserResults(userViewModels)
    }

    /**
     * Drops the cached user results, if a SearchDataFragment is found, and empties the shown list.
     */
    override fun onSearchFailure(throwable: Throwable) {
        val fragmentData = SearchDataFragment.get(context)
        fragmentData?.setUserResults(null)
        suggestionsAdapter!!.setItems(null)
    }

    /**
     * Re-display list with any new results, and reveal it below the user's edittext.
     *
     * @param viewModels view models to display in the list
     */
    override fun presentAutosuggestView(viewModels: List<*>) {
        // Empty results or a lost anchor lead to a reset instead of an empty list. The scroll
        // request is posted so it runs after the container has been measured.
        if (viewModels.isNotEmpty() && WeakRefUtils.isWeakRefSafe(editTextRef)) {
            suggestionsAdapter!!.setItems(viewModels)
            positionContainerBelowAnchor()
            binding.suggestionContainer.startReveal()
            binding.suggestionContainer.post { requestSpaceBelowAnchor() }
        } else {
            presenter.requestReset()
        }
    }

    /**
     * Places the suggestion container just below the anchor [editTextRef].
     */
    private fun positionContainerBelowAnchor() {
        if (!WeakRefUtils.isWeakRefSafe(editTextRef)) {
            return
        }

        val anchor = editTextRef!!.get()
        val transformedPoint = ViewUtils.convertLocalPointToGlobalPoint(Point(), anchor)

        // Adding the anchor's height moves the point from the anchor's top-left corner to just
        // below its bottom edge.
        transformedPoint.y += anchor!!.height

        // Move window to appropriate position
        val currentlnOnScreen = IntArray(2)
        binding.suggestionContainer.getLocationOnScreen(currentlnOnScreen)
        // dx and dy are the container's parent-relative position minus its screen position, and
        // adding them converts the global point into parent coordinates. Example: container y 0 at
        // screen y 200 gives dy -200, so an anchor bottom at 350 sets y to 150. Only y is applied.
        val dx = binding.suggestionContainer.x.toInt() - currentlnOnScreen[0]
        val dy = binding.suggestionContainer.y.toInt() - currentlnOnScreen[1]
        transformedPoint.offset(dx, dy)
        binding.suggestionContainer.y = transformedPoint.y.toFloat()
    }

    /**
     * Request the area under the anchor to be made visible, so the full autosuggest list can be
     * seen on screen.
     */
    private fun requestSpaceBelowAnchor() {
        if (!WeakRefUtils.isWeakRefSafe(editTextRef)) {
            return
        }

        val anchor = editTextRef!!.get()
        // The rectangle spans the list's width and the anchor plus list height, so a scrolling
        // parent brings both into view.
        val scrollX = anchor!!.scrollX
        val scrollY = anchor.scrollY

        // Rect is relative to the anchor view passed-in.
        anchor.requestRectangleOnScreen(
            Rect(
                scrollX, scrollY,
                binding.suggestionContainer.measuredWidth + scrollX,
                binding.suggestionContainer.measuredHeight + scrollY + anchor.height
            )
        )
    }

    /**
     * Given the [EditText], searches for suggestions for its text at the cursor position.
     */
    fun performSearch(editText: EditText) {
        // Stored even when the search is skipped, so positioning and text updates use the latest
        // EditText.
        editTextRef = WeakReference(editText)
        if (ignoreNextSearch) {
            ignoreNextSearch = false
            return
        }
        presenter.performSearch(editText.text.toString(), editText.selectionEnd)
    }

    override fun updateSearchedText(position: Int, originalQuery: String, suggestion: String) {
        if (WeakRefUtils.isWeakRefSafe(editTextRef)) {
            val text = editTextRef!!.get()
            // The typed query must be inside the current text. For "hi #ca" at position 3 with query
            // "#ca" and suggestion "#cats", the text becomes "hi #cats ".
            if (text != null && position < text.length() && position + originalQuery.length <= text.length()) {
                // Set before setText so the next performSearch after the insertion does not search
                // again.
                ignoreNextSearch = true
                text.setText(
                    text.text.replace(
                        position,
                        position + originalQuery.length, suggestion + " "
                    )
                )
                InputMethodUtils.showSoftInput(
                    text,
                    InputMethodManager.SHOW_IMPLICIT
                )
                // The cursor lands after the suggestion and its added space: 3 + 5 + 1 = 9 in the
                // "#cats" example.
                text.setSelection(position + suggestion.length + 1)
            }
        }
    }

    override fun isAutosuggestVisible(): Boolean {
        return binding.suggestionContainer.isRevealed()
    }

    override fun onDetachedFromWindow() {
        presenter.onViewDetach()
        setOnClickListener(null)
        binding.suggestionContainer.setOnRevealedOrConcealedListener(null)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * The binding must be inflated before the listener setup and setupPopup, since all of them use
     * it.
     */
    init {
        presenter = AutosuggestionPresenter.getPresenter(this)
        binding = ViewAutosuggestionInternalBinding.inflate(LayoutInflater.from(context), this)
        setOnClickListener(ClickListener())
        binding.suggestionContainer.setOnRevealedOrConcealedListener(this)
        setupPopup()
        ignoreNextSearch = false

        // setOnClickListener makes the view clickable, so this turns it off again until onReveal
        // sets it.
        post { isClickable = false }

        // Keep the suggestions positioned below the anchor on layout changes
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}

/*
 * Shows a comment composer as a dialog navigation destination, either for a new comment on a post
 * or for a reply to a comment, chosen from its navigation arguments. The binding's root is itself
 * the ComposeCommentView, which is set up in onViewCreated with its target details, a completion
 * listener and buttons that open the reaction and favorites pickers. Both pickers are started as
 * activities for result, so their answers come back through onActivityResult, which forwards the
 * chosen URI into the view. A comment that is added is stored on the previous back stack entry
 * under COMPOSE_COMMENT_RESULT_KEY, and then the dialog closes.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.setPreviousNavBackStackEntrySavedData
import com.fenbelio.mobile.common.ui.view.picker.PostPickerActivity
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationDialogFragment
import com.fenbelio.mobile.databinding.ComposeCommentDialogFragmentBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.gallery.comments.ComposeCommentView
import com.fenbelio.mobile.gallery.comments.reactions.ReactionsPickerActivity
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import org.koin.core.component.KoinComponent

class ComposeCommentDialogFragment : BaseNavDestinationDialogFragment(), KoinComponent {
    private var _binding: ComposeCommentDialogFragmentBinding? = null
    /**
     * Throws if read before getDestinationView has assigned _binding.
     */
    private val binding: ComposeCommentDialogFragmentBinding
        get() = _binding!!

    private val args: ComposeCommentDialogFragmentArgs by navArgs()

    /**
     * Read lazily, so navArgs are resolved on first use, once the fragment holds its arguments.
     */
    private val origin by lazy { args.origin }

    private val comment by lazy { args.comment }
    private val galleryItem by lazy { args.galleryItem }

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ComposeCommentDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before onCreateDialog builds the dialog, so the no-title
        // style and theme apply to it.
        this.setStyle(
            STYLE_NO_TITLE,
            R.style.BaseImgurTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window yet, the safe calls skip setting the animation.
        dialog.window?.attributes?.windowAnimations = R.style.ReactionPickerDialogAnimation
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code and the result code must both match, so a cancelled picker or an
        // unknown request falls through to super.
        if (requestCode == ReactionsPickerActivity.ADD_REACTION_REQ_CODE &&
            resultCode == ReactionsPickerActivity.SELECTED_REACTION_RES_CODE
        ) {
            if (data != null) {
                // If data is present but this extra is missing, the !! assertion throws.
                val uri: String = data.getStringExtra(ReactionsPickerActivity.SELECTED_REACTION_EXTRA)!!
                onReactionGifSelected(uri)
            }
        } else if (requestCode == PostPickerActivity.ADD_POST_REQ_CODE &&
            resultCode == PostPickerActivity.SELECTED_POST_RES_CODE
        ) {
            // result of the favorites post picker
            if (data != null) {
                val uri: String = data.getStringExtra("selected_post")!!
                onPostSelected(uri)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeCommentView = binding.root

        initComposeCommentView(composeCommentView)
    }

    private fun initComposeCommentView(composeCommentView: ComposeCommentView) {
        // When both arguments are set, galleryItem takes precedence; when neither is set, the
        // arguments are invalid and setup throws.
        if (galleryItem != null) {
            // this is a comment on a post
            composeCommentView.setDetails(galleryItem, null, origin)
        } else if (comment != null) {
            // this is a comment reply on a comment
            composeCommentView.setDetails(comment, origin)
        } else {
            throw RuntimeException("Cannot create ComposeCommentFragmentDialog with null values for both postContent and comment!")
        }
        composeCommentView.imageIndex = -1
        composeCommentView.openPostOnSuccess = false
        composeCommentView.setListener(object : ComposeCommentView.Listener {
            override fun onCommentAdded(model: PostCommentItemModel) {
                // The result is stored before dismiss pops this entry, so the previous destination
                // can read it from its saved state.
                setPreviousNavBackStackEntrySavedData(COMPOSE_COMMENT_RESULT_KEY, model)
                dismiss()
            }
        })
        // Starting the picker with this fragment sends its result back to this fragment's
        // onActivityResult.
        composeCommentView.setOnReactionPickerButtonClickedListener { ReactionsPickerActivity.startForResult(this, Location.COMMENT) }
        composeCommentView.setOnFavoritesButtonClickedListener { PostPickerActivity.openFavorites(this) }
    }

    private fun onPostSelected(postUri: String) {
        binding.root.dispatchFavoriteSelected(postUri)
    }

    private fun onReactionGifSelected(uri: String) {
        binding.root.dispatchReactionGifSelected(uri)
    }

    companion object {
        const val TAG = "ComposeCommentDialogFragment"

        /**
         * The previous destination reads the posted PostCommentItemModel from its saved state
         * under this key.
         */
        const val COMPOSE_COMMENT_RESULT_KEY = "COMPOSE_COMMENT_RESULT"
    }
}

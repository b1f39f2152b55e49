/*
 * Builds and shows a Material bottom sheet dialog with an optional title, subtitle, image,
 * background, up to three buttons, a list of Compose content items and one extra inflated layout.
 * The nested Builder collects these options and resolves string resources through its Context.
 * build() hands them to newInstance, which writes only the non-null ones into the fragment's
 * arguments Bundle. When the view is created, the fragment reads each value lazily from that
 * Bundle and fills the binding: text, image and buttons first, then the Compose list, then the
 * container layout. Any value that was never set hides its view.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.enable
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.ImgurBottomSheetDialogContent
import com.fenbelio.mobile.databinding.DialogImgurBottomSheetBinding
import com.fenbelio.mobile.util.SnackbarUtils
import kotlinx.parcelize.Parcelize

/**
 * Marker for "not set" on integer resource fields of ButtonConfig; checks use `> UNDEFINED`, so
 * any id from 0 up counts as set.
 */
private const val UNDEFINED = -1
/**
 * Float counterpart for text size: the default -1f leaves the button's themed size alone, while
 * 14.5f passes the `> UNDEFINED_FLOAT` check and is applied.
 */
private const val UNDEFINED_FLOAT = -1f


/**
 * To display a bottom sheet dialog, do:
 * ```
 * ImgurBottomSheetDialogFragment.Builder(context)
 *     .container(R.layout.widget_not_enough_images_for_collage)
 *     .title(R.string.change_frequency_title)
 *     .subtitle("change frequency desc")
 *     .image(R.drawable.ic_alert)
 *     .background(R.drawable.a_bottom_sheet_bg_hybrid)
 *     .negativeAction(
 *         resId = R.string.cancel,
 *         action = { dialog ->
 *             println("Negative clicked")
 *             dialog.dismiss()
 *         },
 *         textSize = 14.5f,
 *         textColor = R.color.test_color,
 *     )
 *      .neutralAction(
 *          resId = R.string.cancel,
 *          action = { dialog ->
 *              Toast.makeText(context, "Neutral clicked", Toast.LENGTH_SHORT).show()
 *              dialog.dismiss()
 *          },
 *          textSize = 14.5f,
 *          backgroundId = R.drawable.share_dialog_messaging_button_background
 *      )
 *      .positiveAction(
 *          resId = R.string.select_frequency,
 *          action = { dialog ->
 *              Toast.makeText(context, "Positive clicked", Toast.LENGTH_SHORT).show()
 *              dialog.dismiss()
 *          },
 *          textSize = 8f,
 *          backgroundId = R.drawable.share_dialog_messaging_button_background
 *      )
 *      .build()
 *      .show(supportFragmentManager, ImgurBottomSheetDialogFragment.TAG)
 * ```
 */
class ImgurBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Bundle keys shared by newInstance (writer) and the lazy properties (readers); renaming one
     * side alone makes that value read back as null or 0.
     */
    companion object {
        const val TAG = "ImgurBottomSheetDialog"
        private const val ARGS_TITLE = "title"
        private const val ARGS_SUBTITLE = "subtitle"
        private const val ARGS_IMAGE_RES = "image_res"
        private const val ARGS_BG_RES = "bg_res"
        private const val ARGS_POSITIVE_ACTION = "action_positive"
        private const val ARGS_NEUTRAL_ACTION = "action_neutral"
        private const val ARGS_NEGATIVE_ACTION = "action_negative"
        private const val ARGS_CONTENT = "content"
        private const val ARGS_CONTAINER_LAYOUT_ID = "container_layout_id"

        /**
         * Private so instances come only from Builder.build(), which guarantees the arguments
         * Bundle is present before any lazy property calls requireArguments().
         */
        private fun newInstance(
            title: String?,
            subtitle: String?,
            @DrawableRes imageRes: Int?,
            @DrawableRes backgroundRes: Int?,
            positiveButtonConfig: ButtonConfig?,
            neutralButtonConfig: ButtonConfig?,
            negativeButtonConfig: ButtonConfig?,
            contentList: ArrayList<ImgurBottomSheetDialogContent>?,
            containerLayoutId: Int?,
        ): ImgurBottomSheetDialogFragment {
            // A key is written only when its value is non-null, so absent strings and configs read
            // back as null and absent ints read back as getInt's default of 0.
            val args = Bundle().apply {
                if (title != null) {
                    putString(ARGS_TITLE, title)
                }
                if (subtitle != null) {
                    putString(ARGS_SUBTITLE, subtitle)
                }
                if (imageRes != null) {
                    putInt(ARGS_IMAGE_RES, imageRes)
                }
                if (backgroundRes != null) {
                    putInt(ARGS_BG_RES, backgroundRes)
                }
                if (positiveButtonConfig != null) {
                    putParcelable(ARGS_POSITIVE_ACTION, positiveButtonConfig)
                }
                if (neutralButtonConfig != null) {
                    putParcelable(ARGS_NEUTRAL_ACTION, neutralButtonConfig)
                }
                if (negativeButtonConfig != null) {
                    putParcelable(ARGS_NEGATIVE_ACTION, negativeButtonConfig)
                }
                if (contentList != null) {
                    putParcelableArrayList(ARGS_CONTENT, contentList)
                }
                if (containerLayoutId != null) {
                    putInt(ARGS_CONTAINER_LAYOUT_ID, containerLayoutId)
                }
            }
            // Passing data through arguments rather than constructor fields lets the
            // FragmentManager restore it when it recreates the fragment.
            return ImgurBottomSheetDialogFragment().apply { arguments = args }
        }
    }

    /**
     * Each property reads its argument once, on first access, which happens in onViewCreated;
     * reading it before arguments are set throws from requireArguments().
     */
    private val title: String? by lazy { requireArguments().getString(ARGS_TITLE) }

    private val subtitle: String? by lazy { requireArguments().getString(ARGS_SUBTITLE) }

    /**
     * An unset image reads back as 0, which setupUI treats as "no image" through its `> 0` check.
     */
    private val imageId: Int by lazy { requireArguments().getInt(ARGS_IMAGE_RES) }

    private val backgroundId: Int by lazy { requireArguments().getInt(ARGS_BG_RES) }

    /**
     * The safe cast yields null for a missing or foreign Parcelable, which setupUI turns into a
     * hidden button.
     */
    private val positiveButtonConfig: ButtonConfig? by lazy {
        requireArguments().getParcelable<Parcelable>(ARGS_POSITIVE_ACTION) as? ButtonConfig
    }
    private val neutralButtonConfig: ButtonConfig? by lazy {
        requireArguments().getParcelable<Parcelable>(ARGS_NEUTRAL_ACTION) as? ButtonConfig
    }
    private val negativeButtonConfig: ButtonConfig? by lazy {
        requireArguments().getParcelable<Parcelable>(ARGS_NEGATIVE_ACTION) as? ButtonConfig
    }

    /**
     * Null when no content was given; setupContentList treats null and an empty list alike.
     */
    private val content: List<ImgurBottomSheetDialogContent>? by lazy {
        requireArguments().getParcelableArrayList(ARGS_CONTENT)
    }

    /**
     * 0 when no layout was given, which setupLayoutInContainer reads as "no container".
     */
    private val containerLayoutId: Int by lazy {
        requireArguments().getInt(ARGS_CONTAINER_LAYOUT_ID)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep views
     * alive after they are torn down.
     */
    private var _bindings: DialogImgurBottomSheetBinding? = null

    /**
     * Throws if read while no view exists; code that may run outside the view lifetime should read
     * _bindings instead, as enablePositiveButton does.
     */
    val bindings
        get() = _bindings!!

    override fun getTheme(): Int {
        return R.style.Theme_Imgur_BottomSheetDialog
    }

    /**
     * The behavior state is set before the dialog is shown, so the sheet opens at full height
     * instead of a peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded
        (dialog as BottomSheetDialog).behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the dialog framework attaches the returned
        // root itself.
        _bindings = DialogImgurBottomSheetBinding.inflate(layoutInflater, container, false)
        return bindings.root
    }

    /**
     * Clearing before super releases the view references while the fragment instance may live on.
     */
    override fun onDestroyView() {
        _bindings = null
        super.onDestroyView()
    }

    /**
     * The three setup steps read only the arguments and touch separate views, so each step finds
     * the binding already inflated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupContentList()
        setupLayoutInContainer()
    }

    /**
     * The inflated layout gets the container as parent for its layout params but is added by hand;
     * without a layout id the container is removed from the layout entirely.
     */
    private fun setupLayoutInContainer() {
        if (containerLayoutId > 0) {
            bindings.container.visibility = View.VISIBLE
            val innerView =
                layoutInflater.inflate(containerLayoutId, bindings.container, false).apply {
                    // Replaces whatever id the layout's root carried with a freshly generated one.
                    id = ViewCompat.generateViewId()
                }
            bindings.container.addView(innerView)
        } else {
            bindings.container.visibility = View.GONE
        }
    }

    /**
     * Copied into a local val so the smart cast from the null check holds inside the composition
     * lambda.
     */
    private fun setupContentList() {
        val content = this.content
        if (content.isNullOrEmpty()) {
            // INVISIBLE, unlike the GONE used elsewhere, keeps the list's space in the layout even
            // when empty.
            bindings.contentList.visibility = View.INVISIBLE
        } else {
            bindings.contentList.apply {
                // Ties disposal of the composition to the fragment view's lifecycle, so it is
                // released in step with onDestroyView rather than when the window detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ImgurTheme {
                        content.forEach {
                            // Items render in list order, and each gets this fragment (for
                            // dismissing or snackbars) and the ComposeView hosting it.
                            it.BottomSheetContentView(
                                dialog = this@ImgurBottomSheetDialogFragment,
                                parent = this,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty title and subtitle collapse with GONE, so the following views move up.
     */
    private fun setupUI() {
        if (title.isNullOrEmpty()) {
            bindings.title.visibility = View.GONE
        } else {
            bindings.title.text = title
        }

        if (subtitle.isNullOrEmpty()) {
            bindings.subtitle.visibility = View.GONE
        } else {
            bindings.subtitle.text = subtitle
        }
        // A resource id of 0 means "unset" here, because getInt returns 0 for a missing key.
        if (imageId > 0) {
            bindings.image.setImageResource(imageId)
        } else {
            bindings.image.visibility = View.GONE
        }
        // With no background set the layout's own background stays.
        if (backgroundId > 0) {
            bindings.dialogContainer.background = ContextCompat.getDrawable(requireContext(), backgroundId)
        }
        // Only the positive button reads config.enabled; the other two keep their layout state,
        // which enablePositiveButton can later change for this one.
        positiveButtonConfig?.let { config ->
            bindings.btPositive.text = config.text
            bindings.btPositive.enable(config.enabled)
            // ContextCompat.getColor resolves the color resource into an ARGB int against the
            // button's own theme.
            if (config.textColor > UNDEFINED) {
                bindings.btPositive.setTextColor(ContextCompat.getColor(bindings.btPositive.context, config.textColor))
            }
            // TextView.textSize takes scaled pixels, so 14.5f means 14.5sp.
            if (config.textSize > UNDEFINED_FLOAT) {
                bindings.btPositive.textSize = config.textSize
            }
            if (config.backgroundId > UNDEFINED) {
                bindings.btPositive.setBackgroundResource(config.backgroundId)
            }
            // The lambda receives this fragment, so the action decides for itself whether to
            // dismiss.
            bindings.btPositive.setOnClickListener { config.action(this) }
        } ?: run {
            bindings.btPositive.visibility = View.GONE
        }
        // Same pattern as the positive button, without the enabled flag; a missing config hides
        // the button.
        neutralButtonConfig?.let { config ->
            bindings.btNeutral.text = config.text
            if (config.textColor > UNDEFINED) {
                bindings.btNeutral.setTextColor(ContextCompat.getColor(bindings.btNeutral.context, config.textColor))
            }
            if (config.textSize > UNDEFINED_FLOAT) {
                bindings.btNeutral.textSize = config.textSize
            }
            if (config.backgroundId > UNDEFINED) {
                bindings.btNeutral.setBackgroundResource(config.backgroundId)
            }
            bindings.btNeutral.setOnClickListener { config.action(this) }
        } ?: run {
            bindings.btNeutral.visibility = View.GONE
        }

        // The Builder sets text color and size on this button but never a background, so the
        // background branch sees UNDEFINED unless the config comes from elsewhere.
        negativeButtonConfig?.let { config ->
            bindings.btNegative.text = config.text
            if (config.textColor > UNDEFINED) {
                bindings.btNegative.setTextColor(ContextCompat.getColor(bindings.btNegative.context, config.textColor))
            }
            if (config.textSize > UNDEFINED_FLOAT) {
                bindings.btNegative.textSize = config.textSize
            }
            if (config.backgroundId > UNDEFINED) {
                bindings.btNegative.setBackgroundResource(config.backgroundId)
            }
            bindings.btNegative.setOnClickListener { config.action(this) }
        } ?: run {
            bindings.btNegative.visibility = View.GONE
        }
    }

    /**
     * Anchored to the dialog window's decor view so the snackbar shows above the sheet rather than
     * under it; nothing happens while the dialog or its window is absent.
     */
    fun showSnackbar(message: String) {
        dialog?.window?.let {
            SnackbarUtils.showDefaultSnackbar(it.decorView, message, Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Goes through _bindings so a call with no view is a no-op instead of a crash.
     */
    fun enablePositiveButton(enable: Boolean) {
        _bindings?.btPositive?.enable(enable)
    }

    /**
     * Every setter returns this for chaining and overwrites any earlier value for the same field;
     * nothing is validated until build().
     */
    class Builder(
        private val context: Context,
    ) {
        private var title: String? = null
        private var subtitle: String? = null

        @DrawableRes
        private var imageRes: Int? = null

        @DrawableRes
        private var backgroundRes: Int? = null
        private var negativeButtonConfig: ButtonConfig? = null
        private var neutralButtonConfig: ButtonConfig? = null
        private var positiveButtonConfig: ButtonConfig? = null
        private var contentList: ArrayList<ImgurBottomSheetDialogContent>? = null
        private var containerLayoutId: Int? = null

        /**
         * The StringRes overloads resolve text right away through the Builder's Context, so the
         * fragment receives plain strings.
         */
        fun title(@StringRes title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun subtitle(@StringRes subtitle: Int): Builder {
            this.subtitle = context.getString(subtitle)
            return this
        }

        fun subtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }

        /**
         * The id is kept only when the drawable resolves to non-null; otherwise any earlier value
         * stays.
         */
        fun image(@DrawableRes resId: Int): Builder {
            if (ContextCompat.getDrawable(context, resId) != null) {
                this.imageRes = resId
            }
            return this
        }

        fun background(@DrawableRes resId: Int): Builder {
            if (ContextCompat.getDrawable(context, resId) != null) {
                this.backgroundRes = resId
            }
            return this
        }

        /**
         * Defaults leave text size and background to the layout, and enabled true shows a
         * clickable button.
         */
        fun positiveAction(
            @StringRes resId: Int,
            textSize: Float = UNDEFINED_FLOAT,
            @DrawableRes backgroundId: Int = UNDEFINED,
            enabled: Boolean = true,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            val text = context.getString(resId)
            return positiveAction(text, textSize, backgroundId, enabled, action)
        }

        fun positiveAction(
            text: String,
            textSize: Float = UNDEFINED_FLOAT,
            @DrawableRes backgroundId: Int = UNDEFINED,
            enabled: Boolean = true,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            // Action is assigned after construction because it is a body property outside
            // ButtonConfig's constructor.
            positiveButtonConfig =
                ButtonConfig(text, textSize = textSize, backgroundId = backgroundId, enabled = enabled).also { it.action = action }
            return this
        }

        fun neutralAction(
            @StringRes resId: Int,
            textSize: Float = UNDEFINED_FLOAT,
            @DrawableRes backgroundId: Int = UNDEFINED,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            val text = context.getString(resId)
            return neutralAction(text, textSize, backgroundId, action)
        }

        fun neutralAction(
            text: String,
            textSize: Float = UNDEFINED_FLOAT,
            @DrawableRes backgroundId: Int = UNDEFINED,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            // Neutral configs never set textColor or enabled, so they keep the ButtonConfig
            // defaults.
            neutralButtonConfig =
                ButtonConfig(text, textSize = textSize, backgroundId = backgroundId).also { it.action = action }
            return this
        }

        /**
         * Unlike the other two buttons, the negative one accepts a text color and no background.
         */
        fun negativeAction(
            @StringRes resId: Int,
            @ColorRes textColor: Int = UNDEFINED,
            textSize: Float = UNDEFINED_FLOAT,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            val text = context.getString(resId)
            return negativeAction(text, textColor, textSize, action)
        }

        fun negativeAction(
            text: String,
            @ColorRes textColor: Int = UNDEFINED,
            textSize: Float = UNDEFINED_FLOAT,
            action: (ImgurBottomSheetDialogFragment) -> Unit,
        ): Builder {
            // Positional arguments map to text, textColor and textSize in ButtonConfig's
            // constructor order.
            negativeButtonConfig = ButtonConfig(text, textColor, textSize).also { it.action = action }
            return this
        }

        fun container(layoutId: Int): Builder {
            this.containerLayoutId = layoutId
            return this
        }

        /**
         * Wraps the varargs into a new ArrayList because the Bundle stores a parcelable ArrayList.
         */
        fun content(vararg content: ImgurBottomSheetDialogContent): Builder {
            return content(arrayListOf(*content))
        }

        fun content(content: ArrayList<ImgurBottomSheetDialogContent>): Builder {
            this.contentList = content
            return this
        }

        /**
         * Each call creates a new fragment from the Builder's current values, so one Builder can
         * build several dialogs.
         */
        fun build() = newInstance(
            title = title,
            subtitle = subtitle,
            imageRes = imageRes,
            backgroundRes = backgroundRes,
            positiveButtonConfig = positiveButtonConfig,
            neutralButtonConfig = neutralButtonConfig,
            negativeButtonConfig = negativeButtonConfig,
            contentList = contentList,
            containerLayoutId = containerLayoutId,
        )
    }

    /**
     * Only constructor properties go into the Parcel; action reaches the fragment only while the
     * arguments Bundle still holds this same object, and after it is parceled and restored, action
     * falls back to dismiss().
     */
    @Parcelize
    private class ButtonConfig(
        val text: String,
        val textColor: Int = UNDEFINED,
        val textSize: Float = UNDEFINED_FLOAT,
        val backgroundId: Int = UNDEFINED,
        val enabled: Boolean = true,
    ) : Parcelable {
        // Not parceled; set after construction by the Builder
        var action: (ImgurBottomSheetDialogFragment) -> Unit = { it.dismiss() }
    }
}

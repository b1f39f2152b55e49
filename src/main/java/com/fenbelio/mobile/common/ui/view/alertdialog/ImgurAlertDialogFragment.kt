/*
 * Shows a custom alert dialog whose title, subtitle, text, image, extra layout and up to two
 * buttons are chosen through Builder. build() hands the collected values to newInstance, which
 * writes each non-null one into the fragment's arguments. The lazy properties read them back, and
 * setupUI, run from onViewCreated, fills the inflated binding or hides each view whose value is
 * missing. Button and dismiss lambdas travel inside the ButtonConfig and DismissAction Parcelable
 * wrappers, which write only the button text or a marker int to a parcel. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.fenbelio.mobile.common.ui.view.alertdialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.fenbelio.mobile.databinding.DialogAlertDarkBinding

/**
 * A subclass of [DialogFragment] for alert dialogs, built through [Builder]. The dialog's content
 * is stored in its arguments bundle, with button and dismiss actions held by [Parcelable] wrappers.
 */
class ImgurAlertDialogFragment : DialogFragment() {
  /**
   * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no binding once its
   * view is gone.
   */
  private var _bindings: DialogAlertDarkBinding? = null

  private val title by lazy { requireArguments().getString(ARGS_TITLE) }
  private val subtitle by lazy { requireArguments().getString(ARGS_SUBTITLE) }
  private val text by lazy { requireArguments().getString(ARGS_TEXT) }
  /**
   * getInt yields 0 when the key was never put, which setupUI treats as no image;
   * containerLayoutId below behaves the same way.
   */
  private val imageId by lazy { requireArguments().getInt(ARGS_IMAGE_RES) }
  private val containerLayoutId by lazy { requireArguments().getInt(ARGS_LAYOUT_RES) }
  private val positiveButtonConfig: ButtonConfig? by lazy {
    val bundle = requireArguments()
    // On API 33 and up the typed getParcelable is used. Older releases use the deprecated untyped
    // call with a safe cast, so a value of another type reads as null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getParcelable(
        ARGS_POSITIVE_ACTION,
        ButtonConfig::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      bundle.getParcelable<Parcelable>(ARGS_POSITIVE_ACTION) as? ButtonConfig
    }
  }
  private val negativeButtonConfig: ButtonConfig? by lazy {
    val bundle = requireArguments()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getParcelable(
        ARGS_NEGATIVE_ACTION,
        ButtonConfig::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      bundle.getParcelable<Parcelable>(ARGS_NEGATIVE_ACTION) as? ButtonConfig
    }
  }
  private val dismissCallback: DismissAction? by lazy {
    val bundle = requireArguments()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      bundle.getParcelable(
        ARGS_DISMISS_ACTION,
        DismissAction::class.java
      )
    } else {
      @Suppress("DEPRECATION")
      bundle.getParcelable<Parcelable>(ARGS_DISMISS_ACTION) as? DismissAction
    }
  }

  /**
   * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
   * view-lifecycle code may use it.
   */
  val bindings: DialogAlertDarkBinding get() = _bindings!!

  private fun inflateView(@LayoutRes layoutId: Int) {
    bindings.dialogViewContainer.visibility = View.VISIBLE
    // Passing the container as parent with attachToRoot false gives the view the container's
    // layout params without attaching it; addView then attaches it once.
    val view = layoutInflater.inflate(layoutId, bindings.dialogViewContainer, false)
    // A generated id avoids clashing with ids already in the dialog layout.
    view.id = ViewCompat.generateViewId()
    bindings.dialogViewContainer.addView(view)
  }

  private fun setupUI() {
    // title and subtitle
    val title = title
    // Copying the lazy property into a local lets the compiler smart-cast it after the check. Null
    // and empty both hide the view.
    if (!title.isNullOrEmpty())
      bindings.dialogTitle.text = title
    else
      bindings.dialogTitle.isVisible = false

    val subtitle = subtitle
    if (!subtitle.isNullOrEmpty()) {
      bindings.dialogSubtitle.text = subtitle
    } else {
      bindings.dialogSubtitle.isVisible = false
    }

    // Default text.
    val text = text
    if (!text.isNullOrEmpty())
      bindings.dialogText.text = text
    else
      bindings.dialogText.isVisible = false

    // Image.
    if (imageId > 0) {
      // Setting an image also hides the title view, even when the title check above filled it.
      bindings.dialogImageView.setImageResource(imageId)
      //Remove title if image is set.
      bindings.dialogTitle.isVisible = false

    } else
      bindings.dialogImageView.isVisible = false

    // Container Layout.
    if (containerLayoutId > 0)
      // A layout id of 0, the default when none was given, skips inflation and hides the
      // container.
      inflateView(containerLayoutId)
    else
      bindings.dialogViewContainer.isVisible = false

    // Positive Button.
    val positiveButtonConfig = positiveButtonConfig
    // A missing config hides the whole button. The click passes this fragment to the action.
    if (positiveButtonConfig != null) {
      bindings.positiveActionText.text = positiveButtonConfig.text
      bindings.positiveAction.setOnClickListener {
        positiveButtonConfig.action.invoke(this@ImgurAlertDialogFragment)
      }
    } else
      bindings.positiveAction.isVisible = false

    // Negative Button.
    val negativeButtonConfig = negativeButtonConfig
    if (negativeButtonConfig != null) {
      bindings.negativeActionText.text = negativeButtonConfig.text
      bindings.negativeAction.setOnClickListener {
        negativeButtonConfig.action.invoke(this@ImgurAlertDialogFragment)
      }
    } else
      bindings.negativeAction.isVisible = false
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // The transparent background lets the inflated layout draw its own shape. No-title is
      // requested here, before the fragment's view is put into the dialog.
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _bindings = DialogAlertDarkBinding.inflate(layoutInflater, container, false)
    return bindings.root
  }

  override fun onDestroyView() {
    // From here on, bindings throws until the next onCreateView.
    _bindings = null
    super.onDestroyView()
  }


  override fun onDismiss(dialog: DialogInterface) {
    // The callback runs before super.onDismiss. It is null when no dismissAction was set. A
    // DismissAction rebuilt from a parcel carries the empty default lambda.
    dismissCallback?.dismissAction?.invoke()
    super.onDismiss(dialog)
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs after onCreateView, so bindings is already set when setupUI uses it.
    setupUI()
  }

  companion object {
    const val TAG = "ImgurAlertDialog"

    private const val ARGS_TITLE = "title"
    private const val ARGS_SUBTITLE = "subtitle"
    private const val ARGS_TEXT = "text"
    private const val ARGS_IMAGE_RES = "image_res"
    private const val ARGS_LAYOUT_RES = "layout_res"
    private const val ARGS_POSITIVE_ACTION = "action_positive"
    private const val ARGS_NEGATIVE_ACTION = "action_negative"
    private const val ARGS_DISMISS_ACTION = "action_dismiss"

    private fun newInstance(
      title: String?,
      subtitle: String?,
      text: String?,
      @DrawableRes imageResId: Int?,
      @LayoutRes containerLayout: Int?,
      positiveActionButton: ButtonConfig?,
      negativeActionButton: ButtonConfig?,
      dismissAction: DismissAction?
    ) =
      ImgurAlertDialogFragment().apply {
        // Null parameters are skipped, so absent keys read back as null strings, 0 ints or null
        // configs.
        arguments = Bundle().apply {
          title?.let { putString(ARGS_TITLE, it) }
          subtitle?.let { putString(ARGS_SUBTITLE, it) }
          text?.let { putString(ARGS_TEXT, it) }
          imageResId?.let { putInt(ARGS_IMAGE_RES, it) }
          containerLayout?.let { putInt(ARGS_LAYOUT_RES, it) }
          positiveActionButton?.let { putParcelable(ARGS_POSITIVE_ACTION, it) }
          negativeActionButton?.let { putParcelable(ARGS_NEGATIVE_ACTION, it) }
          dismissAction?.let{ putParcelable(ARGS_DISMISS_ACTION, it)}
        }
      }
  }

  /**
   * Each setter returns the builder, and a later call to the same setter replaces the earlier
   * value. Resource overloads resolve strings through context at once, so the fragment stores
   * plain text only.
   */
  class Builder(private val context: Context) {
    private var title: String? = null
    private var subtitle: String? = null
    private var text: String? = null

    @DrawableRes
    private var imageRes: Int? = null

    @LayoutRes
    private var layoutRes: Int? = null

    private var positiveButtonConfig: ButtonConfig? = null
    private var negativeButtonConfig: ButtonConfig? = null

    private var dismissAction: DismissAction? = null

    fun title(title: String) = apply { this.title = title }

    fun title(@StringRes titleResId: Int) =
      title(context.getString(titleResId))

    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

    fun subtitle(@StringRes subtitleResId: Int) =
      subtitle(context.getString(subtitleResId))

    /**
     * The parameter named subtitle is stored as the body text.
     */
    fun text(subtitle: String) = apply { this.text = subtitle }

    fun text(@StringRes textResId: Int) =
      text(context.getString(textResId))

    fun image(@DrawableRes resId: Int) = apply {
      // The id is kept only when a drawable resolves for it. Otherwise imageRes stays at its
      // previous value, null by default.
      if (ContextCompat.getDrawable(context, resId) != null) {
        this.imageRes = resId
      }
    }

    fun inflateView(@LayoutRes layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun positiveAction(text: String, action: (ImgurAlertDialogFragment) -> Unit) = apply {
      // The action is assigned after construction because ButtonConfig takes only the text in its
      // constructor.
      positiveButtonConfig = ButtonConfig(text).apply { this.action = action }
    }

    fun positiveAction(
      @StringRes resId: Int,
      action: (ImgurAlertDialogFragment) -> Unit
    ) = positiveAction(context.getString(resId), action)

    fun negativeAction(text: String, action: (ImgurAlertDialogFragment) -> Unit) = apply {
      negativeButtonConfig = ButtonConfig(text).apply {
        this.action = action
      }
    }

    fun negativeAction(
      @StringRes resId: Int,
      action: (ImgurAlertDialogFragment) -> Unit
    ) = negativeAction(context.getString(resId), action)

    fun dismissAction(action: ()->Unit) = apply{
      dismissAction = DismissAction().apply{
        // Inside apply this name resolves to DismissAction's own property, not the Builder field,
        // so the lambda lands in the wrapper.
        dismissAction = action
      }
    }

    /**
     * Each call makes a new fragment, and repeated calls share the same config objects.
     */
    fun build() = newInstance(
      title,
      subtitle,
      text,
      imageRes,
      layoutRes,
      positiveButtonConfig,
      negativeButtonConfig,
      dismissAction
    )
  }

  // Wrapper for button text and action.
  private class ButtonConfig(val text: String) : Parcelable {
    /**
     * Defaults to a no-op. writeToParcel does not write it, so a config created from a parcel
     * carries this empty lambda.
     */
    var action: ((fragment: ImgurAlertDialogFragment) -> Unit) = {}

    /**
     * readString()!! throws if the parcel holds null at this position. writeToParcel always writes
     * the non-null text.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(text)
    }

    override fun describeContents(): Int {
      // 0 states that no file descriptors are written.
      return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonConfig> {
      override fun createFromParcel(parcel: Parcel): ButtonConfig {
        return ButtonConfig(parcel)
      }

      override fun newArray(size: Int): Array<ButtonConfig?> {
        return arrayOfNulls(size)
      }
    }
  }

  // Wrapper for a callback for when a dialog is dismissed.
  private class DismissAction() : Parcelable {
    /**
     * Holds the callback that onDismiss invokes. It defaults to a no-op.
     */
    var dismissAction : (() -> Unit) = {}

    constructor(parcel: Parcel) : this() {
      // Reads back the marker int written below, which keeps parcel reads aligned with writes. The
      // callback stays the empty default.
      parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<DismissAction> {
      override fun createFromParcel(parcel: Parcel): DismissAction {
        return DismissAction(parcel)
      }

      override fun newArray(size: Int): Array<DismissAction?> {
        return arrayOfNulls(size)
      }
    }
  }
}

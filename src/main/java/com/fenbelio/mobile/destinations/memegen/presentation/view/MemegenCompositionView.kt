/*
 * Lets the user place top and bottom text over a meme image and saves the result as a PNG. The
 * image arrives through the view model's memegenCompositionUrlFlow and is shown either from a
 * remote URL via TiledImageFetcher or from a local file. onTextChange mirrors each
 * SelectionChangeEditText's text and cursor into its paired MemegenTextView, and it also enables
 * the next button. When tapped, the next button renders memeContainer into a bitmap and writes it
 * to the cache directory off the main thread. It then stores the path, and for remote images the
 * meme name, on the previous back stack entry and navigates up.
 */
package com.fenbelio.mobile.destinations.memegen.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.internal.TextWatcherAdapter
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fragmentViewLifecycleOwner
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.ui.view.edittext.SelectionChangeEditText
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewMemegenCompositionBinding
import com.fenbelio.mobile.destinations.memegen.presentation.viewmodel.MemegenViewModel
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher
import com.fenbelio.mobile.util.InputMethodUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val MEME_FILE_EXTENSION_STRING = ".png"
/**
 * PNG is lossless, so Bitmap.compress ignores this quality value for the format used below.
 */
private const val MEME_FILE_COMPRESSION_QUALITY_INT = 100
private const val IMGUR_LOGO_CORNER_ROUNDING_DP = 3

@SuppressLint("ClickableViewAccessibility")
class MemegenCompositionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs
), KoinComponent {

    /**
     * Inflates the layout directly into this FrameLayout, so its views become children of this
     * view.
     */
    private val binding = ViewMemegenCompositionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Obtained through the same BackStackScopeViewModel delegate and MemegenViewModel class as
     * MemegenSelectionView.
     */
    private val viewModel by BackStackScopeViewModel(MemegenViewModel::class)
    /**
     * Holds the current remote meme's name, is reset to empty for local images, and is reported
     * when the user taps next.
     */
    private var memeName = ""

    init {
        setBackgroundResource(2131231042)
        // One-shot listener that unregisters itself on the first layout pass and then sizes
        // bottomSpace to half this view's height, so a view 1600 px tall gives 800 px.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                binding.bottomSpace.layoutParams?.height = height / 2
            }
        })
        binding.nextButtonTextView.setOnClickListener { _ ->
            CreationAnalytics.logMemegenEdited(memeName)
            binding.apply {
                // Stays disabled after a tap and is set again only when onTextChange runs.
                nextButtonTextView.isEnabled = false
                // Cursors are hidden, as are empty overlays (which would otherwise show the hint
                // text), before the draw below so that none of them appear in the saved image.
                topTextView.isShowingCursor = false
                bottomTextView.isShowingCursor = false
                if (topEditText.text?.length == 0) {
                    topTextView.visibility = INVISIBLE
                }
                if (bottomEditText.text?.length == 0) {
                    bottomTextView.visibility = INVISIBLE
                }
                // A random UUID gives each save its own cache file name.
                val uniqueMemeId = UUID.randomUUID().toString()
                // The bitmap matches memeContainer's current size at 4 bytes per pixel, so 1080 x
                // 1080 uses about 4.7 MB. createBitmap throws if either size is zero, so the
                // container must already be laid out.
                val bitmap = Bitmap.createBitmap(memeContainer.width, memeContainer.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Drawing happens synchronously on the main thread, so the bitmap reflects the
                // view state at tap time, before any coroutine work starts.
                memeContainer.draw(canvas)
                // If there is no fragment view lifecycle owner, the block never runs: nothing is
                // saved, no navigation happens, and the button stays disabled.
                fragmentViewLifecycleOwner?.lifecycleScope?.launch {
                    // File work runs on Dispatchers.IO, and the resulting path is handed back to
                    // the calling coroutine.
                    val filePath = withContext(Dispatchers.IO) {
                        val file = File(context.cacheDir, "$uniqueMemeId.png")
                        // createNewFile returns false for an existing file, and FileOutputStream
                        // then overwrites it. use closes the stream even if compress throws.
                        file.createNewFile()
                        FileOutputStream(file).use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, MEME_FILE_COMPRESSION_QUALITY_INT, outputStream)
                        }
                        file.path
                    }
                    // This key string equals MemegenDestinationFragment.MEMEGEN_PATH_STRING_KEY.
                    // It is set before navigateUp so that the previous entry can read it on
                    // return.
                    getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(
                        "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_PATH_STRING",
                        filePath
                    )

                    // The meme name is stored only when the shown image is remote; for local
                    // images that key is not written.
                    val compositionUrlFlowValue = viewModel.memegenCompositionUrlFlow.value
                    (compositionUrlFlowValue as? RemoteMemeImageData)?.let {
                        get<BackStackSavedData>().setPreviousEntrySavedData(
                            "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_MEME_NAME_STRING_KEY",
                            it.memeName
                        )
                    }

                    CreationAnalytics.logMediaSelected(1, CreationAnalytics.UploadType.MEME, 1)
                    // Navigation runs last, after both saved-data writes.
                    getKoin().get<NavControllerProvider>().navController.navigateUp()
                }
            }
        }
        setUpTextViewAndEditText(binding.topTextView, binding.topEditText)
        setUpTextViewAndEditText(binding.bottomTextView, binding.bottomEditText)

        // Each image emitted while collecting replaces the one currently shown.
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.memegenCompositionUrlFlow.collect { imageData ->
                onUpdatedCompositionImage(imageData)
            }
        }
    }

    /**
     * Local images carry no meme name, so memeName is cleared. The image loads from the file path
     * using EXIF orientation and then fades in from the zero alpha set in onVisibilityChanged.
     */
    private fun handleLocalMemeImageData(imageData: LocalMemeImageData) {
        memeName = ""
        binding.imageView.apply {
            // The aspect ratio is height over width as a float, so an image 1080 wide and 1920
            // tall gives about 1.78.
            setAspectRatio(imageData.height.toFloat() / imageData.width, imageData.width)
            setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            setImage(ImageSource.uri(Uri.fromFile(File(imageData.path))).tilingEnabled())
            animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                .start()
        }
    }

    /**
     * Created the first time a remote image is handled.
     */
    private val tiledImageFetcher: TiledImageFetcher by lazy { TiledImageFetcher() }

    /**
     * The aspect ratio is applied at once, while the image and its fade-in are set later from the
     * fetch callback.
     */
    private fun handleRemoteMemeImageData(imageData: RemoteMemeImageData) {
        memeName = imageData.memeName
        binding.imageView.setAspectRatio(imageData.height.toFloat() / imageData.width, imageData.width)
        tiledImageFetcher.fetch(imageData.url.toUri()) { imageSource ->
            binding.imageView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationMediumShort().toLong())
                .start()
            binding.imageView.setImage(imageSource.tilingEnabled())
        }
    }

    /**
     * Declared after init, so it is assigned only after the init block finishes. It is read only
     * inside focus callbacks, which run later.
     */
    private val textHint = resources.getString(2132083609)

    fun getBinding(): ViewMemegenCompositionBinding {
        return binding
    }

    /**
     * Wires one EditText to its MemegenTextView so that both text edits and selection moves go
     * through onTextChange.
     */
    private fun setUpTextViewAndEditText(textView: MemegenTextView, editText: SelectionChangeEditText) {
        editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                onTextChange(s, textView, editText)
            }
        })
        // Selection changes without text edits still move the drawn cursor. The text is asserted
        // non-null here.
        editText.selectionListener = { _, _ ->
            onTextChange(editText.text!!, textView, editText)
        }
        // Starts without stroke. The stroke is turned on when an empty field gains focus and
        // turned off again when the field loses focus while still empty.
        textView.isStrokeEnabled = false
        // For an empty field, gaining focus shows the overlay at full alpha with the cursor at 0,
        // and losing focus shows textHint at half alpha. The offset updates are posted to the
        // view's message queue rather than applied immediately.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (editText.text.isNullOrEmpty()) {
                    textView.post { textView.selectedOffset = 0 }
                    textView.isStrokeEnabled = true
                    textView.alpha = 1f
                }
                textView.isShowingCursor = true
            } else {
                if (editText.text.isNullOrEmpty()) {
                    textView.text = textHint
                    textView.isStrokeEnabled = false
                    textView.alpha = 0.5f
                    textView.post { textView.selectedOffset = 0 }
                }
                textView.isShowingCursor = false
            }
        }

        editText.doOnNextLayout {
            // setPadding takes pixels, so this adds 14 raw pixels on each side, applied once after
            // the next layout.
            editText.setPadding(14, 0, 14, 0)
        }
        // Assigning the array replaces any previously set filters with this single one.
        editText.filters = arrayOf(NoNewLineInputFilter())
        // Tapping the overlay copies the EditText text into it. A posted step then focuses the
        // field, opens the keyboard, and maps the tap point to a text offset.
        textView.clickEventCoordListener = { textViewDownCoords ->
            textView.text = editText.text.toString()
            textView.post {
                editText.requestFocus()
                editText.performClick()
                InputMethodUtils.showSoftInput(editText, 0)
                // Elvis binds tighter than >, so this reads as (length ?: 0) > 0, and an empty
                // field skips the offset mapping.
                if (editText.text?.length ?: 0 > 0) {
                    val selectedOffset = textView.getOffsetForPosition(textViewDownCoords.x, textViewDownCoords.y)
                    val length = editText.text?.length ?: 0
                    // The edit text's cursor can't go past its text; the text view keeps the raw offset
                    editText.setSelection(if (selectedOffset > length) length else selectedOffset)
                    textView.selectedOffset = selectedOffset
                }
                // onTextChange then resets the overlay offset to the EditText's selectionEnd, so
                // the clamped value wins: with length 5 and tap offset 7, both end at 5.
                onTextChange(editText.text ?: "", textView, editText)
            }
        }
    }

    /**
     * Overlay text and cursor follow the given EditText, and next is enabled when either field has
     * text; for example, an empty top field and a bottom field of "HI" enables it.
     */
    private fun onTextChange(s: CharSequence, textView: MemegenTextView, editText: SelectionChangeEditText) {
        textView.text = s.toString()
        textView.selectedOffset = editText.selectionEnd
        binding.nextButtonTextView.isEnabled = ((binding.topEditText.text?.length ?: 0) > 0) or ((binding.bottomEditText.text?.length ?: 0) > 0)
    }

    /**
     * A null value or any other type leaves the current image as it is.
     */
    private fun onUpdatedCompositionImage(imageData: MemeImageData?) {
        when (imageData) {
            is RemoteMemeImageData -> {
                handleRemoteMemeImageData(imageData)
            }
            is LocalMemeImageData -> {
                handleLocalMemeImageData(imageData)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Hiding this view or an ancestor resets the image to transparent, so the next handler's
     * fade-in starts from 0.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            binding.imageView.alpha = 0f
        }
    }

}

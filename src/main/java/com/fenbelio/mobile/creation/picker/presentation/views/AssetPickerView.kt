/*
 * Shows a three-column grid of picker assets under a header with a folder selector and a next
 * button, and wires both to ViewModels scoped to the activity. While attached to a window, the
 * view observes header, asset-list and folder-list LiveData from the picker ViewModel and
 * permission and activity-result LiveData from the activity ViewModel; detaching removes those
 * same observers. Each new asset list is diffed into the grid adapter, and the first one fades the
 * grid in; folder lists go to the nested Header's folder adapter. The nested Header owns the
 * folder picker's reveal and conceal, the outside-touch catcher and the CTA's enabled and ripple
 * state, and sends clicks back to the ViewModel.
 */
package com.fenbelio.mobile.creation.picker.presentation.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout
import com.fenbelio.mobile.creation.picker.data.models.AssetListModel
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.creation.picker.data.models.PickerAsset
import com.fenbelio.mobile.creation.picker.presentation.models.ActivityResultModel
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerActivityViewModel
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerViewModel
import com.fenbelio.mobile.creation.picker.presentation.models.HeaderModel
import com.fenbelio.mobile.databinding.ViewImagePickerBinding
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration
import com.fenbelio.mobile.util.ViewUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The media picker screen: a grid of assets, plus a header that lets the user pick a folder and continue
 * with the current selection.
 *
 * The view observes the [AssetPickerViewModel] and [AssetPickerActivityViewModel] LiveData while attached to the window
 * and forwards interactions back to the ViewModel.
 */
class AssetPickerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), KoinComponent {
    // Scoped to the hosting activity, so the context must be an ImgurBaseActivity or the cast
    // throws. The assetAdapter initializer below reads this property, so the lazy value is
    // resolved during construction anyway.
    private val viewModel : AssetPickerViewModel by lazy {
        ViewModelProvider(context as ImgurBaseActivity)[AssetPickerViewModel::class.java]
    }
    // Same activity scope and cast precondition as viewModel. It is first read only when the view
    // attaches and registers its observers.
    private val activityModel : AssetPickerActivityViewModel by lazy {
        ViewModelProvider(context as ImgurBaseActivity)[AssetPickerActivityViewModel::class.java]
    }

    // Inflated into this FrameLayout during construction. It must be declared before header,
    // because property initializers run in order and Header reads its child views in its own init.
    @VisibleForTesting
    var binding = ViewImagePickerBinding.inflate(LayoutInflater.from(context), this)

    private val assetAdapter = MediaPickerAdapter(viewModel)
    private val header = Header(binding, viewModel)
    private val diffCallback = AssetPickerDiffCallback()

    // When consumeDataSafely yields null, the header is left unchanged, so only unconsumed header
    // models reach the Header.
    private val headerUpdateObserver = Observer<ConsumableData<HeaderModel>> { newHeaderModelData ->
        val newHeaderModel = newHeaderModelData.consumeDataSafely() ?: return@Observer
        header.onHeaderUpdate(newHeaderModel)
    }
    private val assetListObserver = Observer<AssetListModel> { newAssetListModel ->
        onAssetListLoaded(newAssetListModel.folderName, newAssetListModel.assets)
    }
    private val folderListObserver = Observer<List<MediaFolderModel>> { newFolderList ->
        onImageFolderListLoaded(newFolderList)
    }
    // Loads with a null argument only on a true value; a false value leaves the grid as it is.
    private val permissionsGrantedObserver = Observer<Boolean> { isPermissionGranted ->
        if (isPermissionGranted) {
            viewModel.loadFolderAndAssets(null)
        }
    }
    // Activity results arrive through the activity ViewModel and are passed on still wrapped, so
    // the picker ViewModel decides whether to consume them.
    private val activityResultObserver = Observer<ConsumableData<ActivityResultModel>> {
        viewModel.onActivityResult(it)
    }

    init {
        // Three columns, spaced by the grid divider dimension.
        binding.rv.layoutManager = GridLayoutManager(context, 3)
        binding.rv.addItemDecoration(
            GridSpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.grid_divider_width)
            )
        )
        binding.rv.adapter = assetAdapter

        // Posted, so the lookup runs on the UI thread after the constructor has returned rather
        // than inside it.
        post {
            // Retrieve saved memegen data from backstack and send in viewModel
            val savedBackStackData: BackStackSavedData = get()

            val key = "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_PATH_STRING"
            val memegenImageUri = savedBackStackData.getCurrentEntrySavedDataAndClearKey<String>(key)
            // A null result means nothing was saved under this key, and the ViewModel is not
            // called.
            memegenImageUri?.let { viewModel.onMemegenItemGenerated(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so these registrations stay until
        // onDetachedFromWindow removes them; without that pairing the LiveData would keep holding
        // this view.
        viewModel.header.observeForever(headerUpdateObserver)
        viewModel.assetList.observeForever(assetListObserver)
        viewModel.folderList.observeForever(folderListObserver)
        activityModel.permissionsGranted.observeForever(permissionsGrantedObserver)
        activityModel.onActivityResult.observeForever(activityResultObserver)
    }

    // Removes the same five observer instances that were registered on attach, which is why they
    // are held in fields rather than created inline.
    override fun onDetachedFromWindow() {
        viewModel.header.removeObserver(headerUpdateObserver)
        viewModel.assetList.removeObserver(assetListObserver)
        viewModel.folderList.removeObserver(folderListObserver)
        activityModel.permissionsGranted.removeObserver(permissionsGrantedObserver)
        activityModel.onActivityResult.removeObserver(activityResultObserver)
        super.onDetachedFromWindow()
    }

    /**
     * Fades the list in and the progress bar out, but only while the list is still invisible,
     * so later reloads of the list do not animate again.
     */
    private fun maybeAnimateListIntoView() {
        // Any visibility other than INVISIBLE, including GONE, skips the fade entirely.
        if (binding.rv.visibility != View.INVISIBLE) return
        val interpolator = LinearInterpolator()
        val duration = ResourceConstants.getAnimDurationMedium().toLong()
        binding.rv.visibility = View.VISIBLE
        // Alpha is set to 0 before the animation starts, so the list does not show at full opacity
        // for a frame.
        binding.rv.alpha = 0f
        binding.rv.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator)
        binding.pb.alpha = 1f
        // GONE is applied only in the end action, so the progress bar stays laid out while it
        // fades.
        binding.pb.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction({ binding.pb.visibility = View.GONE })
    }

    private fun onAssetListLoaded(folderName: String?, images: List<PickerAsset>) {
        header.curFolderTextView.text = folderName
        // The diff must be computed against the old items before they are cleared. For old [A, B]
        // and new [B, C], it reports A removed and C inserted.
        val diffResult = diffCallback.calculateDiffResult(assetAdapter.items, images)
        assetAdapter.items.clear()
        assetAdapter.items.addAll(images)
        // Dispatched only after items hold the new list, so the adapter binds the new data when
        // the change notifications arrive.
        diffResult.dispatchUpdatesTo(assetAdapter)

        maybeAnimateListIntoView()
    }

    private fun onImageFolderListLoaded(folders: List<MediaFolderModel>) {
        header.folderAdapter.setItems(folders)
        // The folder selector takes clicks only with more than one folder; zero or one folder
        // leaves it inert.
        header.selectFolderClickContainer.isClickable = folders.size > 1
    }

    /**
     * The header is responsible for managing:
     * - The title text that denotes the currently selected folder and activates the selector.
     * - The selector with the storage buckets (aka folders) that is revealed when the user taps on title in the header.
     * - The list inside of the selector that shows the available folders.
     * - The CTA button's highlight state and delivery of click events.
     */
    @VisibleForTesting
    class Header(
        rootViewBinding: ViewImagePickerBinding,
        viewModel: AssetPickerViewModel
    ) : RippleRevealLinearLayout.OnRevealedOrConcealedListener {
        /**
         * These are vars so tests can replace them. All of them point into the shared root
         * binding, so the Header and the outer view drive the same widgets.
         */
        @VisibleForTesting
        var curFolderTextView: TextView = rootViewBinding.curFolderTv
        @VisibleForTesting
        var pickerContainer: RippleRevealLinearLayout = rootViewBinding.folderPickerContainer
        @VisibleForTesting
        var outsideTouchCatcher: FrameLayout = rootViewBinding.touchCatcher
        @VisibleForTesting
        var selectFolderClickContainer: FrameLayout = rootViewBinding.selectFolderClickArea
        @VisibleForTesting
        var folderRecyclerView: RecyclerView = rootViewBinding.folderRv

        var ctaRippleLayout: RippleFrameLayout = rootViewBinding.rippleFl
        var nextButtonTextView: TextView = rootViewBinding.nextButtonTv
        var closeButton: AppCompatImageView = rootViewBinding.upButton
        /**
         * Written by the touch listener on ACTION_DOWN and read by the click listener, which fires
         * later on release, so the reveal starts where the finger went down. The coordinates are
         * local to selectFolderClickContainer.
         */
        private val folderTapPoint = Point(0, 0)

        /**
         * The picker ViewModel is passed as this adapter's Presenter, so folder taps go straight
         * to it.
         */
        @VisibleForTesting
        val folderAdapter = FolderAdapter(viewModel)

        init {
            closeButton.setOnClickListener { viewModel.onCloseButtonClicked() }

            selectFolderClickContainer.setOnClickListener {
                onFolderPickerClicked()
            }
            selectFolderClickContainer.setOnTouchListener { _, motionEvent ->
                onFolderPickerTouched(motionEvent)
            }

            outsideTouchCatcher.setOnClickListener {
                onOutsideTouchCatcherClicked()
            }

            // The initial CTA state comes from isAnythingSelected without animation, so a view
            // created with items already selected shows an enabled button and visible text at
            // once. Later changes animate through onHeaderUpdate.
            ctaRippleLayout.setRippleStateImmediate(viewModel.isAnythingSelected)
            ctaRippleLayout.isEnabled = viewModel.isAnythingSelected
            ctaRippleLayout.setOnClickListener {
                viewModel.onNextButtonClicked()
            }
            nextButtonTextView.alpha = if (viewModel.isAnythingSelected) 1f else 0f

            folderRecyclerView.layoutManager = LinearLayoutManager(rootViewBinding.root.context)
            folderRecyclerView.adapter = folderAdapter

            // initializes the header's selector icon on start using a right compound drawable attached to the middle control
            val chevron = ViewUtils.tintedImage(rootViewBinding.root.resources, R.drawable.ic_chevron_down, android.R.color.white)
            curFolderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null)

            pickerContainer.setOnRevealedOrConcealedListener(this)

            // The catcher takes clicks only while the picker is revealed and not concealing.
            outsideTouchCatcher.isClickable = pickerContainer.isRevealed && !pickerContainer.isConcealing
        }

        /**
         * Returns true if this hides the folder picker, otherwise the picker was not open and nothing changes.
         */
        private fun hideFolderPickerIfNeeded(): Boolean {
            // A picker that is already concealing is not concealed again, and the method returns
            // false.
            if (pickerContainer.isRevealed && !pickerContainer.isConcealing) {
                pickerContainer.startConceal()
                // The folder list and the catcher stop taking input as soon as concealing starts;
                // onReveal turns both back on.
                folderRecyclerView.isEnabled = false
                outsideTouchCatcher.isClickable = false
                return true
            }
            return false
        }

        private fun onFolderPickerClicked() {
            // position the reveal based on the touch point
            val absoluteFolderTapPoint = ViewUtils.convertLocalPointToGlobalPoint(folderTapPoint, selectFolderClickContainer)
            // The stored local tap point is converted to global coordinates before the reveal
            // starts from it.
            pickerContainer.startReveal(absoluteFolderTapPoint.x, absoluteFolderTapPoint.y)
        }

        /**
         * Only tracks the touch-down position so the reveal can start from it. Never consumes the event.
         */
        private fun onFolderPickerTouched(motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                folderTapPoint.set(motionEvent.x.toInt(), motionEvent.y.toInt())
            }
            return false
        }

        private fun onOutsideTouchCatcherClicked() {
            hideFolderPickerIfNeeded()
        }

        fun onHeaderUpdate(headerModel: HeaderModel) {
            nextButtonTextView.clearAnimation()
            if (headerModel.isNextButtonEnabled) {
                ctaRippleLayout.isEnabled = true
                // The ripple starts from the centre of the CTA, for example (100, 40) for a 200 by
                // 80 layout.
                ctaRippleLayout.startRippleState(ctaRippleLayout.width / 2, ctaRippleLayout.height / 2)
                nextButtonTextView.animate().alpha(1f).setDuration(ResourceConstants.getAnimDurationShort().toLong())
            } else {
                ctaRippleLayout.isEnabled = false
                ctaRippleLayout.endRippleState()
                nextButtonTextView.animate().alpha(0f).setDuration(ResourceConstants.getAnimDurationShort().toLong())
            }
            // Every header update also closes an open folder picker; when the picker is closed or
            // already concealing, this does nothing.
            hideFolderPickerIfNeeded()
        }

        override fun onReveal(layout: RippleRevealLinearLayout?) {
            outsideTouchCatcher.isClickable = true
            // Input is turned back on only once the reveal has completed, not when it starts.
            pickerContainer.isEnabled = true
            folderRecyclerView.isEnabled = true
        }

        override fun onConceal(layout: RippleRevealLinearLayout?) {
            // The folder list is left as hideFolderPickerIfNeeded set it; only the catcher is
            // reset here.
            outsideTouchCatcher.isClickable = false
        }
    }
}

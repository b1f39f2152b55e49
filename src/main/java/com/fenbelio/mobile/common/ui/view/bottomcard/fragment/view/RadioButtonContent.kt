/*
 * Wraps a list of radio choices and the currently selected title as bottom sheet content, and
 * writes it to a Parcel by hand because the items are a sealed Content type. writeToParcel stores
 * the item count, then each item, then selectedItem, and CREATOR reads them back in the same
 * order. When shown, ContentView puts selectedItem into the scoped radio group view model and then
 * draws the group from this object and that view model.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.BottomSheetComposableRadioGroup
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.BottomSheetComposableRadioGroupViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent

data class RadioButtonContent(
    val items: List<Content>,
    val selectedItem: String = "",
) : ImgurBottomSheetDialogContent(), KoinComponent, Parcelable {
    sealed class Content : Parcelable

    // here it can use parcalize as it has not property annotated using @RawValue
    @Parcelize
    data class RadioModel(val title: String, val iconUrl: String? = null, val url: String) :
        Content()

    /**
     * text is the only var, so the typed input can be changed after construction.
     */
    @Parcelize
    data class RadioModelWithTextInput(
        val title: String,
        @DrawableRes val resId: Int? = null,
        val iconUrl: String? = null,
        val hint: String = "",
        val inputType: String = "",
        var text: String? = null,
    ) : Content() {
        /**
         * Copies name into title and leaves resId null, so rows built from a provider show only an
         * icon URL.
         */
        constructor(appreciationProvider: AppreciationProviderModel) : this(
            title = appreciationProvider.name,
            resId = null,
            iconUrl = appreciationProvider.icon,
            hint = appreciationProvider.inputHint,
            inputType = appreciationProvider.inputType,
            text = appreciationProvider.text,
        )
    }

    /**
     * Not a constructor property, so it is never written to the Parcel.
     */
    private val radioContentViewModel: BottomSheetComposableRadioGroupViewModel by
    BackStackScopeViewModel(BottomSheetComposableRadioGroupViewModel::class)

    @Composable
    override fun ContentView(parent: ViewGroup) {
        // The first composition seeds the view model with a new state holding selectedItem.
        remember {
            // Because this runs inside remember, recomposition does not reset a selection the user
            // has made since.
            radioContentViewModel.selectedTitle = mutableStateOf(selectedItem)
        }
        BottomSheetComposableRadioGroup(
            content = this,
            radioContentViewModel = radioContentViewModel,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioButtonContent> =
            object : Parcelable.Creator<RadioButtonContent> {
                override fun createFromParcel(parcel: Parcel): RadioButtonContent {
                    // Must mirror writeToParcel: for two items the Parcel holds the int 2, two
                    // parcelables, then the selected string.
                    val itemCount = parcel.readInt()
                    val items = MutableList(itemCount) {
                        parcel.readParcelable<Content>(
                            RadioButtonContent::class.java.classLoader
                        )
                    }
                    // readParcelable returns a nullable type, so the list is cast to
                    // List<Content>.
                    @Suppress("UNCHECKED_CAST")
                    return RadioButtonContent(
                        items = items as List<Content>,
                        selectedItem = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<RadioButtonContent?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { item ->
            parcel.writeParcelable(item, flags)
        }
        parcel.writeString(selectedItem)
    }
}

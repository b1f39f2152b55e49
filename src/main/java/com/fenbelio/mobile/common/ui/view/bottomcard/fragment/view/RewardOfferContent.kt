/*
 * Bottom sheet content that shows a reward offer card for a time given in seconds. @Parcelize
 * writes only timeInSeconds. The view model comes from the back stack scope each time it is first
 * read.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.os.Parcelable
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.ads.ui.RewardOfferCard
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent

@Parcelize
data class RewardOfferContent(
    val timeInSeconds: Int,
) : ImgurBottomSheetDialogContent(), KoinComponent, Parcelable {
    private val viewModel: RewardedFabViewModel by BackStackScopeViewModel(RewardedFabViewModel::class)
    @Composable
    override fun ContentView(parent: ViewGroup) {
        // timeInSeconds is passed as the card's quantity, together with the dialog.
        RewardOfferCard(viewmodel = viewModel, dialog, quantity = timeInSeconds)
    }
}

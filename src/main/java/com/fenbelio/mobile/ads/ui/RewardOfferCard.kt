/*
 * Shows a reward offer as a centered card with a header image, a title and message naming the
 * offer, and accept and decline buttons. RewardOfferCard builds the offer's display name from the
 * view model and wires both buttons to close the hosting bottom sheet before reporting the choice.
 * RewardOfferContent holds only the layout and takes its text and callbacks as parameters, so it
 * can be previewed on its own defaults.
 */
package com.fenbelio.mobile.ads.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.RewardedFabViewModel
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment

/**
 * Turns quantity into a readable offer name through the view model; fragment may be null when
 * there is no sheet to close.
 */
@Composable
fun RewardOfferCard(
    viewmodel: RewardedFabViewModel,
    fragment: ImgurBottomSheetDialogFragment?,
    modifier: Modifier = Modifier,
    quantity: Int
) {
    val resources = LocalContext.current.resources
    // With no keys, the name is built once while this card stays in composition, so a later change
    // to quantity or resources does not rebuild it.
    val offerName = remember { viewmodel.asFriendlyString(quantity, resources) }
    // Each callback dismisses the sheet first and then reports the choice; with a null fragment
    // only the view model call runs.
    RewardOfferContent(
        modifier = modifier,
        offerName = offerName,
        onAccept = {
            fragment?.dismiss()
            viewmodel.acceptOffer()
        },
        onDecline = {
            fragment?.dismiss()
            viewmodel.declineOffer()
        }
    )
}

/**
 * The preview renders with an empty offer name and no-op callbacks, and the suppression covers the
 * fixed dp sizes below.
 */
@Preview
@Composable
@Suppress("MagicNumber")
fun RewardOfferContent(
    modifier: Modifier = Modifier,
    offerName: String = "",
    onAccept: () -> Unit = {},
    onDecline: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_rewarded_fab_dialog_header),
            contentDescription = null,
            modifier = Modifier
                .width(310.dp)
                .height(110.dp)
        )

        // offerName fills the format argument of the title string.
        Text(
            text = stringResource(R.string.rewarded_fab_offer_dialog_header_title, offerName),
            modifier = Modifier
                .padding(16.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                color = colorResource(R.color.really_black),
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center
        )

        // The same name fills the message string, drawn in plain black.
        Text(
            text = stringResource(
                R.string.rewarded_fab_offer_dialog_header_message,
                offerName
            ),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.Black
            ),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(26.dp))

        // The accept button has a fixed 284 by 48 dp size and overrides only the container color
        // of the default button colors.
        Button(
            onClick = { onAccept() },
            modifier = Modifier
                .width(284.dp)
                .height(48.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colorResource(R.color.really_black)
            )
        ) {
            Text(
                text = stringResource(R.string.rewarded_fab_offer_dialog_offer_accept)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Decline is a low-emphasis text button.
        TextButton(
            onClick = { onDecline() },
            modifier = Modifier
        ) {
            Text(
                text = stringResource(R.string.rewarded_fab_offer_dialog_offer_decline)
            )
        }
    }
}

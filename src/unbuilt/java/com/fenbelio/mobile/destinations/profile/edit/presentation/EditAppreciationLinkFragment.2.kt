package com.fenbelio.mobile.destinations.profile.edit.presentation

import Z.AsyncImage
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenbelio.mobile.R
import o0.ImageRequest
import q0.d

/**
 * The same number is both the size asked of the image request and the icon's width and height in
 * dp.
 */
private const val ICON_SIZE_DP = 24
private const val PADDING_DP = 8

@Composable
fun AppreciationInfoView(
    iconUrl: String,
    providerName: String,
    socialId: String
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val (icon, text) = createRefs()
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .d(d.a())
                .data(iconUrl)
                .size(ICON_SIZE_DP)
                .build(),
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                }
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = PADDING_DP.dp,
                    bottom = 0.dp
                )
                .width(ICON_SIZE_DP.dp)
                .height(ICON_SIZE_DP.dp),
            contentDescription = "",
            placeholder = painterResource(R.drawable.provider_placeholder)
        )
        Text(
            text = "$providerName: $socialId",
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(icon.end)
                    // Centers on the icon's 24dp height, so a one-line label sits level with the
                    // image.
                    centerVerticallyTo(icon)
                },
            style = MaterialTheme.typography.bodyLarge,
            color = colorResource(R.color.grey_80),
        )
    }
}

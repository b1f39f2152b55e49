/*
 * Draws a vertically stacked, horizontally centred block made of a drawable image and three lines
 * of string-resource text. The block is labelled as reporting an error while the gallery loads.
 * All text is forced to white. A private preview wraps the full-width singleton lambda in
 * ImgurTheme.
 */
package com.fenbelio.mobile.common.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ImgurTheme

@Composable
fun GalleryErrorView(
    modifier: Modifier = Modifier,
) {
    // wrapContentSize shrinks the column to its children and centres it inside any larger space
    // the caller's modifier gives. spacedBy puts 20dp between neighbouring children but none at
    // the edges.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.rocket_default),
            contentDescription = "rocket image indicating an error loading the gallery",
        )
        // Only this line sets centred text alignment, so if the two lines below wrap, they keep
        // the default start alignment.
        Text(
            text = stringResource(R.string.gallery_error_message_v2),
            style = MaterialTheme.typography.titleMedium.copy(color = Color.White),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.rocket_lost_your_way_into_space),
            style = MaterialTheme.typography.bodyLarge.copy(color = Color.White),
        )
        Text(
            text = stringResource(R.string.inspirational_messages),
            style = MaterialTheme.typography.labelLarge.copy(color = Color.White),
        )
    }
}

@Preview
@Composable
private fun Preview() {
    ImgurTheme(ComposableSingletonsGalleryErrorViewKt.lambda_555759819)
}

/*
 * Draws one bottom-sheet row: an optional SVG icon loaded with Coil, then text whose optional URL
 * is appended as an underlined blue link. The link part carries a string annotation tagged "URL".
 * The click handler looks up that annotation at the tapped character offset and opens its value
 * through the platform URI handler. Taps on the plain text find no annotation and do nothing.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.ImageTextRowContent

@Composable
fun BottomSheetImageTextRow(content: ImageTextRowContent.ImageTextModel) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        val uriHandler = LocalUriHandler.current
        val urlAnnotationKey = "URL"
        // The URL itself is the visible link text and follows content.text.text with no separator.
        // For example, a 4-character text and a 10-character URL place the annotation and style
        // over offsets 4 through 13 only.
        val hyperlinkAnnotated = buildAnnotatedString {
            append(content.text.text)
            content.text.url?.let {
                pushStringAnnotation(tag = urlAnnotationKey, annotation = it)
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.redesign_primary_blue),
                        fontSize = 15.sp,
                        fontFamily = ProximaNova,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(it)
                }
                // Closing the annotation here stops anything appended later from carrying the URL
                // tag; withStyle already closes its own style.
                pop()
            }
        }

        //image is optional
        if (content.iconUrl != null) {
            // The request decodes the icon with the SVG decoder at a fixed size. The placeholder
            // drawable is shown until the image loads.
            val placeholderDrawable = ImageRequest.Builder(LocalContext.current)
                .decoderFactory(SvgDecoder.Factory())
                .data(content.iconUrl)
                .size(ICON_SIZE_DP)
                .build()
            // The 8 dp end padding is the only gap between the icon and the text, and the image
            // box is square at the icon size.
            AsyncImage(
                model = placeholderDrawable,
                contentDescription = content.iconContentDescription,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                        end = 8.dp
                    )
                    .width(ICON_SIZE_DP.dp)
                    .height(ICON_SIZE_DP.dp),
                placeholder = painterResource(id = R.drawable.placeholder_appicon)
            )
        }
        ClickableText(
            text = hyperlinkAnnotated,
            modifier = Modifier.padding(
                top = VERTICAL_PADDING_DP.dp,
                bottom = VERTICAL_PADDING_DP.dp
            ),
            style = MaterialTheme.typography.bodyLarge.copy(color = Color.White),
            onClick = { offset ->
                hyperlinkAnnotated.getStringAnnotations(
                    tag = urlAnnotationKey,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    uriHandler.openUri(it.item)
                }
            }
        )
    }
}

/**
 * One value sets both the icon's box size in dp and the size requested from Coil.
 */
private const val ICON_SIZE_DP = 24
private const val VERTICAL_PADDING_DP = 16

/*
 * Draws a full-screen error overlay as a Compose view that can sit in a classic View hierarchy: a
 * dimmed backdrop, an alert icon, an optional message and up to two pill buttons. Callers push
 * content in through initErrorOverlay, which writes five state flows. Content collects those flows
 * with lifecycle awareness, so each write recomposes the overlay without rebuilding the view. A
 * null message or a null button label shows nothing in its place, so the overlay can be shown with
 * any subset of those parts.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Width in dp of the message text. The button row below is fixed at the same 256 dp, so the
 * message and the buttons line up.
 */
private const val OVERLAY_MESSAGE_WIDTH_DP = 256

class ErrorOverlayComposeView(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(
    context,
    attrs
) {

    /**
     * Kinds of error this overlay can stand for. The destination view tags a Video row with
     * VIDEO_CLIP_FILE_SIZE when its estimated clip size passes the limit.
     */
    enum class ErrorType {
        VIDEO_CLIP_FILE_SIZE,
    }

    /**
     * Holds the message and stays null until initErrorOverlay runs, which keeps the text hidden.
     * The four button flows below work the same way: a null label hides that button, while a null
     * click handler leaves the button shown but inert.
     */
    private var errorStringFlow = MutableStateFlow<String?>(null)
    private var buttonOneLabelFlow = MutableStateFlow<String?>(null)
    private var buttonOneOnClickFlow = MutableStateFlow<(() -> Unit)?>(null)
    private var buttonTwoLabelFlow = MutableStateFlow<String?>(null)
    private var buttonTwoOnClickFlow = MutableStateFlow<(() -> Unit)?>(null)

    @Composable
    override fun Content() {
        ImgurTheme {
            // The empty click handler makes the dimmed backdrop consume taps, so touches do not
            // reach the views it covers. The backdrop is black at 75% alpha.
            Column(
                modifier = Modifier
                    .clickable(onClick = { })
                    .background(
                        color = Color(
                            red = 0f,
                            green = 0f,
                            blue = 0f,
                            alpha = 0.75f
                        )
                    )
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                ErrorOverlay()
            }
        }
    }

    @Composable
    private fun ColumnScope.ErrorOverlay() {
        // Each delegated read collects its flow only while the lifecycle is at least started, and
        // every new value recomposes this function.
        val errorString by errorStringFlow.collectAsStateWithLifecycle()
        val buttonOneLabel by buttonOneLabelFlow.collectAsStateWithLifecycle()
        val buttonOneOnClick by buttonOneOnClickFlow.collectAsStateWithLifecycle()
        val buttonTwoLabel by buttonTwoLabelFlow.collectAsStateWithLifecycle()
        val buttonTwoOnClick by buttonTwoOnClickFlow.collectAsStateWithLifecycle()

        ErrorIcon()

        ErrorMessage(
            message = { errorString }
        )

        // The row width matches OVERLAY_MESSAGE_WIDTH_DP, so both buttons stay within the
        // message's width.
        Row(
            modifier = Modifier
                .width(256.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            ErrorButton(
                button = { Pair(buttonOneLabel, buttonOneOnClick) }
            )

            // The flexible spacer is only added when both buttons are visible, and it pushes them
            // to opposite ends of the row. With a single button, the row's centered arrangement
            // keeps it in the middle.
            if (buttonOneLabel != null && buttonTwoLabel != null) {
                Spacer(
                    modifier = Modifier
                        .height(0.dp)
                        .weight(1f)
                )
            }
            ErrorButton(
                button = { Pair(buttonTwoLabel, buttonTwoOnClick) }
            )
        }
    }

    @Composable
    private fun ColumnScope.ErrorIcon() {
        Image(
            painter = painterResource(id = R.drawable.ic_alert),
            contentDescription = null,
            modifier = Modifier
                .size(width = 32.dp, height = 32.dp)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit,
        )
    }

    @Composable
    private fun ColumnScope.ErrorMessage(message: () -> String?) {
        // A null message renders nothing, and the icon and buttons keep their places.
        message()?.let { message ->
            Text(
                text = message,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.imgur_white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(OVERLAY_MESSAGE_WIDTH_DP.dp)
                    .padding(
                        vertical = 12.dp
                    )
            )
        }
    }

    @Composable
    private fun ErrorButton(button: () -> Pair<String?, (() -> Unit)?>) {
        // The pair is destructured into label and handler. Without a label, no Box is emitted at
        // all.
        button().let { (buttonLabel, onClick) ->
            if (buttonLabel != null) {
                // The clip comes before the background, so the white fill takes the rounded 16 dp
                // shape.
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.dp
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(id = R.color.imgur_white))
                        .clickable { onClick?.invoke() }
                )
                {
                    Text(
                        text = buttonLabel,
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(12.dp)
                    )
                }
            }
        }
    }

    /**
     * Every call replaces all five values, so any parameter left out falls back to null. For
     * example, a second call with only an error string hides buttons set by the previous call.
     * Values written before the view is attached stay in the flows and are shown once Content
     * starts collecting them.
     */
    fun initErrorOverlay(
        errorString: String,
        buttonOneLabel: String? = null,
        buttonOneOnClick: (() -> Unit)? = null,
        buttonTwoLabel: String? = null,
        buttonTwoOnClick: (() -> Unit)? = null,
    ) {
        errorStringFlow.value = errorString

        // Override the default button text and click events based on the usage
        buttonOneLabelFlow.value = buttonOneLabel
        buttonOneOnClickFlow.value = buttonOneOnClick

        buttonTwoLabelFlow.value = buttonTwoLabel
        buttonTwoOnClickFlow.value = buttonTwoOnClick
    }
}

package com.fenbelio.mobile.common.inappnotification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenbelio.mobile.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * 5 seconds, i.e. 5000 ms.
 */
private val DISMISS_NOTIFICATION_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(5).toInt()

/**
 * What the in-app notification looks like and its behavior, e.g. how long it stays on screen, how it animates, etc.
 */
internal class InAppNotificationComposables {

    @Composable
    fun NotificationUI(
        notificationData: InAppNotification.InAppNotificationData,
        onDismiss: () -> Unit
    ) {

        Surface(
            modifier = Modifier.fillMaxWidth()
                .background(Color.Transparent)
        ) {

            // Listen for visibility state
            val transitionState = remember { MutableTransitionState(false) }
            // Keyed on the remembered state, so this runs once while the notification is in
            // composition. The state starts false, so flipping it to true plays the enter
            // animation.
            LaunchedEffect(transitionState) {
                transitionState.targetState = true

                delay(DISMISS_NOTIFICATION_TIME_IN_MILLIS.toLong())
                // Starts the slide-out animation 5000 ms after the slide-in.
                transitionState.targetState = false
            }

            // Slide in
            AnimatedVisibility(
                visibleState = transitionState,
                enter = slideInVertically(
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it }
                ),
            ) {
                // A tap hides the card through the transition state and also runs the caller's
                // dismiss.
                TextAndButtonLayout(
                    notificationData = notificationData,
                    onDismiss = {
                        transitionState.targetState = false
                        onDismiss()
                    },
                )
            }
        }

    }

    @Composable
    private fun TextAndButtonLayout(
        notificationData: InAppNotification.InAppNotificationData,
        onDismiss: () -> Unit
    ) {
        // The first 16dp padding is the margin outside the shadowed white card. The second is the
        // spacing between the card edge and its content.
        Row(
            modifier = Modifier
                .padding(all = 16.dp)
                .shadow(elevation = 16.dp, shape = RoundedCornerShape(corner = CornerSize(8.dp)))
                .background(Color.White, shape = RoundedCornerShape(8.dp))
                .padding(all = 16.dp)
                .clickable(true) {
                    // The CTA action runs before dismissal.
                    notificationData.ctaClickListener()
                    onDismiss()
                },
        ) {
            // iconUrl takes priority over iconResId when both are set. With neither set, no icon
            // is drawn.
            if (notificationData.iconUrl != null) {
                imgur { theme ->
                    AsyncImage(
                        modifier = Modifier.size(64.dp).padding(end = 16.dp),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(notificationData.iconUrl)
                            .build(),
                        contentDescription = "In-app notification icon image",
                        contentScale = ContentScale.Fit
                    )
                }
            } else if (notificationData.iconResId != null) {
                // Interface properties can't be smart-cast after a null check, hence the !! below.
                imgur { theme ->
                    Image(
                        painter = painterResource(id = notificationData.iconResId!!),
                        contentDescription = "In-app notification icon image",
                        modifier = Modifier.size(64.dp).padding(end = 16.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }

            Column {
                imgur { theme ->
                    Text(
                        text = notificationData.title,
                        color = theme.textColorPrimary,
                        style = theme.textStyleTitleS
                    )
                }

                imgur { theme ->
                    Text(
                        text = notificationData.description,
                        color = theme.textColorSecondary,
                        style = theme.textStyleBodyS,
                        modifier = Modifier.padding(vertical = 4.dp)
                    )
                }

                if (notificationData.ctaText != null) {
                    // The 20dp row height matches the 20dp arrow icon.
                    Row(modifier = Modifier.height(20.dp)) {
                        // As with iconResId, the null check above can't smart-cast ctaText.
                        imgur { theme ->
                            Text(
                                text = notificationData.ctaText!!,
                                color = theme.secondaryActionColor,
                                textAlign = TextAlign.Center,
                                style = theme.textStyleTitleXs
                            )
                        }
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_forward),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
        }
    }
}

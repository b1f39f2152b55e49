package com.fenbelio.mobile.common.inappnotification

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import java.util.concurrent.TimeUnit

/**
 * 5 seconds, i.e. 5000 ms.
 */
private val DISMISS_NOTIFICATION_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(5).toInt()

/**
 * What the in-app notification looks like and its behavior, e.g. how long it stays on screen, how it animates, etc.
 */
class InAppNotificationComposables {

    @Composable
    private fun Notification(
        data: InAppNotification.InAppNotificationData,
        isCtaVisible: Boolean,
        onDismiss: () -> Unit
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 40.dp
                )
                .clip(
                    RoundedCornerShape(8.dp)
                )
                .background(
                    colorResource(id = R.color.theme_elevated_surface)
                )
                .clickable(
                    enabled = !isCtaVisible
                ) {
                    onDismiss()
                    data.ctaClickListener()
                }
        ) {
            val (progressRef, ctaRef) = createRefs()
            AnimatedLinearProgressIndicator(
                onFinish = { onDismiss() },
                modifier = Modifier.constrainAs(progressRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            )
            if (isCtaVisible) {
                Text(
                    text = data.ctaText ?: "",
                    modifier = Modifier
                        .constrainAs(ctaRef) {
                            // The CTA sits directly under the progress bar, aligned to the start
                            // edge.
                            top.linkTo(progressRef.bottom)
                            start.linkTo(parent.start)
                        }
                        .clickable {
                            onDismiss()
                            data.ctaClickListener()
                        }
                        .padding(
                            vertical = 20.dp,
                            horizontal = 24.dp
                        )
                )
            }
        }
    }

    @Composable
    fun NotificationUI(
        notificationData: InAppNotification.InAppNotificationData,
        onDismiss: () -> Unit
    ) {
        ImgurTheme {
            var showNotification by remember {
                mutableStateOf(false)
            }
            AnimatedVisibility(
                visible = showNotification,
                enter = slideInVertically(
                    animationSpec = spring(
                        stiffness = 50f,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )
                ),
                exit = slideOutVertically(
                    animationSpec = spring(
                        stiffness = 50f,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    )
                ),
            ) {
                Column {
                    // A null or empty ctaText hides the CTA and makes the whole card the tap
                    // target.
                    val isCtaVisible = notificationData.ctaText?.isNotEmpty() ?: false
                    Notification(
                        notificationData,
                        onDismiss = {
                            showNotification = false
                            // We need to delay the dismissal to allow
                            // for exit animation to finish
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    onDismiss()
                                },
                                1000L
                            )
                        },
                        isCtaVisible = isCtaVisible
                    )
                    // The weighted Spacer takes any spare height in the Column, keeping the card
                    // at the top.
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // The flag starts false and flips to true only after the first composition, so
            // AnimatedVisibility sees a false-to-true change and plays the slide-in. Starting it
            // at true would show the card without the enter animation.
            LaunchedEffect(lifecycleOwner) {
                showNotification = true
            }
        }
    }

    @Composable
    fun AnimatedLinearProgressIndicator(
        modifier: Modifier,
        durationMillis: Int = DISMISS_NOTIFICATION_TIME_IN_MILLIS,
        owner: LifecycleOwner? = LocalLifecycleOwner.current,
        onFinish: ((Float) -> Unit)? = null
    ) {
        var progress by remember { mutableFloatStateOf(0f) }
        // finishedListener gets the settled value, which is 1f once the fill completes.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ), label = "",
            finishedListener = onFinish
        )

        LinearProgressIndicator(
            progress = { animatedProgress },
            modifier = modifier,
            color = Color(1f, 1f, 1f, 0.5f),
        )

        // Progress starts at 0 and is set to 1 after composition, so the bar fills linearly over
        // durationMillis. Keying on the owner restarts the fill if the lifecycle owner changes.
        LaunchedEffect(owner) {
            progress = 1f
        }
    }
}

/*
 * Lays out an in-app notification body inside a ConstraintLayoutScope that the caller supplies.
 * Each composition writes contentTracker, records the scope's helper hash and resets the scope. It
 * then places an icon, title, description, an optional call-to-action and a progress bar. Both the
 * bar's end and a call-to-action click call onFinished. A changed helper hash schedules
 * onHelpersChanged.
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.fenbelio.mobile.R
import imagecompose.AsyncImage
import imagerequest.ImageRequest
import imagerequest.crossfade

@Composable
private fun NotificationConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    notificationData: InAppNotification.InAppNotificationData,
    showCta: Boolean,
    onFinished: () -> Unit,
    composables: InAppNotificationComposables
) {
    contentTracker.value = Unit
    // The hash is captured before reset so it can be compared with the helpers, such as the
    // guideline, that are recreated below.
    val previousHelpersHashCode = scope.helpersHashCode
    // reset clears earlier references and helpers, so createRefs and the guideline start fresh on
    // every recomposition.
    scope.reset()
    with(scope) {
        val (icon, title, description, button, progressBar) = createRefs()
        // Vertical guideline at 20% of the parent width bounds the icon's end; in a 360dp-wide
        // parent, the icon lies between 8dp and 72dp.
        val startGuideline = createGuidelineFromStart(0.2f)

        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start, 8.dp)
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(startGuideline)
                    bottom.linkTo(description.bottom)
                    width = Dimension.wrapContent
                    // The height stretches from 16dp below the parent top to the description's
                    // bottom, and aspectRatio(1f) makes the width match, so the icon stays square.
                    height = Dimension.fillToConstraints
                }
                .aspectRatio(1f)
        ) {
            // If both iconResId and iconUrl are set, both images are drawn stacked in the Box; if
            // neither is set, the box stays empty.
            notificationData.iconResId?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }

            notificationData.iconUrl?.let {
                AsyncImage(
                    model = ImageRequest.Builder(
                        LocalContext.current
                    ).data(it).crossfade(true).build(),
                    contentDescription = null
                )
            }

        }

        Text(
            text = notificationData.title,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end, 16.dp)
                top.linkTo(parent.top, 16.dp)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.wrapContent
                height = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.alternate_neutral_main),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        Text(
            text = notificationData.description,
            modifier = Modifier.constrainAs(description) {
                top.linkTo(title.bottom, 8.dp)
                start.linkTo(title.start)
                end.linkTo(parent.end, 16.dp)
                width = Dimension.wrapContent
                height = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.primary_inverse),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        // ctaText is read only when showCta is true, and it must then be non-null or the non-null
        // assertion throws.
        if (showCta) {
            // A click runs onFinished before ctaClickListener; the top padding comes after
            // clickable, so the 8dp gap is also clickable.
            Text(
                text = notificationData.ctaText!!,
                modifier = Modifier
                    .constrainAs(button) {
                        end.linkTo(parent.end, 16.dp)
                        top.linkTo(description.bottom)
                        width = Dimension.wrapContent
                        height = Dimension.fillToConstraints
                    }
                    .clickable(onClick = {
                        onFinished()
                        notificationData.ctaClickListener.invoke()
                    })
                    .padding(
                        top = 8.dp
                    ),
                color = colorResource(id = R.color.primary_inverse),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }

        composables.AnimatedLinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(progressBar) {
                    // The bar anchors to the lowest text. With showCta false, it sits 16dp below
                    // the description. With showCta true, it sits 16dp below the call-to-action,
                    // whose 8dp padding adds to the gap.
                    top.linkTo((if (showCta) button else description).bottom, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            onEnd = { onFinished() }
        )
    }

    // Report guideline or other helper changes made during this composition
    if (scope.helpersHashCode != previousHelpersHashCode) {
        // SideEffect runs onHelpersChanged only after this composition is applied, and only when
        // the helper hash differs from the one taken before reset.
        SideEffect(onHelpersChanged)
    }
}

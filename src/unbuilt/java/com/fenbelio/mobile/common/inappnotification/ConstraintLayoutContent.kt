/*
 * Builds the in-app notification content inside a constraint layout scope: a square icon box, a
 * title, a description, a CTA text shown only when showCta is true, and an animated progress
 * indicator, then hands the scope to ConstraintLayoutEffect. Each child's constraint lambda is
 * remembered, keyed on the references and values it takes, so it is rebuilt only when one of those
 * changes. The function first writes contentTracker, which the measure policy reads, and sets the
 * composition source before any child is added.
 */
package com.fenbelio.mobile.common.inappnotification

import Z.s
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.fenbelio.mobile.R
import o0.f
import o0.h
import yb.g

@Composable
fun ConstraintLayoutContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, scope: ConstraintLayoutScope, channel: g, start: MutableState<RawConstraintSet?>, end: MutableState<RawConstraintSet?>, notificationData: InAppNotification.InAppNotificationData, showCta: Boolean, onFinished: () -> Unit, composables: InAppNotificationComposables)
{
    // Written on every composition of the content; the measure policy reads it
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that is already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.i()
    val references = scope.m()
    val bar1: ConstrainedLayoutReference = references.a()
    val titleRef = references.b()
    val descriptionRef = references.c()
    val text1 = references.d()
    val progressBar = references.e()
    val guideline = scope.c(0.2f)
    // aspectRatio(1f) makes the icon box square, and its constraint lambda is recreated only when
    // guideline or descriptionRef changes.
    Box(modifier = scope.k(Modifier, bar1, remember(guideline, descriptionRef) { `InAppNotificationComposables$Notification$2$1$1`(guideline, descriptionRef) }).aspectRatio(1f), contentAlignment = Alignment.a.o()) {
        // The two icon sources are independent: if both iconResId and iconUrl are set, both images
        // are drawn in the box, and if neither is set, the box stays empty.
        notificationData.iconResId?.let {
            Image(painterResource(it), null)
        }
        notificationData.iconUrl?.let {
            s.a(h.c(f.a(LocalContext.current).c(it), true).a(), null)
        }
    }
    // Its constraint lambda is keyed on bar1, the reference given to the icon box.
    Text(notificationData.title, scope.k(Modifier, titleRef, remember(bar1) { `InAppNotificationComposables$Notification$2$3$1`(bar1) }), color = colorResource(R.color.colorOnSurface), fontSize = 14.sp, fontWeight = FontWeight.b.a())
    Text(notificationData.description, scope.k(Modifier, descriptionRef, remember(titleRef) { `InAppNotificationComposables$Notification$2$4$1`(titleRef) }), color = colorResource(R.color.ime_gray_text), fontSize = 14.sp, fontWeight = FontWeight.b.a())
    // Callers must pass showCta as true only when ctaText is non-null, because the !! below throws
    // NullPointerException otherwise.
    if (showCta)
    {
        // The click handler is built from onFinished and notificationData and is remembered on
        // both, so a new handler is made only when one of them changes.
        Text(notificationData.ctaText!!, scope.k(Modifier, text1, remember(descriptionRef) { `InAppNotificationComposables$Notification$2$5$1`(descriptionRef) }).clickable(onClick = remember(onFinished, notificationData) { `InAppNotificationComposables$Notification$2$6$1`(onFinished, notificationData) }).padding(top = 8.dp), color = colorResource(R.color.ime_gray_text), fontSize = 12.sp, fontWeight = FontWeight.b.a())
    }
    // The progress bar's constraint lambda is keyed on showCta, so it is rebuilt when the CTA text
    // appears or disappears.
    composables.AnimatedLinearProgressIndicator(scope.k(SizeKt.h(Modifier, 0.0f, 1, null), progressBar, remember(showCta, text1, descriptionRef) { `InAppNotificationComposables$Notification$2$7$1`(showCta, text1, descriptionRef) }), onFinish = remember(onFinished) { `InAppNotificationComposables$Notification$2$8$1`(onFinished) })
    // Called after all the children, so its SideEffect runs once this whole composition has been
    // applied.
    ConstraintLayoutEffect(scope, start, end, channel)
}

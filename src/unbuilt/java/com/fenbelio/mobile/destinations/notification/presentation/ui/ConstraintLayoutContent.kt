/*
 * Draws one notification row inside a constraint layout: a clipped thumbnail at the end edge, an
 * optional type icon on its top-start corner, and a relative timestamp with the title beneath it
 * to the thumbnail's left. Each child's modifier comes from scope.k, given a layout reference and
 * a remembered constraint block, so a block is rebuilt only when the references it reads change.
 * After the children, the title and time references go to scope.f with a chain style. After
 * composition a side effect runs ConstraintSetUpdate with the scope and the shared start, end and
 * channel values.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.bumptech.glide.integration.compose.c
import com.bumptech.glide.o
import com.fenbelio.mobile.destinations.notification.presentation.Notification

import java.util.concurrent.TimeUnit

import yb.g

/**
 * Every constructor value is captured so invoke can run as the layout's content lambda; now is the
 * reference time handed to the relative-time formatter.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val notification: Notification,
    private val preloadRequestBuilder: o<Drawable>,
    private val now: Long,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Use the content trackers to determine when compose attempts to recompose the content,
        // so we know when to tell ConstraintLayout to recompose (and relayout) as well.
        contentTracker.value = Unit

        // Content is passed to b only while a() still compares equal to Unknown; passes where it
        // differs skip the call.
        if (compositionSource.a() == CompositionSource.Unknown) {
            compositionSource.b(CompositionSource.Content)
        }

        scope.i()

        composer.r(-1772661871)

        // The four references are read from one object returned by scope.m(); swapping them would
        // attach each constraint block to the wrong child.
        val constrainedLayoutReferences = scope.m()
        val thumbnailRef = constrainedLayoutReferences.a()
        val thumbnailIconRef = constrainedLayoutReferences.b()
        val titleRef = constrainedLayoutReferences.c()
        val timeRef = constrainedLayoutReferences.d()

        val thumbnail = notification.data.thumbnailLink

        // A size of 80 dp with 6 dp horizontal and 10 dp vertical padding leaves a 68 by 60 dp
        // area for the image, which is then clipped with a value taken from the theme.
        c.a(
            model = thumbnail,
            contentDescription = null,
            modifier =
                scope.k(
                    Modifier
                        .size(80.dp)
                        .padding(horizontal = 6f.dp, vertical = 10.dp)
                        .clip(MaterialTheme.a.b(composer, MaterialTheme.b).e()),
                    thumbnailRef,
                    remember { ParentFrameConstraints },
                ),
            requestBuilderTransform =
                remember(preloadRequestBuilder, notification) {
                    // Remembered against both the preload builder and the notification, so a new
                    // transform is made only when either changes; otherwise the previous
                    // notification's signature would stay in use.
                    ThumbnailPreloadRequest(preloadRequestBuilder, notification)
                },
        )
        // For a type with no icon nothing is drawn over the thumbnail, and thumbnailIconRef gets
        // no constraints.
        val icon = getNotificationIcon(notification.data.type)
        if (icon != null) {
            composer.r(-1771930861)

            // A size of 32 dp with 4 dp vertical padding leaves a 32 by 24 dp painter area.
            ImageKt.a(
                painter = PainterResources_androidKt.c(icon, composer, 0),
                contentDescription = null,
                modifier =
                    scope.k(
                        Modifier
                            .size(32.dp)
                            .padding(vertical = 4.dp),
                        thumbnailIconRef,
                        remember(thumbnailRef) { ThumbnailIconConstraints(thumbnailRef) },
                    ),
            )
            composer.o()
        } else {
            // Both branches make an r-then-o pair of calls, each with its own number, so the
            // composer sees the same shape of calls whether or not an icon exists.
            composer.r(-1771930862)

            composer.o()
        }

        // Title text
        NotificationTitle(
            notificationModel = notification.data,
            modifier =
                scope.k(
                    Modifier
                        .padding(start = 6f.dp, top = 6f.dp, end = 6f.dp),
                    titleRef,
                    remember(thumbnailRef, timeRef) { TitleConstraints(thumbnailRef, timeRef) },
                ),
        )

        // Date Time
        val time = formatRelativeTimeSpan(TimeUnit.SECONDS.toMillis(notification.data.updatedAtInSeconds), now)
        // Only the time text gets bottom padding, and its 4 dp top padding is smaller than the
        // title's 6 dp.
        val timeModifier = Modifier.padding(start = 6f.dp, top = 4.dp, end = 6f.dp, bottom = 6f.dp)
        // The text comes from turning updatedAtInSeconds into milliseconds, so 90 becomes 90000,
        // and formatting that against now.
        TextKt.c(
            text = time,
            modifier =
                scope.k(
                    timeModifier,
                    timeRef,
                    remember(thumbnailRef, titleRef) { TimeConstraints(thumbnailRef, titleRef) },
                ),
            textAlign = TextAlign.b.f(),
            style =
                MaterialTheme.a
                    .c(composer, MaterialTheme.b)
                    .b().b(
                        color = ColorResources_androidKt.a(2131100036, composer, 6),
                    ),
        )

        // Title and time, already linked to each other by their constraint blocks, are passed
        // together with a chain style after both children have been declared.
        scope.f(
            titleRef,
            timeRef,
            chainStyle = ChainStyle.c.b(),
        )
        // Matches the r call made before the references were read, with all child declarations
        // between the two.
        composer.o()

        // SideEffect runs after each successful composition; the update is remembered against
        // scope and channel only, so it keeps the start and end state objects it was first built
        // with.
        SideEffect(remember(scope, channel) { ConstraintSetUpdate(scope, start, end, channel) })
    }
}

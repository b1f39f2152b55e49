/*
 * Draws one trophy notification row inside a constraint layout: an optional unread background, a
 * thumbnail, an optional trophy name, the title and a relative update time. The class is a
 * Function2 over Composer and change flags, so it runs as composable content with the layout's
 * scope, references and constraint states captured at construction. Each element gets a constraint
 * block linked to its neighbours' references. Each block is rebuilt only when a reference it
 * captures reports a change or the stored slot still equals Composer.a.a(). After the content is
 * emitted, an effect turns the scope's constraints into a RawConstraintSet. Its first run seeds
 * the start and end states, and later runs send the set through the channel.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.LayoutReference
import androidx.constraintlayout.compose.RawConstraintSet

import com.bumptech.glide.integration.compose.c
import com.bumptech.glide.o
import com.fenbelio.mobile.destinations.notification.presentation.Notification

import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function2

import yb.g

/**
 * The constructor fields are read on every run and never reassigned, apart from the state objects.
 * now feeds both the unread check and the relative time text, so the row stays consistent for a
 * given instant. start and end are written only by the effect block at the end of invoke.
 */
class TrophyItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: g<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val notification: Notification,
    private val now: Long,
    private val preloadRequestBuilder: o<Drawable>
) : Function2<Composer, Int, Unit> {

    /**
     * Values read back from the composer are untyped, so every reuse casts them to the lambda type
     * stored earlier.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer, changed: Int
    ) {
        // Nothing changed and the composer allows skipping this group
        if ((changed and 3) == 2 && composer.b()) {
            composer.l()
            return
        }
        if (ComposerKt.M()) {
            ComposerKt.U(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        contentTracker.value = Unit
        // Only a source still at Unknown is switched to Content, so a value set elsewhere is left
        // as it is.
        if (compositionSource.a() == CompositionSource.Unknown) {
            compositionSource.b(CompositionSource.Content)
        }
        scope.i()
        composer.r(2063044399)
        // The five references are taken by position; reordering these lines would attach each
        // constraint block to the wrong element.
        val references = scope.m()
        val unreadBgRef = references.a()
        val trophyThumbnailRef = references.b()
        val trophyNameRef = references.c()
        val trophyTitleRef = references.d()
        val trophyUpdatedAtRef = references.e()

        // The background's top and bottom follow the name and the update time, so it spans the
        // whole text column rather than the thumbnail.
        if (hasToAddUnreadMark(notification.data, now)) {
            composer.r(2063086031)
            val unreadBgModifier = SizeKt.h(Modifier.a9, 0.0f, 1, null)
            // The key covers exactly the two references the block captures, so a change to either
            // rebuilds the block.
            val unreadBgChanged = composer.q(trophyNameRef) or composer.q(trophyUpdatedAtRef)
            var unreadBgConstraints = composer.N()
            if (unreadBgChanged || unreadBgConstraints == Composer.a.a()) {
                val unreadBgBlock: (ConstrainScope) -> Unit = {
                    it.top.linkTo(trophyNameRef.top)
                    it.bottom.linkTo(trophyUpdatedAtRef.bottom)
                }
                unreadBgConstraints = unreadBgBlock
                composer.G(unreadBgConstraints)
            }
            UnreadTrophyBg(
                scope.k(unreadBgModifier, unreadBgRef, unreadBgConstraints as (ConstrainScope) -> Unit),
                composer,
                0
            )
            composer.o()
        } else {
            composer.r(2063624191)
            composer.o()
        }

        val thumbnailLink = notification.data.thumbnailLink
        // spacing (6 dp) pads the thumbnail and both sides of every text; smallSpacing (4 dp)
        // below is the top gap for the title and the update time.
        val spacing = 6f
        val thumbnailModifier = ClipKt.a(
            PaddingKt.k(SizeKt.y(Modifier.a9, Dp.g(100f)), Dp.g(spacing), 0.0f, 2, null),
            MaterialTheme.a.b(composer, MaterialTheme.b).e()
        )
        // This block captures no reference and links only to the parent, so it is built once and
        // then reused on every run.
        var thumbnailConstraints = composer.N()
        if (thumbnailConstraints == Composer.a.a()) {
            val thumbnailBlock: (ConstrainScope) -> Unit = {
                it.start.linkTo(it.parent.start)
                it.top.linkTo(it.parent.top)
                it.bottom.linkTo(it.parent.bottom)
            }
            thumbnailConstraints = thumbnailBlock
            composer.G(thumbnailConstraints)
        }
        // The transform is rebuilt whenever the builder or the notification changes, because both
        // are captured in requestBlock.
        val requestChanged = composer.P(preloadRequestBuilder) or composer.P(notification)
        var requestTransform = composer.N()
        if (requestChanged || requestTransform == Composer.a.a()) {
            // The incoming request gets a thumbnail request built from preloadRequestBuilder
            // loading the same thumbnailLink, rather than a different image.
            val requestBlock: (o<Drawable>) -> o<Drawable> = {
                it.thumbnail(preloadRequestBuilder.load(notification.data.thumbnailLink))
            }
            requestTransform = requestBlock
            composer.G(requestTransform)
        }
        c.a(
            thumbnailLink,
            null,
            scope.k(thumbnailModifier, trophyThumbnailRef, thumbnailConstraints as (ConstrainScope) -> Unit),
            null,
            null,
            0.0f,
            null,
            null,
            null,
            null,
            requestTransform as (o<Drawable>) -> o<Drawable>,
            composer,
            48,
            0,
            1016
        )

        val trophyName = notification.data.trophyName
        // A null name skips only this Text; the unread background and the title still link to
        // trophyNameRef.
        if (trophyName == null) {
            composer.r(2064338988)
            composer.o()
        } else {
            composer.r(2064338989)
            val trophyNameModifier =
                PaddingKt.m(Modifier.a9, Dp.g(spacing), Dp.g(spacing), Dp.g(spacing), 0.0f, 8, null)
            // The name spans from the thumbnail's end to the update time's end, so its width
            // matches the column below it.
            val trophyNameChanged = composer.q(trophyThumbnailRef) or composer.q(trophyUpdatedAtRef)
            var trophyNameConstraints = composer.N()
            if (trophyNameChanged || trophyNameConstraints == Composer.a.a()) {
                val trophyNameBlock: (ConstrainScope) -> Unit = {
                    it.start.linkTo(trophyThumbnailRef.end)
                    it.end.linkTo(trophyUpdatedAtRef.end)
                }
                trophyNameConstraints = trophyNameBlock
                composer.G(trophyNameConstraints)
            }
            val trophyNameStyle = TextStyle.c(
                MaterialTheme.a.c(composer, MaterialTheme.b).o(), Color.b.i(), 0L, FontWeight.b.a(), null, null,
                null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                16777210, null
            )
            TextKt.c(
                trophyName,
                scope.k(trophyNameModifier, trophyNameRef, trophyNameConstraints as (ConstrainScope) -> Unit),
                0L, 0L, null, null, null, 0L, null, TextAlign.h(TextAlign.b.f()), 0L, 0, false, 0, 0, null,
                trophyNameStyle, composer, 0, 0, 65020
            )
            composer.o()
        }

        val smallSpacing = 4f
        val titleModifier =
            PaddingKt.m(Modifier.a9, Dp.g(spacing), Dp.g(smallSpacing), Dp.g(spacing), 0.0f, 8, null)
        // The key lists all three references used in titleBlock, so the title re-links if any
        // neighbour changes.
        val titleChanged =
            composer.q(trophyThumbnailRef) or composer.q(trophyNameRef) or composer.q(trophyUpdatedAtRef)
        var titleConstraints = composer.N()
        if (titleChanged || titleConstraints == Composer.a.a()) {
            // The title sits between the name's bottom and the update time's top, which keeps the
            // three texts stacked in that order.
            val titleBlock: (ConstrainScope) -> Unit = {
                it.start.linkTo(trophyThumbnailRef.end)
                it.top.linkTo(trophyNameRef.bottom)
                it.bottom.linkTo(trophyUpdatedAtRef.top)
            }
            titleConstraints = titleBlock
            composer.G(titleConstraints)
        }
        // The title and the update time share the color resource 2131100036, while the name uses
        // its own Color value.
        val titleStyle = TextStyle.c(
            MaterialTheme.a.c(composer, MaterialTheme.b).o(), ColorResources_androidKt.a(2131100036, composer, 6),
            0L, FontWeight.b.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L,
            null, null, null, 0, 0, null, 16777210, null
        )
        TextKt.c(
            notification.data.title.toString(),
            scope.k(titleModifier, trophyTitleRef, titleConstraints as (ConstrainScope) -> Unit),
            0L, 0L, null, null, null, 0L, null, TextAlign.h(TextAlign.b.f()), 0L, 0, false, 0, 0, null,
            titleStyle, composer, 0, 0, 65020
        )

        // Padding is given as start, top, end, bottom, so only this last text adds spacing at the
        // bottom of the row.
        val updatedAtModifier =
            PaddingKt.l(Modifier.a9, Dp.g(spacing), Dp.g(smallSpacing), Dp.g(spacing), Dp.g(spacing))
        // The update time's end is linked to the title's end, which ties the right edges of the
        // three texts together.
        val updatedAtChanged = composer.q(trophyThumbnailRef) or composer.q(trophyTitleRef)
        var updatedAtConstraints = composer.N()
        if (updatedAtChanged || updatedAtConstraints == Composer.a.a()) {
            val updatedAtBlock: (ConstrainScope) -> Unit = {
                it.start.linkTo(trophyThumbnailRef.end)
                it.end.linkTo(trophyTitleRef.end)
            }
            updatedAtConstraints = updatedAtBlock
            composer.G(updatedAtConstraints)
        }
        val updatedAtStyle = TextStyle.c(
            MaterialTheme.a.c(composer, MaterialTheme.b).b(), ColorResources_androidKt.a(2131100036, composer, 6),
            0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null,
            null, 0, 0, null, 16777214, null
        )
        TextKt.c(
            formatRelativeTimeSpan(
                TimeUnit.SECONDS.toMillis(notification.data.updatedAtInSeconds),
                now
            ),
            scope.k(updatedAtModifier, trophyUpdatedAtRef, updatedAtConstraints as (ConstrainScope) -> Unit),
            0L, 0L, null, null, null, 0L, null, TextAlign.h(TextAlign.b.f()), 0L, 0, false, 0, 0, null,
            updatedAtStyle, composer, 0, 0, 65020
        )
        // The name, title and update time references are passed together with a ChainStyle value,
        // grouping all three texts.
        scope.f(
            arrayOf<LayoutReference>(trophyNameRef, trophyTitleRef, trophyUpdatedAtRef),
            ChainStyle.c.b()
        )
        composer.o()

        // The effect lambda captures scope and channel, so a new lambda is stored when either of
        // them changes.
        val effectChanged = composer.P(scope) or composer.P(channel)
        var constraintsEffect = composer.N()
        if (effectChanged || constraintsEffect == Composer.a.a()) {
            val effectBlock: () -> Unit = {
                val set = RawConstraintSet(scope.g().clone())
                // The first run seeds both constraint states; later snapshots go to the layout
                if (start.value != null && end.value != null) {
                    channel.trySend(set)
                } else {
                    start.value = set
                    // After the first run, both states hold the same set object, so later
                    // snapshots can only go to the channel.
                    end.value = start.value
                }
            }
            constraintsEffect = effectBlock
            composer.G(constraintsEffect)
        }
        EffectsKt.j(constraintsEffect as () -> Unit, composer, 0)
        if (ComposerKt.M()) {
            ComposerKt.T()
        }
    }
}

/*
 * Draws one radio option inside a ConstraintLayout and then reports the resulting constraint set.
 * Each run reads four references from the layout scope and places the radio button, an icon from a
 * resource id or a URL when either is present, the title, and an animated text field shown while
 * this option's title matches the view model's selected title. Constraint lambdas and the click
 * handler are cached through the composer and rebuilt only when what they capture changes.
 * Clicking stores the typed text on the option before the view model is told. Finally a cloned
 * constraint set either seeds the shared start and end states or is sent on the channel.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import coil3.compose.SingletonAsyncImagePainterKt
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.RadioButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.VerticalAnchorable
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RadioButtonContent
import kotlin.jvm.functions.Function2
import coil3.request.ImageRequest
import q0.d
import kotlinx.coroutines.channels.SendChannel

/**
 * Content of a radio option's ConstraintLayout: the radio button, an optional icon,
 * the title and a text field that is shown while the option is selected.
 */
class BottomSheetRadioGroupWithTextContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: SendChannel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val content: RadioButtonContent.RadioModelWithTextInput,
    private val viewModel: BottomSheetComposableRadioGroupViewModel,
    private val enteredText: MutableState<TextFieldValue>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager
) : Function2<Composer, Int, Unit> {
    /**
     * Runs only as composable content, since it takes the Composer and change flags as its two
     * arguments.
     */
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The condition reads (changed and 0x3) != 0x2, because the infix `and` binds tighter than
        // `!=`. For changed = 1 the low bits are 1 and the body runs. For changed = 6 the low bits
        // are 2, so the body runs only when composer.b() is false; otherwise the else branch calls
        // composer.l() instead.
        if (changed and 0x3 != 0x2 || !composer.b()) {
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Assigns the shared tracker state every time the body runs, before any content is
            // laid out.
            contentTracker.value = Unit
            // The source is set to Content only while it is still Unknown, so a value that was set
            // earlier is kept.
            if (compositionSource.a() == CompositionSource.Unknown) {
                compositionSource.b(CompositionSource.Content)
            }
            scope.i()
            composer.r(244422011)
            // The four references are taken in a fixed order (a, b, c, d) and used as the radio
            // button, icon, title and text field; each is later passed to scope.k together with
            // its constraint lambda.
            val references = scope.m()
            val radioBt = references.a()
            val icon = references.b()
            val radioText = references.c()
            val textFieldRef = references.d()
            // This lambda captures nothing, so it is rebuilt only when the cached slot compares
            // equal to Composer.a().
            var radioBtConstraints = composer.N()
            if (radioBtConstraints == Composer.a()) {
                // The radio button starts at the parent's start edge
                radioBtConstraints = { constrainAs: ConstrainScope ->
                    VerticalAnchorable.b(constrainAs.g(), constrainAs.f().e(), 0.0f, 0.0f, 6, null)
                }
                composer.G(radioBtConstraints)
            }
            val radioButtonModifier =
                scope.k(Modifier, radioBt, radioBtConstraints as Function1<ConstrainScope, Unit>)
            // Only the second color argument is set explicitly, to Color.b.i(); the other color
            // arguments are passed as 0L.
            val radioButtonColors = RadioButtonDefaults.a.b(
                0L,
                Color.b.i(),
                0L,
                0L,
                composer,
                (RadioButtonDefaults.b shl 0xc) or 0x30,
                0xd
            )
            // Selection is decided by title equality, so any two options with equal titles are
            // both shown as selected.
            val isSelected = content.title == viewModel.selectedTitle.value
            // The click handler captures content and viewModel, so it is rebuilt when either one
            // differs from the last run.
            val selectionInputsChanged = composer.P(
                content
            ) or composer.P(
                viewModel
            )
            var onClick = composer.N()
            if (selectionInputsChanged || onClick == Composer.a()) {
                // The entered text is copied onto the option before onSelectionChanged runs, so
                // the view model receives the option together with the text typed so far.
                onClick = {
                    content.text = enteredText.value.i()
                    viewModel.onSelectionChanged(content)
                }
                composer.G(onClick)
            }
            RadioButtonKt.a(
                isSelected,
                onClick as Function0<Unit>,
                radioButtonModifier,
                false,
                radioButtonColors,
                null,
                composer,
                0,
                0x28
            )
            val resId = content.resId
            // Both branches open with their own key (…258 for an absent resource, …259 for a
            // present one), so switching between them does not reuse the other branch's content.
            if (resId == null) {
                composer.r(244852258)
                composer.o()
            } else {
                composer.r(244852259)
                val primary = PainterResources_androidKt.c(resId.toInt(), composer, 0x0)
                val contentDescription = content.title
                val modifier = Modifier
                // 8 dp is passed only as the third side argument; the other sides get zero.
                val iconModifier = PaddingKt.l(
                    modifier,
                    Dp.g(0f),
                    Dp.g(0f),
                    Dp.g(8f),
                    Dp.g(0f)
                )
                val radioBtChanged = composer.q(radioBt)
                var iconConstraints = composer.N()
                // The icon's constraints capture radioBt, so they are rebuilt when that reference
                // changes: the icon's start anchors to radioBt.d(), and ConstrainScope.b is also
                // called with radioBt.
                if (radioBtChanged or (iconConstraints == Composer.a())) {
                    iconConstraints = { constrainAs: ConstrainScope ->
                        VerticalAnchorable.b(constrainAs.g(), radioBt.d(), 0.0f, 0.0f, 6, null)
                        ConstrainScope.b(
                            constrainAs,
                            radioBt,
                            0.0f,
                            2,
                            null
                        )
                    }
                    composer.G(iconConstraints)
                }
                ImageKt.a(
                    primary,
                    contentDescription,
                    scope.k(
                        iconModifier,
                        icon,
                        iconConstraints as Function1<ConstrainScope, Unit>
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    0x0,
                    0x78
                )
                composer.o()
            }
            val iconUrl = content.iconUrl
            // The URL branch does not depend on the resource branch; when both resId and iconUrl
            // are set, both images are drawn with the same icon reference.
            if (iconUrl == null) {
                composer.r(245298689)
                composer.o()
            } else {
                composer.r(245298690)
                val radioBtChanged = composer.q(radioBt)
                var urlIconConstraints = composer.N()
                if (radioBtChanged or (urlIconConstraints == Composer.a())) {
                    urlIconConstraints = { constrainAs: ConstrainScope ->
                        VerticalAnchorable.b(constrainAs.g(), radioBt.d(), 0.0f, 0.0f, 6, null)
                        ConstrainScope.b(
                            constrainAs,
                            radioBt,
                            0.0f,
                            2,
                            null
                        )
                    }
                    composer.G(urlIconConstraints)
                }
                val modifier2 = Modifier
                val iconModifier2 = scope.k(
                    modifier2,
                    icon,
                    urlIconConstraints as Function1<ConstrainScope, Unit>
                )
                // Padding is applied after the constraint modifier, and then the 24 dp sizing
                // calls are applied on top of that.
                val modifier3 = PaddingKt.l(
                    iconModifier2,
                    Dp.g(0f),
                    Dp.g(0f),
                    Dp.g(8f),
                    Dp.g(0f)
                )
                val modifier4 = SizeKt.i(
                    SizeKt.y(
                        modifier3,
                        Dp.g(24f)
                    ),
                    Dp.g(24f)
                )
                // The image request is built from the Context read out of the composition local,
                // with the icon URL and the value 24 passed to its builder.
                val imageRequest = ImageRequest.a_2(
                    composer.E(
                        AndroidCompositionLocals_androidKt.g()
                    ) as Context
                )
                    .d(d.a_2(false, false, false, 7, null))
                    .c(iconUrl)
                    .k(24)
                    .a()
                val placeholder = PainterResources_androidKt.c(2131231748, composer, 0x6)
                val contentDescription2 = content.title
                // The request, the title as content description, the sized modifier and the
                // painter from the fixed resource id are the only non-default arguments;
                // everything else is null, zero or false.
                SingletonAsyncImagePainterKt.b(
                    imageRequest,
                    contentDescription2,
                    modifier4,
                    placeholder,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    0,
                    false,
                    composer,
                    0x0,
                    0x0,
                    0x7ff0
                )
                composer.o()
            }
            // The title's constraints capture both icon and radioBt; its start anchors to icon.d()
            // even when neither icon branch drew anything.
            val iconOrRadioBtChanged = composer.q(icon) or composer.q(radioBt)
            var titleConstraints = composer.N()
            if (iconOrRadioBtChanged || titleConstraints == Composer.a()) {
                titleConstraints = { constrainAs: ConstrainScope ->
                    VerticalAnchorable.b(constrainAs.g(), icon.d(), 0.0f, 0.0f, 6, null)
                    ConstrainScope.b(constrainAs, radioBt, 0.0f, 2, null)
                }
                composer.G(titleConstraints)
            }
            val textModifier = scope.k(
                Modifier,
                radioText,
                titleConstraints as Function1<ConstrainScope, Unit>
            )
            // The title is drawn at 15 sp in the ProximaNova font family, using the same
            // Color.b.i() value given to the radio button colors.
            TextKt.c(
                content.title,
                textModifier,
                Color.b.i(),
                TextUnitKt.h(15),
                null,
                null,
                ProximaNova,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1576320,
                0x0,
                130992
            )
            val iconOrTitleChanged = composer.q(icon) or composer.q(radioText)
            var textFieldConstraints = composer.N()
            if (iconOrTitleChanged || textFieldConstraints == Composer.a()) {
                // The text field sits below the title, aligned with the icon's start
                textFieldConstraints = { constrainAs: ConstrainScope ->
                    VerticalAnchorable.b(constrainAs.g(), icon.e(), 0.0f, 0.0f, 6, null)
                    HorizontalAnchorable.a(constrainAs.h(), radioText.c(), 0.0f, 0.0f, 6, null)
                }
                composer.G(textFieldConstraints)
            }
            val textFieldModifier = scope.k(
                Modifier,
                textFieldRef,
                textFieldConstraints as Function1<ConstrainScope, Unit>
            )
            // This recomputes the same comparison as isSelected, so the text field's visibility
            // always follows the radio button's checked state.
            val targetState = content.title == viewModel.selectedTitle.value
            // A new factory is built on every run. It receives the focus objects, the option, the
            // view model and the entered-text state that the text field content needs.
            val textFieldEnterAnimFactory = BottomSheetRadioGroupAnimatedContent(
                focusRequester,
                focusManager,
                content,
                viewModel,
                enteredText
            )
            // The visibility state, the text field modifier, the two transitions and the wrapped
            // factory lambda are passed in that order.
            AnimatedVisibilityKt.j(
                targetState,
                textFieldModifier,
                EnterExitTransitionKt.o(null, 0.0f, 3, null),
                EnterExitTransitionKt.q(null, 0.0f, 3, null),
                null,
                ComposableLambdaKt.e(
                    -1235013750,
                    true,
                    textFieldEnterAnimFactory,
                    composer,
                    54
                ),
                composer,
                200064,
                0x10
            )
            // Closes the composer.r(244422011) call that was made before the references were read.
            composer.o()
            // The update lambda captures scope and channel, so it is rebuilt when either one
            // changes.
            val scopeOrChannelChanged = composer.P(scope) or composer.P(channel)
            var constraintSetUpdate = composer.N()
            if (scopeOrChannelChanged or (constraintSetUpdate == Composer.a())) {
                // Each run clones the scope's current set. For example, on the first run start is
                // null, so start and end both receive the same clone. On a later run both are
                // non-null, so the new clone goes to channel.g instead.
                constraintSetUpdate =
                        {
                            val rawConstraintSet = RawConstraintSet(scope.g().clone())
                            if (start.value == null || end.value == null) {
                                start.value = rawConstraintSet
                                end.value = start.value
                            } else {
                                channel.g(rawConstraintSet)
                            }
                        }
                composer.G(constraintSetUpdate)
            }
            // The cached update lambda is passed to EffectsKt.j rather than being called inline
            // here.
            EffectsKt.j(constraintSetUpdate as Function0<Unit>, composer, 0x0)
            // ComposerKt.T() is reached only when ComposerKt.M() is true, which is the same check
            // that guarded ComposerKt.U at the start.
            if (!ComposerKt.M()) {
                return
            }
            ComposerKt.T()
        } else {
            composer.l()
        }
    }
}

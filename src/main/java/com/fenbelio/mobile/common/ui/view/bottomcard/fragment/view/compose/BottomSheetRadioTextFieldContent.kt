/*
 * Shows a single-line text field for a radio option that takes free text. Each edit writes the
 * shared enteredText state, copies the text onto the content model and passes that model to the
 * view model's onSelectionChanged. The field is bound to focusRequester and asks for focus once
 * when it first appears, and the Done key clears focus through focusManager.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RadioButtonContent

/**
 * enteredText is passed in rather than created here, so the typed value lives outside this
 * composable and is shared with whoever supplies it.
 */
internal class BottomSheetRadioTextFieldContent(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val content: RadioButtonContent.RadioModelWithTextInput,
    private val viewModel: BottomSheetComposableRadioGroupViewModel,
    private val enteredText: MutableState<TextFieldValue>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        val modifier = Modifier
            .focusRequester(focusRequester)
        // Indicators use one color in both focus states, so the underline looks the same whether
        // or not the field is focused.
        val colors = TextFieldDefaults.colors().copy(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = colorResource(id = 2131100813),
            unfocusedIndicatorColor = colorResource(id = 2131100813),
            cursorColor = colorResource(id = 2131100813),
        )
        // Keyed on focusManager, so the Done handler is rebuilt only when a different manager is
        // passed in.
        val keyboardActions = remember<KeyboardActionScope.() -> Unit>(focusManager) {
            { focusManager.clearFocus() }
        }.let { onDone ->
            KeyboardActions(
                onDone = onDone,
            )
        }

        // Only the exact string "email" selects the email keyboard; any other value, including
        // null, falls back to plain text.
        val keyboardOptions = if (content.inputType == "email") {
            KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            )
        } else {
            KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            )
        }

        // The state is updated first so the field shows the edit, then content.text is synced
        // before the view model sees the model.
        TextField(
            value = enteredText.value,
            onValueChange = { value: TextFieldValue ->
                enteredText.value = value
                content.text = enteredText.value.text
                viewModel.onSelectionChanged(content)
            },
            modifier = modifier,
            placeholder = {
                Text(
                    text = content.hint,
                    color = colorResource(id = R.color.imgur_dark_white_grey),
                )
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = colors,
        )

        // Keyed on Unit, so focus is requested once when the field enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

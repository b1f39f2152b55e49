/*
 * Renders a bottom-sheet list of radio options in Compose from a RadioButtonContent list, sending
 * each item by its type to either a plain row or a row with a free-text field. Selection is shared
 * through the view model: an option shows as selected when its title equals selectedTitle.value,
 * and each tap hands the chosen model back through onSelectionChanged. The text variant keeps
 * typed text in remembered local state and also writes it into the model's text property. Because
 * of this, the view model gets the latest entry whenever that option is picked. Titles therefore
 * serve as option identity, so two items with the same title would both show as selected.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RadioButtonContent

/**
 * Generator for radio groups designed to be shown in ui composition
 */
@Composable
fun BottomSheetComposableRadioGroup(
    content: RadioButtonContent,
    radioContentViewModel: BottomSheetComposableRadioGroupViewModel
) {
    ImgurTheme {
        Column {
            // Items are drawn in list order, one row each; an empty list yields an empty Column.
            for (composableBuildItem in content.items) {
                when (composableBuildItem) {
                    is RadioButtonContent.RadioModelWithTextInput ->
                        BottomSheetRadioGroupWithText(composableBuildItem, radioContentViewModel)

                    is RadioButtonContent.RadioModel ->
                        BottomSheetRadioGroup(composableBuildItem, radioContentViewModel)
                }
            }
        }
    }
}

/**
 * Draws one plain option: radio button, optional remote icon and title on a single full-width row.
 */
@Composable
private fun BottomSheetRadioGroup(
    radioModel: RadioButtonContent.RadioModel,
    viewModel: BottomSheetComposableRadioGroupViewModel
) {
    val title = radioModel.title
    val selectedTitle = viewModel.selectedTitle
    // Selection is derived by title comparison rather than by object identity, so the view model
    // only needs to track a title string.
    val selected = title == selectedTitle.value

    // The whole row is selectable, so a tap anywhere on it selects the option, not only a tap on
    // the radio circle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                onClick = {
                    viewModel.onSelectionChanged(radioModel)
                }
            )
            .padding(horizontal = RADIO_HORIZONTAL_PADDING_DP.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Calls the same handler as the row, so either tap path gives the view model the same
        // model.
        RadioButton(
            selected = selected,
            onClick = { viewModel.onSelectionChanged(radioModel) },
            colors = RadioButtonDefaults.colors(unselectedColor = Color.White)
        )

        // The icon is only composed when a URL exists; it is decoded with the SVG decoder and
        // shows the bundled logo as a placeholder while loading.
        radioModel.iconUrl?.let {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).decoderFactory(SvgDecoder.Factory()).data(it).size(ICON_SIZE_DP).build(),
                contentDescription = title,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .width(ICON_SIZE_DP.dp)
                    .height(ICON_SIZE_DP.dp),
                placeholder = painterResource(id = R.drawable.imgur_logo_64dp)
            )
        }

        Text(
            text = title,
            color = Color.White,
            fontSize = 15.sp,
            fontFamily = ProximaNova
        )
    }
}

/**
 * Draws an option that reveals a single-line text field while it is selected, laid out with
 * ConstraintLayout refs.
 */
@Composable
private fun BottomSheetRadioGroupWithText(
    input: RadioButtonContent.RadioModelWithTextInput,
    model: BottomSheetComposableRadioGroupViewModel
) {
    // A null text starts the field empty.
    val contentString = input.text ?: ""
    // Remembered without keys, so the field is seeded from input.text only on first composition,
    // with the cursor placed at the end (for example "abc" puts it at index 3).
    val textFieldValue = remember {
        mutableStateOf(
            TextFieldValue(
                text = contentString,
                selection = TextRange(contentString.length)
            )
        )
    }
    // Attached to the TextField through focusRequester.
    val requester = remember { FocusRequester() }
    // Used by the keyboard Done action to clear focus from the text field.
    val context = LocalFocusManager.current

    // The text typed so far is copied into input.text before onSelectionChanged runs, so the view
    // model receives the model with its current entry.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = input.title == model.selectedTitle.value,
                onClick = {
                    input.text = textFieldValue.value.text
                    model.onSelectionChanged(input)
                }
            )
            .padding(horizontal = RADIO_HORIZONTAL_PADDING_DP.dp)
    ) {
        // The icon ref is shared by both icon variants, and the title and text field are
        // positioned against it.
        val (radio, icon, title, action) = createRefs()

        RadioButton(
            modifier = Modifier
                .constrainAs(radio) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            selected = input.title == model.selectedTitle.value,
            onClick = {
                input.text = textFieldValue.value.text
                model.onSelectionChanged(input)
            },
            colors = RadioButtonDefaults.colors(unselectedColor = Color.White)
        )

        // A local drawable icon, placed right of the radio and vertically centred on the row.
        input.resId?.let {
            Image(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .constrainAs(icon) {
                        start.linkTo(radio.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                painter = painterResource(it),
                contentDescription = input.title
            )
        }

        // A remote SVG icon, constrained to the same slot as the local drawable.
        input.iconUrl?.let {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).decoderFactory(SvgDecoder.Factory()).data(it).size(ICON_SIZE_DP).build(),
                contentDescription = input.title,
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(radio.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .width(ICON_SIZE_DP.dp)
                    .height(ICON_SIZE_DP.dp),
                placeholder = painterResource(id = R.drawable.imgur_logo_64dp)
            )
        }

        // The title sits after the icon slot and is vertically centred on the radio button.
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(icon.end)
                    top.linkTo(radio.top)
                    bottom.linkTo(radio.bottom)
                },
            text = input.title,
            color = Color.White,
            fontSize = 15.sp,
            fontFamily = ProximaNova
        )

        // The field is shown only while this option's title is the selected one. It fades in and
        // out, sits below the title and lines up with the icon's start.
        AnimatedVisibility(
            modifier = Modifier.constrainAs(action) {
                start.linkTo(icon.start)
                top.linkTo(title.bottom)
            },
            visible = input.title == model.selectedTitle.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Free text entry shown while this option is selected
            TextField(
                value = textFieldValue.value,
                onValueChange = {
                    textFieldValue.value = it
                    input.text = it.text
                },
                modifier = Modifier.focusRequester(requester),
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { context.clearFocus() })
            )
        }
    }
}

/**
 * Horizontal inset, in dp, applied to both row types.
 */
private const val RADIO_HORIZONTAL_PADDING_DP = 16
/**
 * Icon edge length: passed to the image request as its size and used as the displayed width and
 * height in dp.
 */
private const val ICON_SIZE_DP = 24
private const val EMAIL_INPUT_TYPE = "email"

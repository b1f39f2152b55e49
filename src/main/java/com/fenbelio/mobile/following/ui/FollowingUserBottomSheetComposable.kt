/*
 * Shows a modal bottom sheet where the user picks one following option for another user and then
 * confirms or cancels. FollowingUserBottomSheet connects the sheet to the view model. Cancelling
 * or dismissing calls cancelFollowing with the first element of userInfo. Confirming calls
 * toggleFollowUser with the pair, the follow state and the source location, then onDismiss.
 * FollowingBottomSheetContent keeps the chosen option in remembered state, reports each choice
 * through onOptionSelected, and passes an enabled flag to the confirm button in
 * FollowingBottomSheetBottom. FollowingOptionRow draws each option as an icon, text and radio
 * button.
 */
package com.fenbelio.mobile.following.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenbelio.mobile.R
import androidx.compose.material3.ExperimentalMaterial3Api
import com.fenbelio.mobile.following.FollowingOptionInfo
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import kotlinx.coroutines.launch

/**
 * Spacing values in dp; HORIZONTAL_PADDING_DP also sets the height of the last spacer under the
 * buttons.
 */
private const val VERTICAL_PADDING_DP = 10
private const val HORIZONTAL_PADDING_DP = 20
private const val ITEM_ICON_SIZE_DP = 32

/**
 * BottomSheet for the prompt for following users
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("CyclomaticComplexMethod")
@Composable
fun FollowingUserBottomSheet(
    userInfo: Pair<String, String>,
    isFollowing: Boolean,
    selectedOption: Int?,
    sourceLocation: String,
    isOptionSelected: Boolean = false,
    viewModel: FollowingUserViewModel,
    options: List<FollowingOptionInfo>,
    onDismiss: () -> Unit
) {
    // Needed because modalState.hide() is a suspend function and cannot be called directly from
    // the click callbacks below.
    val coroutineScope = rememberCoroutineScope()
    val modalState = rememberModalBottomSheetState()

    // Shared by the outside-tap or swipe dismissal and the cancel button, so both paths cancel
    // through the view model before notifying the caller.
    val dismissBottomSheet = {
        viewModel.cancelFollowing(userInfo.first)
        onDismiss()
    }

    // onDismissRequest fires when the user swipes the sheet down or taps outside it, which routes
    // through the same cancel path as the cancel button.
    ModalBottomSheet(
        onDismissRequest = { dismissBottomSheet() },
        sheetState = modalState,
        content = {
            val hideBottomSheet = {
                coroutineScope.launch {
                    // Launched so the slide-out animation runs on its own; in onConfirm,
                    // toggleFollowUser and onDismiss run right after the launch without waiting
                    // for the animation to end.
                    modalState.hide()
                }
            }

            FollowingBottomSheetContent(
                modifier = Modifier.fillMaxWidth(),
                userInfo = userInfo,
                isFollowing = isFollowing,
                // -1 matches no option once an option has already been selected
                selectedOptionValue = if (isOptionSelected) -1 else viewModel.getPromptInitialOption(selectedOption),
                options = options,
                onOptionSelected = { optionInfo -> optionInfo?.let { viewModel.selectOption(it) } },
                onConfirm = {
                    hideBottomSheet()
                    viewModel.toggleFollowUser(userInfo, isFollowing, sourceLocation)
                    onDismiss()
                },
                onCancel = {
                    hideBottomSheet()
                    dismissBottomSheet()
                }
            )
        }
    )
}

/**
 * Lays out the optional prompt title, the option list and the button row, and keeps track of which
 * option is currently chosen.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun FollowingBottomSheetContent(
    modifier: Modifier = Modifier,
    userInfo: Pair<String, String>,
    isFollowing: Boolean,
    selectedOptionValue: Int,
    options: List<FollowingOptionInfo>,
    onOptionSelected: (FollowingOptionInfo?) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember has no keys, so the lookup and the onOptionSelected call run only on first
        // composition; later changes to selectedOptionValue or options do not reset the choice.
        // Example: selectedOptionValue 2 with an option whose optionValue is 2 preselects that
        // option and reports it to selectOption. With -1, or no match, the choice is null and the
        // caller's let skips the call.
        val (selectedOption, setSelectedOption) = remember {
            mutableStateOf(
                options.firstOrNull { it.optionValue == selectedOptionValue }.also {
                    onOptionSelected(it)
                }
            )
        }
        // Only the second element of the pair is shown, as the username.
        val (_, username) = userInfo

        // The prompt title appears only when the user is not yet followed; for followed users the
        // sheet opens directly on the options.
        if (!isFollowing) {
            Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))
            Text(
                text = stringResource(R.string.follow_user_prompt, username),
                modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING_DP.dp),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleSmall.copy(color = Color.White)
            )
        }

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // selectableGroup marks the rows as one single-choice group for accessibility services.
        Column(
            modifier = Modifier
                .padding(horizontal = HORIZONTAL_PADDING_DP.dp)
                .selectableGroup(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row is compared with the remembered choice using ==, so at most one row shows
            // as selected when the options are distinct.
            options.forEach { optionInfo ->
                val isSelected = selectedOption == optionInfo

                // A click updates the local choice first, so the radio buttons redraw, and then
                // reports the option to the caller.
                FollowingOptionRow(
                    username = username,
                    info = optionInfo,
                    isSelected = isSelected,
                    onOptionClick = { setSelectedOption(it); onOptionSelected(it) }
                )
            }
        }

        Spacer(modifier = Modifier.height(VERTICAL_PADDING_DP.dp))

        // Example: for a followed user whose initial value is 2, choosing the option with value 3
        // enables confirm, and choosing 2 again disables it. For a user not yet followed, confirm
        // is always enabled. With -1, a null choice compares unequal, so confirm starts enabled.
        FollowingBottomSheetBottom(
            modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING_DP.dp),
            enabled = !isFollowing || selectedOption?.optionValue != selectedOptionValue,
            onConfirm = onConfirm,
            onCancel = onCancel
        )

        // Adds the bottom gap under the buttons, which uses the 20 dp horizontal constant.
        Spacer(modifier = Modifier.height(HORIZONTAL_PADDING_DP.dp))
    }
}

/**
 * The whole row is one selectable radio target, so tapping the icon or the text selects the option
 * just as the button does.
 */
@Composable
private fun FollowingOptionRow(
    username: String,
    info: FollowingOptionInfo,
    isSelected: Boolean,
    onOptionClick: (FollowingOptionInfo) -> Unit
) {
    // Using ConstraintLayout to align icon, text, and radio button
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                onClick = { onOptionClick(info) },
                role = Role.RadioButton
            )
            .padding(vertical = 4.dp)
    ) {
        // Constrain ref for each component
        val (icon, title, radioButton) = createRefs()
        // Option icon
        Image(
            painter = painterResource(info.drawableRes),
            contentDescription = stringResource(info.contentDescription),
            modifier = Modifier
                .height(ITEM_ICON_SIZE_DP.dp)
                .constrainAs(icon) {
                    // Icon to the start of the parent, centered vertically
                    start.linkTo(parent.start)
                    // Linking the icon's end to the title's start, together with the links below,
                    // forms the chain that createHorizontalChain styles.
                    end.linkTo(title.start)
                    centerVerticallyTo(parent)
                }
        )

        // Option text
        Text(
            text = stringResource(id = info.optionText, username),
            modifier = Modifier
                .constrainAs(title) {
                    // Option text is constrained between the icon and the radio button
                    start.linkTo(icon.end)
                    end.linkTo(radioButton.start) // Ensure it doesn't overlap with the radio button
                    // With fillToConstraints, long option text wraps inside the space between the
                    // icon and the radio button instead of pushing the button off screen.
                    width = Dimension.fillToConstraints // Prevent text from overflowing
                    centerVerticallyTo(parent)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium.copy(color = Color.White)
        )

        // RadioButton (moves to the right of the screen if there's extra space)
        RadioButton(
            selected = isSelected,
            onClick = null, // Selection handled by Modifier.selectable
            modifier = Modifier.constrainAs(radioButton) {
                // Together with the title link, this completes the chain from the icon to the
                // parent end.
                start.linkTo(title.end)
                end.linkTo(parent.end) // Pushes the radio button to the far right
                centerVerticallyTo(parent)
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = 2131100813),
                unselectedColor = Color.White
            )
        )

        // The packed chain keeps the three items together. Because the title fills the space left
        // over, the radio button sits against the parent's end.
        createHorizontalChain(icon, title, radioButton, chainStyle = ChainStyle.Packed)
    }
}

/**
 * Cancel and confirm share the row width equally through weight 1f, and their 10 dp end and start
 * paddings leave a 20 dp gap between them.
 */
@Composable
private fun FollowingBottomSheetBottom(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // IntrinsicSize.Min sets the row's height from its children's minimum intrinsic heights.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Cancel is never disabled, so the user can always leave the sheet through the cancel
        // path.
        Button(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(end = 10.dp),
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colorResource(id = R.color.button_secondary),
                contentColor = Color.White
            )
        ) {
            Text(text = stringResource(id = R.string.cia_prompt_cancel_button_text))
        }

        // Only this button takes the enabled flag computed in FollowingBottomSheetContent.
        Button(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 10.dp),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White
            )
        ) {
            Text(text = stringResource(id = R.string.cia_prompt_confirm_button_text))
        }
    }
}

/*
 * Shows a signed-out prompt: a fixed image, a message and a sign-in button stacked in a centered
 * column. The caller supplies both string resource IDs and a click callback, which passes straight
 * through to RoundedGreenButton; a preview renders the screen inside ImgurTheme.
 */
package com.fenbelio.mobile.common.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenbelio.mobile.common.ui.theme.ImgurTheme

@Composable
fun SignedOutView(
  modifier: Modifier = Modifier,
  @StringRes messageRes: Int,
  @StringRes buttonTextRes: Int,
  onSignInButtonClick: () -> Unit
) {
  // Padding is chained after the caller's modifier, so the 64dp top inset always applies; spacedBy
  // puts 16dp between each child.
  Column(
    modifier = modifier
      .padding(top = 64.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Image and description are fixed, so callers can vary only text and action.
    Image(
      painter = painterResource(id = com.fenbelio.mobile.R.drawable.giraffe_photo),
      contentDescription = "Image of a happy giraffe as a photo"
    )
    // Color is forced white whatever the theme, so readability depends on the background behind
    // this view.
    Text(
      text = stringResource(id = messageRes),
      style = MaterialTheme.typography.headlineSmall.copy(color = Color.White)
    )
    // The outer modifier is not passed down; the button sizes to its label.
    RoundedGreenButton(
      modifier = Modifier.wrapContentSize(),
      textRes = buttonTextRes,
      onClickListener = onSignInButtonClick
    )
  }
}

@Composable
fun RoundedGreenButton(
  modifier: Modifier,
  @StringRes textRes: Int,
  onClickListener: () -> Unit
) {
  Button(
    onClick = onClickListener,
    modifier = modifier,
    shape = MaterialTheme.shapes.large,
    colors = ButtonDefaults.buttonColors().copy(containerColor = MaterialTheme.colorScheme.primary)
  ) {
    Text(
      text = stringResource(id = textRes),
      modifier = Modifier.padding(vertical = 6.dp),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleMedium.copy(color = Color.White)
    )
  }
}

@Preview
@Composable
private fun Test() {
  ImgurTheme {
    SignedOutView(
      messageRes = com.fenbelio.mobile.R.string.remember_you,
      buttonTextRes = com.fenbelio.mobile.R.string.user_settings_signin_signup,
      onSignInButtonClick = {}
    )
  }
}

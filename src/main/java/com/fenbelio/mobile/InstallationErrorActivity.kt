/*
 * Shows a full-screen Compose page with the app name at the top, the logo in the middle and an
 * installation-error message below it, inside 16 dp side and 34 dp top and bottom padding. The
 * activity only renders this content and offers no buttons or actions.
 */
package com.fenbelio.mobile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class InstallationErrorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 34.dp)
            ) {
                Row {
                    // Equal-weight spacers on both sides push the title to the horizontal center.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.app_name),
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // This spacer and the one after the message split the leftover height equally, so
                // the logo and message sit centered between the title and the bottom padding.
                Spacer(modifier = Modifier.weight(1f))
                Row {
                    Spacer(modifier = Modifier.weight(1f))
                    // The tint recolors the logo with the theme's onBackground color, so it stays
                    // visible against the background.
                    Icon(
                        painter = painterResource(R.drawable.imgur_full_logo_svg),
                        contentDescription = stringResource(R.string.logo),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.app_installation_error),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

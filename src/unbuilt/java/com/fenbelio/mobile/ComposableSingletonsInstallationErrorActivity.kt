/*
 * The lambdas nest outermost first: the themed wrapper runs the scaffold, which passes its inner
 * padding to the error view.
 */
package com.fenbelio.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbelio.mobile.common.ui.theme.ImgurTheme

/**
 * Composable lambdas shared by the installation error screen:
 * the themed scaffold, the scaffold itself and the error content it hosts.
 */
object ComposableSingletonsInstallationErrorActivity {

    /**
     * Reads scaffold only when invoked, after the object has initialized every property, so
     * referring to a later declaration does not yield null here.
     */
    internal val themedScaffold: @Composable () -> Unit = {
        ImgurTheme(scaffold)
    }

    internal val scaffold: @Composable () -> Unit = {
        Scaffold(content = errorContent)
    }

    /**
     * Background comes before padding, so the theme background also fills the inset area the
     * scaffold reserves.
     */
    internal val errorContent: @Composable (PaddingValues) -> Unit = { contentPadding ->
        ErrorView(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(contentPadding)
        )
    }
}

/*
 * Holds the submit-report button's label as one shared composable lambda for a button's RowScope.
 * The label is localized text in the gallery background color, using the theme's bodyMedium style.
 */
package com.fenbelio.mobile.destinations.reportpost.presentation.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.fenbelio.mobile.R

/**
 * Because this is a single object, every caller shares the same lambda instance.
 */
internal object ComposableSingletonsReportPostComposableKt {
    /** Content of the submit report button */
    @JvmField
    val submitReportButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.rp_submit_report_btn_text),
            color = colorResource(R.color.gallery_background),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/*
 * Builds a full-screen form for reporting a post, with a header, a text box capped at 140
 * characters, a terms-of-service line and a submit button. ReportPostScreen owns the typed text as
 * remembered state and passes it down to the field and the button, and the field writes changes
 * back through a callback. Submitting calls the view model with the text and the post URL. The
 * view model's request-state flow then drives which controls are enabled, and a LaunchedEffect
 * reacts once the request finishes. On success it shows a toast and leaves the screen; on failure
 * it offers a retry snackbar that submits again.
 */
package com.fenbelio.mobile.destinations.reportpost.presentation.composable

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.reportpost.presentation.viewmodel.ReportPostViewModel
import com.fenbelio.mobile.util.SnackbarUtils
import org.koin.core.component.KoinComponent

/**
 * Holds no Compose state of its own. The text lives in ReportPostScreen and the request state
 * lives in the view model, so the same instance can be recomposed freely. KoinComponent supplies
 * the getKoin() used to fetch a Context for the terms link.
 */
class ReportPostComposable(
    private val onBackPresssedListener: () -> Unit
): KoinComponent {

    /**
     * The view model is supplied through the BackStackScopeViewModel delegate. It exposes the
     * report request state flow and the submit call that both the button and the retry snackbar
     * use.
     */
    private val viewModel: ReportPostViewModel by BackStackScopeViewModel(ReportPostViewModel::class)

    /**
     * Draws a 48dp top bar whose close icon calls the same back listener that a successful submit
     * uses. The icon has no content description.
     */
    @Composable
    private fun Header() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        onBackPresssedListener()
                    }
                    .padding(8.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.hidden_report_title),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    /**
     * Fills the whole screen with the backdrop colour and stacks its children from the top,
     * centred horizontally. ReportPostScreen passes every section in through this column.
     */
    @Composable
    private fun ReportColumn(
        content: @Composable ColumnScope.() -> Unit
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.backdrop))
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            content()
        }
    }

    /**
     * Only invokes its content and adds no layout or modifier. Wrapped children still sit directly
     * in the surrounding column.
     */
    @Composable
    private fun ScreenPart(
        content: @Composable () -> Unit
    ) {
        content()
    }

    /**
     * The button is enabled only when text is present and the request is neither loading nor
     * successful. After a failed request it becomes usable again for another attempt.
     */
    @Composable
    private fun ReportPostButton(
        reportText: String,
        reportRequestState: RequestState<String, String?>,
        onSubmitButtonClick: () -> Unit
    ) {
        // For example, the text "spam" while loading gives false, and the same text after a
        // failure gives true. Empty text always gives false.
        val isSubmitEnabled = reportText.isNotEmpty() && (reportRequestState.isNotLoading() && reportRequestState.isNotSuccess())
        val targetColor = colorResource(
            id =
                if (isSubmitEnabled)
                    R.color.imgur_green
                else
                    R.color.green_50
        )
        // Fades between the two greens instead of switching at once. The duration comes from
        // ResourceConstants.
        val submitButtonColor by animateColorAsState(
            targetValue = targetColor,
            animationSpec = tween(ResourceConstants.getAnimDurationShort()),
            label = "ButtonColorAnimation"
        )
        Button(
            onClick = onSubmitButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            enabled = isSubmitEnabled,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = submitButtonColor,
                disabledContainerColor = submitButtonColor
            ),
            content = {
                Text(
                    text = stringResource(R.string.hidden_report_submit),
                    color = Color.White
                )
            }
        )
    }

    @Composable
    private fun ReportPostTextField(
        reportText: String,
        reportRequestState: RequestState<String, String?>,
        onReportTextChanged: (String) -> Unit
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
        )
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.white100)),
            contentAlignment = Alignment.TopStart
        ) {
            // The field is locked only while a request is loading. Its value always comes from the
            // caller's reportText, so nothing shows until the callback stores the new text.
            BasicTextField(
                value = reportText,
                onValueChange = { newReportText ->
                    // Caps the report at 140 characters
                    if (newReportText.length > 140) {
                        // Pasting text that would make the value 150 characters long keeps only
                        // characters 0 to 139. The counter then reads "140 / 140".
                        onReportTextChanged(newReportText.substring(0, 140))
                    } else {
                        onReportTextChanged(newReportText)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .padding(8.dp),
                enabled = reportRequestState.isNotLoading(),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = colorResource(id = R.color.am_dark_gray)),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
                cursorBrush = SolidColor(colorResource(id = R.color.am_dark_gray)),
                decorationBox = { innerTextField ->
                    if (reportText.isEmpty()) {
                        // The hint appears only while the text is empty. It is drawn in the same
                        // box before the inner text field, so the cursor overlays it.
                        Text(
                            text = stringResource(R.string.hidden_report_hint),
                            color = colorResource(R.color.black40),
                            textAlign = TextAlign.Left,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    onReportTextChanged(reportText)
                    innerTextField()
                }
            )
        }
        // Shows the current length against the same 140 limit that onValueChange enforces, so it
        // never shows more than 140.
        Text(
            text = "${reportText.length} / 140",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            color = colorResource(R.color.light_gray50),
            textAlign = TextAlign.Right,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }

    @Composable
    private fun ReportPostTOSLine() {
        val agreeToTosText = stringResource(R.string.submit_hidden_post_report_tos_pre)
        val termsText = stringResource(R.string.submit_hidden_post_report_tos)
        // Builds one string with three nested layers: a grey 14sp base style, an annotation tagged
        // "Terms of Service", and bold. The prefix text gets only the base style, and the terms
        // text gets all three layers.
        val annotatedString = buildAnnotatedString {
            pushStyle(
                SpanStyle(
                    color = colorResource(R.color.am_dark_gray),
                    fontSize = 14.sp,
                    fontFamily = ProximaNova
                )
            )
            append(agreeToTosText)
            pushStringAnnotation(
                tag = "Terms of Service",
                annotation = "",
            )
            pushStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            )
            append(termsText)
            // Each pop closes the most recently opened layer. In order they close the bold, then
            // the annotation, then the base style, which keeps the push and pop counts balanced.
            pop()
            pop()
            pop()
        }
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.also {
                    if (it.tag == "Terms of Service") {
                        // The Context comes from Koin rather than from the composition. The terms
                        // URL is read from a string resource, and only the annotation's tag is
                        // checked, not its value.
                        WebViewActivity.startWebView(
                            getKoin().get<Context>(),
                            Uri.parse(getKoin().get<Context>().getString(R.string.external_tos_url))
                        )
                    }
                }
            }
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }

    /**
     * The retry action resubmits the text and URL passed in when the snackbar was created. Text
     * edited after the snackbar appeared is not what gets sent.
     */
    private fun showRetrySnackbar(reportText: String, postUrl: String, view: View, errorMessage: String?) {
        SnackbarUtils.showRetrySnackbar(view, errorMessage) {
            viewModel.onSubmitHiddenPostReport(reportText, postUrl)
        }
    }

    /**
     * Public entry point for the screen. viewRef supplies the Context for the success toast and is
     * the view the retry snackbar is shown on.
     */
    @Composable
    fun ReportPostScreen(postUrl: String, viewRef: View) {
        ImgurTheme {
            ReportColumn {
                // The text is kept with remember, so it survives recomposition and starts empty
                // each time this content enters the composition.
                var reportText by remember { mutableStateOf("") }
                // Collects the request state with lifecycle awareness, so updates stop while the
                // lifecycle is below the started state. Each new value recomposes the field, the
                // button and the effect below.
                val reportRequestState by viewModel.reportRequestStateFlow.collectAsStateWithLifecycle()
                // The lambda reads reportText when it is clicked, not when it is created, because
                // the delegated state returns its current value on each read.
                val onSubmitButtonClick = {
                    viewModel.onSubmitHiddenPostReport(reportText, postUrl)
                }
                Header()
                ScreenPart {
                    ReportPostTextField(
                        reportText = reportText,
                        reportRequestState = reportRequestState,
                        onReportTextChanged = {
                            reportText = it
                        }
                    )
                }
                ReportPostTOSLine()
                ScreenPart {
                    ReportPostButton(
                        reportText = reportText,
                        reportRequestState = reportRequestState,
                        onSubmitButtonClick = onSubmitButtonClick
                    )
                    // The finished request is handled once per request state change. Success shows a long
                    // toast and then leaves through the same back listener as the close icon. Any
                    // other finished state shows a retry snackbar with the error data.
                    LaunchedEffect(reportRequestState) {
                        // States that are not finished, such as loading, do nothing here. Only a
                        // finished state leads to the toast or the snackbar.
                        if (reportRequestState.isFinished()) {
                            if (reportRequestState.isSuccess()) {
                                Toast.makeText(
                                    viewRef.getContext(),
                                    R.string.hidden_report_submitted_toast,
                                    Toast.LENGTH_LONG
                                ).show()
                                onBackPresssedListener()
                            } else {
                                // The error data may be null. It is passed to the snackbar
                                // unchanged, along with the current text and URL for the retry.
                                val errorMessage = reportRequestState.errorData
                                showRetrySnackbar(reportText, postUrl, viewRef, errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }
}

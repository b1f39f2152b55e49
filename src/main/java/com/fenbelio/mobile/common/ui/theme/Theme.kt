/*
 * Builds the app's Material 3 theme for Compose and wraps the given content in it. Every text
 * style gets the font currently held by AppFontManager.currentFont, the dark color scheme is read
 * from color resources, and the shapes are fixed. Since the font is collected as state, each new
 * font value recomposes ImgurTheme and rebuilds the typography, so text below picks up the change.
 */
package com.fenbelio.mobile.common.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenbelio.mobile.ResourceIds

/**
 * This is a bare Int with no unit attached, so any use must apply one itself, for example 56.dp.
 */
const val TOP_APP_BAR_HEIGHT = 56

/**
 * Sets corner radii for Material's small, medium and large shape slots. The extraSmall and
 * extraLarge slots keep the Shapes constructor defaults.
 */
val ImgurShapes = Shapes(
    small = RoundedCornerShape(6.dp),
    medium = RoundedCornerShape(10.dp),
    large = RoundedCornerShape(26.dp)
)

@Composable
fun ImgurTheme(
    content: @Composable () -> Unit
) {
    // collectAsState subscribes for as long as this composable is in composition. Reading
    // font.value below is what ties recomposition to font changes.
    val font = AppFontManager.currentFont.collectAsState()
    // headlineLarge and labelMedium are not set here, so they keep Material's default TextStyle
    // and do not get the collected font.
    val typography = Typography(
        displayLarge = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Light,
            fontSize = 96.sp,
            lineHeight = 117.sp,
            letterSpacing = (-1.5).sp
        ),
        displayMedium = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Light,
            fontSize = 60.sp,
            lineHeight = 73.sp,
            letterSpacing = (-0.5).sp
        ),
        displaySmall = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Medium,
            fontSize = 48.sp,
            lineHeight = 59.sp
        ),
        headlineMedium = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 30.sp,
            lineHeight = 37.sp
        ),
        headlineSmall = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            lineHeight = 29.sp
        ),
        titleLarge = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            lineHeight = 24.sp
        ),
        titleMedium = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 20.sp
        ),
        titleSmall = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 17.sp,
            letterSpacing = 0.1.sp
        ),
        bodyLarge = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.15.sp
        ),
        bodyMedium = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.25.sp
        ),
        bodySmall = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.sp
        ),
        labelLarge = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 16.sp,
            letterSpacing = 1.25.sp
        ),
        labelSmall = TextStyle(
            fontFamily = font.value,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 1.sp
        )
    )

    // Any color role not passed here keeps the darkColorScheme default. surfaceContainerHigh uses
    // the same resource as primary.
    val colorScheme = darkColorScheme(
        primary = colorResource(id = ResourceIds.color.imgur_brand_primary),
        onPrimaryContainer = colorResource(id = ResourceIds.color.imgur_brand_primary_dark),
        onPrimary = Color.White,
        secondary = colorResource(id = ResourceIds.color.imgur_accent),
        onSecondaryContainer = colorResource(id = ResourceIds.color.imgur_header),
        onSecondary = Color.Black,
        background = colorResource(id = ResourceIds.color.background_gray),
        surface = colorResource(id = ResourceIds.color.imgur_section_background),
        surfaceContainer = colorResource(id = ResourceIds.color.imgur_space_gray),
        onSurface = Color.White,
        onSurfaceVariant = colorResource(id = ResourceIds.color.imgur_secondary_text),
        surfaceContainerHigh = colorResource(id = ResourceIds.color.imgur_brand_primary),
        error = colorResource(id = ResourceIds.color.r_error),
        onError = Color.White
    )

    // MaterialTheme hands these values to content through composition locals, so only code inside
    // content sees them.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        shapes = ImgurShapes,
        content = content
    )
}

/*
 * Stand-in for the Stream chat Compose SDK's theme (not served here): the colours, type, sizes,
 * shapes and component factory that the message screen reads, handed down to its content.
 */
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class StreamColors(val appBackground: Color, val textHighEmphasis: Color, val textLowEmphasis: Color) {
    companion object {
        fun defaultDarkColors() = StreamColors(Color(0xFF000000), Color(0xFFFFFFFF), Color(0xFF7A7A7A))
    }
}

data class StreamTypography(val body: TextStyle) {
    companion object {
        fun defaultTypography(fontFamily: FontFamily? = null) = StreamTypography(TextStyle(fontSize = 14.sp, fontFamily = fontFamily))
    }
}

data class StreamDimens(val headerElevation: Dp) {
    companion object {
        fun defaultDimens() = StreamDimens(headerElevation = 4.dp)
    }
}

data class StreamShapes(val header: Shape)

/** What the chat screens may turn on; translation is the only setting the app hands in. */
data class ChatUiConfig(val translation: TranslationConfig = TranslationConfig())

data class TranslationConfig(val enabled: Boolean = false)

private val LocalColors = staticCompositionLocalOf { StreamColors.defaultDarkColors() }
private val LocalTypography = staticCompositionLocalOf { StreamTypography.defaultTypography() }
private val LocalDimens = staticCompositionLocalOf { StreamDimens.defaultDimens() }
private val LocalShapes = staticCompositionLocalOf { StreamShapes(RoundedCornerShape(0.dp)) }
private val LocalComponentFactory = staticCompositionLocalOf<ChatComponentFactory> { object : ChatComponentFactory {} }

@Composable
fun ChatTheme(
    isInDarkMode: Boolean = true,
    colors: StreamColors = StreamColors.defaultDarkColors(),
    typography: StreamTypography = StreamTypography.defaultTypography(),
    componentFactory: ChatComponentFactory = object : ChatComponentFactory {},
    dimens: StreamDimens = StreamDimens.defaultDimens(),
    autoTranslationEnabled: Boolean = false,
    config: ChatUiConfig = ChatUiConfig(),
    content: @Composable () -> Unit,
) {
    // isInDarkMode, autoTranslationEnabled and config are ignored, and no shapes are provided, so
    // ChatTheme.shapes always gives the square default. The SDK's ChatTheme picks light or dark
    // colours from isInDarkMode, which defaults to the system setting.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalDimens provides dimens,
        LocalComponentFactory provides componentFactory,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors @Composable get() = LocalColors.current
    val typography: StreamTypography @Composable get() = LocalTypography.current
    val dimens: StreamDimens @Composable get() = LocalDimens.current
    val shapes: StreamShapes @Composable get() = LocalShapes.current
    val componentFactory: ChatComponentFactory @Composable get() = LocalComponentFactory.current
}

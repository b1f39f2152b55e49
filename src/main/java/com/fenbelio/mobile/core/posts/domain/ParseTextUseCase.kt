/*
 * Turns plain text into an AnnotatedString in which each regex match is underlined in the given
 * colour and wrapped in a string annotation. Text between matches is copied unstyled. The first
 * character of a match picks its tag: '#' gives a numeric or alphanumeric hashtag, '@' a mention,
 * and anything else a web link.
 */
package com.fenbelio.mobile.core.posts.domain

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

private const val AT_CHAR = '@'
private const val HASH_CHAR = '#'

class ParseTextUseCase {

    operator fun invoke(text: String, linkColor: Color): AnnotatedString {
        val regex = "".toRegex()
        val spanStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)

        return buildAnnotatedString {
            // Marks the start of text not yet appended, so each gap is copied exactly once.
            var lastIndex = 0

            // Matches arrive in order without overlap. If lastIndex is 0 and a match spans 3..4,
            // characters 0..2 are appended plainly first.
            regex.findAll(text).toList().forEach { matchResult ->
                if (matchResult.range.first > lastIndex) {
                    append(text.substring(lastIndex, matchResult.range.first))
                }

                val matchedText = matchResult.value
                when {
                    matchedText.startsWith(HASH_CHAR) -> {
                        // A lone '#' leaves an empty substring, for which all() is true, so it is
                        // tagged numeric.
                        if (matchedText.substring(1).all { it.isDigit() }) {
                            // numeric hashtag
                            pushStringAnnotation(tag = "numeric_hashtag", annotation = matchedText.trimStart(*charArrayOf()))
                            withStyle(spanStyle) {
                                append(matchedText)
                            }
                            // Closes the annotation pushed above; without it, all later text would
                            // fall inside the annotation.
                            pop()
                        } else {
                            pushStringAnnotation(tag = "alphanumeric_hashtag", annotation = matchedText.trimStart(*charArrayOf()))
                            withStyle(spanStyle) {
                                append(matchedText)
                            }
                            pop()
                        }
                    }
                    matchedText.startsWith(AT_CHAR) -> {
                        pushStringAnnotation(tag = "mention", annotation = matchedText.trimStart(*charArrayOf()))
                        withStyle(spanStyle) {
                            append(matchedText)
                        }
                        pop()
                    }
                    else -> {
                        // web link
                        val link = if (matchedText.startsWith("http")) matchedText else "https://".plus(matchedText)
                        pushStringAnnotation(tag = "web_link", annotation = link)
                        withStyle(spanStyle) {
                            append(matchedText)
                        }
                        pop()
                    }
                }

                // range.last is inclusive, so a match at 3..4 moves lastIndex to 5.
                lastIndex = matchResult.range.last + 1
            }

            // Appends the tail after the last match, or the whole text when nothing matched.
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }
    }
}

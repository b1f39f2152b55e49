/*
 * TextView extensions that turn plain text into clickable links. The first linkify places
 * ClickableSpans over given phrases in a SpannableStringBuilder, and each span calls a listener or
 * opens WebViewActivity. The second builds ImgurLink patterns for the requested link types and
 * hands them to LinkBuilder. Before that, its web links are expanded by createWebLinks into one
 * literal link per URL found, with trailing punctuation trimmed. Both install LinkMovementMethod,
 * because spans only receive taps with it; setLinkifiedTextOrHide wraps the second linkify and
 * sets visibility.
 */
package com.fenbelio.mobile.common.kotlin

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.ImgurLink
import com.fenbelio.mobile.util.ImgurLink.LinkType
import com.fenbelio.mobile.util.TagUtils
import com.fenbelio.mobile.util.TextViewUtils
import com.fenbelio.mobile.util.ViewUtils
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import com.klinker.android.link_builder.Link as TextLink
import com.klinker.android.link_builder.LinkBuilder

/**
 * Characters createWebLinks checks when trimming the end of a URL: quotes are dropped only when
 * unbalanced, and closing brackets only when they outnumber their openers.
 */
private const val CHAR_DOUBLEQUOTED = '"'
private const val CHAR_SINGLEQUOTED = '\''

private const val CHAR_OPENING_BRACKET = '('
private const val CHAR_OPENING_CURLY_BRACKET = '{'
private const val CHAR_OPENING_SQUARE_BRACKET = '['
private const val CHAR_CLOSING_BRACKET = ')'
private const val CHAR_CLOSING_CURLY_BRACKET = '}'
private const val CHAR_CLOSING_SQUARE_BRACKET = ']'

/**
 * Matches one whitespace character, so consecutive spaces yield empty words, which createWebLinks
 * skips.
 */
private val REGEX_WHITESPACE = "\\s".toRegex()

/**
 * Method for linking clickable text with associated actions.
 *
 * @param text the full text with links embedded
 * @param linkAndActions the pairs of clickableText -> url
 * @param colorId the color resource integer of the link
 * @param isUnderlined flag if link wants underline style (default = true)
 */
fun TextView.linkify(
  text: String,
  linkAndActions: List<Pair<String, String>>?,
  @ColorRes colorId: Int,
  isUnderlined: Boolean = true,
  spanListener: ((text: String, url: String) -> Unit)? = null
) {
  // No links to add
  if (linkAndActions.isNullOrEmpty()) {
    // The text is set without any links.
    setText(text)
    // Returns before the movement method is set, so the view gets no link handling.
    return
  }

  // Sorting puts equal phrases next to each other, which the lastLinked check below relies on; for
  // example "here", "Here", "here" sorts to "Here", "here", "here".
  val sortedLinkAndActions = linkAndActions.sortedWith(Comparator { linkAndAction1, linkAndAction2 ->
    // Sort using case insensitive comparison first and then case sensitive comparison if "equal"
    val caseInsensitiveCompare = String.CASE_INSENSITIVE_ORDER.compare(linkAndAction1.first, linkAndAction2.first)
    if (caseInsensitiveCompare == 0) { // Strings are "equal"
      linkAndAction1.first.compareTo(linkAndAction2.first)
    } else {
      caseInsensitiveCompare
    }
  })

  // Format the textview to makes textView support different color ClickableSpan
  val spannable = SpannableStringBuilder(text)
  // Resolved once and captured by every span.
  val linkColor = ContextCompat.getColor(context, colorId)
  // Holds the phrase linked in the previous iteration.
  var lastLinked: String? = null // Used to track if two link map to the same link
  sortedLinkAndActions.forEach { (clickableText, url) ->
    if (url.isNotEmpty() && clickableText.isNotEmpty()) {
      // The search is case-sensitive and finds the first occurrence only.
      var foundTagIndex = text.indexOf(clickableText)
      if (foundTagIndex >= 0) {
        // A phrase equal to the one just linked is searched again after its first occurrence, so
        // two equal entries link two separate places in the text.
        if (clickableText == lastLinked) {
          foundTagIndex = text.indexOf(clickableText, startIndex = foundTagIndex + 1)

          // Unable to find a second index of clickableText
          if (foundTagIndex == -1) {
            return@forEach
          }
        }

        // INCLUSIVE_EXCLUSIVE covers [start, start + length); text inserted at the start grows the
        // span, but text inserted at the end does not.
        spannable.setSpan(object : ClickableSpan() {
          override fun onClick(textView: View) {
            if (spanListener != null) {
              spanListener.invoke(clickableText, url)
            } else {
              WebViewActivity.startWebView(Uri.parse(url))
            }
          }

          // Applies the color, fake bold and optional underline each time the span is drawn.
          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isFakeBoldText = true
            ds.isUnderlineText = isUnderlined

          }
        }, foundTagIndex, foundTagIndex + clickableText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Set only when a span was actually added, so a phrase that is skipped does not count as
        // linked.
        lastLinked = clickableText
      }
    }
  }
  // Without LinkMovementMethod the ClickableSpans draw but ignore taps.
  setText(spannable)
  isClickable = true
  movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Method for attaching Imgur type text views to make text clickable and to handle different types of URLs.
 *
 * @param text the full text to add links to.
 * @param linkColor the text color integer of the link.
 * @param supportedLinkTypes the type of link to add.
 */
@Deprecated(
  "Prefer to use LinkedText and LinkClickActionHandler when using compose. This class is kept for compatibility with existing code."
)
fun TextView.linkify(
  text: String,
  @ColorRes linkColor: Int = ResourceConstants.getCommentLinkColor(),
  isBold: Boolean = false,
  isUnderlined: Boolean = true,
  supportedLinkTypes: List<LinkType>? = null,
  presenter: ImgurLink.Presenter? = null,
  imgurUrlClickListener: (() -> Unit)? = null
) {
  // With empty text the view is left untouched and keeps any earlier text.
  if (text.isNotEmpty()) {
    setText(text)
    movementMethod = LinkMovementMethod.getInstance()
    // A null list falls back to Web, Username and Hashtag, so ImageNumber links appear only when
    // asked for.
    val types = supportedLinkTypes ?: DEFAULT_LINKIFY_TYPES
    val links = mutableListOf<TextLink>()
    // Web matches are pre-resolved into literal-text links by createWebLinks so trailing
    // punctuation can be trimmed; only this type receives imgurUrlClickListener.
    if (types.contains(LinkType.Web)) {
      links.addAll(
        createWebLinks(
          text,
          ImgurLink(
            TextViewUtils.WEB_URL_PATTERN,
            this,
            presenter,
            imgurUrlClickListener?.let { fxn -> { fxn() } }
          )
            .setTextColor(linkColor)
            .setBold(isBold)
            .setUnderlined(isUnderlined)
            .link!!
        )
      )
    }
    // The remaining types pass their pattern link straight to LinkBuilder without trimming.
    if (types.contains(LinkType.Username)) {
      links += ImgurLink(TextViewUtils.USERNAME_PATTERN, this, presenter, null)
        .setTextColor(linkColor)
        .setBold(isBold)
        .setUnderlined(isUnderlined)
        .link!!
    }
    if (types.contains(LinkType.ImageNumber)) {
      links += ImgurLink(TextViewUtils.IMAGE_NUMBER_PATTERN, this, presenter, null)
        .setTextColor(linkColor)
        .setBold(isBold)
        .setUnderlined(isUnderlined)
        .link!!
    }
    if (types.contains(LinkType.Hashtag)) {
      links += ImgurLink(TagUtils.HASHTAG_PATTERN_READ, this, presenter, null)
        .setTextColor(linkColor)
        .setBold(isBold)
        .setUnderlined(isUnderlined)
        .link!!
    }
    // All collected links are applied in one pass onto the text set above.
    LinkBuilder.on(this)
      .addLinks(links)
      .build()
  }
}

@VisibleForTesting
fun createWebLinks(initialText: CharSequence, webLink: TextLink): List<TextLink> {
  // Each whitespace-separated word is matched on its own, so a URL can never span a space.
  val splitStrings: Array<String> = initialText.toString().splitToWords()
  val links = mutableListOf<TextLink>()
  val pattern = webLink.pattern
  if (pattern != null) {
    var text: CharSequence
    for (string in splitStrings) {
      text = string.trim()
      if (text.isEmpty()) {
        continue
      }
      // Matching runs on a lowercased copy, and the match is then found in the original word
      // without regard to case.
      val matcher = pattern.matcher(text.lowercase(Locale.getDefault()))
      while (matcher.find()) {
        var linkMatch = matcher.group()!!
        var linkStringStart = text.indexOf(linkMatch, ignoreCase = true)
        // Lowercasing can change characters, so the match may be missing from the original; this
        // is logged, and the start falls back to 0.
        if (linkStringStart == -1) {
          // The match was not found in the text it was taken from, so catch + log.
          val ex = StringIndexOutOfBoundsException(
            "linkMatch=$linkMatch\ntext=$text\ninitialText=$initialText"
          )
          CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex)
        }
        linkStringStart = max(linkStringStart, 0)
        // Keeps everything from the match start to the end of the word, not just the matched part.
        text = text.subSequence(linkStringStart, text.length)
        val trailingPattern = Pattern.compile("[^A-Za-z0-9/]")
        // Strips trailing characters that are not a letter, digit or '/'. The length > 1 guard
        // stops the text from being emptied, which would make text[text.length - 1] throw.
        var trailing = text[text.length - 1]
        var trailingMatch = trailingPattern.matcher(trailing.toString())
        while (trailingMatch.matches() && text.length > 1) {
          when (trailing) {
            CHAR_DOUBLEQUOTED, CHAR_SINGLEQUOTED -> {
              var max = 0
              for (i in 0 until text.length) {
                if (text[i] == trailing) {
                  max++
                }
              }
              if (max % 2 != 0) {
                text = text.subSequence(0, text.length - 1)
              } else {
                break
              }
            }
            CHAR_CLOSING_BRACKET -> {
              var max = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_CLOSING_BRACKET) {
                  max++
                }
              }
              var min = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_OPENING_BRACKET) {
                  min++
                }
              }
              if (max > min) {
                text = text.subSequence(0, text.length - 1)
              } else {
                break
              }
            }
            CHAR_CLOSING_CURLY_BRACKET -> {
              var max = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_CLOSING_CURLY_BRACKET) {
                  max++
                }
              }
              var min = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_OPENING_CURLY_BRACKET) {
                  min++
                }
              }
              if (max > min) {
                text = text.subSequence(0, text.length - 1)
              } else {
                break
              }
            }
            CHAR_CLOSING_SQUARE_BRACKET -> {
              var max = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_CLOSING_SQUARE_BRACKET) {
                  max++
                }
              }
              var min = 0
              for (i in 0 until text.length) {
                if (text[i] == CHAR_OPENING_SQUARE_BRACKET) {
                  min++
                }
              }
              if (max > min) {
                text = text.subSequence(0, text.length - 1)
              } else {
                break
              }
            }
            else -> text = text.subSequence(0, text.length - 1)
          }
          trailing = text[text.length - 1]
          trailingMatch = trailingPattern.matcher(trailing.toString())
        }
        // Text that TextViewUtils.isFilenameLink accepts is not linked.
        if (!TextViewUtils.isFilenameLink(text.toString())) {
          // Copies the shared style and click handling but pins the link to this exact string.
          links += TextLink(webLink).setText(text.toString())
        }
      }
    }
  }
  return links
}

/**
 * A null text is not applied and the view is hidden; a blank text is linkified but still hidden,
 * and an empty one is neither set nor shown.
 */
fun TextView.setLinkifiedTextOrHide(text: String?, imgurUrlClickListener: (() -> Unit)?) {
  text?.let {
    linkify(
      text = text,
      supportedLinkTypes = DEFAULT_LINKIFY_TYPES,
      imgurUrlClickListener = imgurUrlClickListener
    )
  }

  ViewUtils.setVisibleOrGone(this, text?.isNotBlank() ?: false)
}

/**
 * The defaults used when no types are given.
 */
private val DEFAULT_LINKIFY_TYPES = listOf(LinkType.Web, LinkType.Username, LinkType.Hashtag)

/**
 * Splits on single whitespace characters, so the array can contain empty strings.
 */
@VisibleForTesting
fun String.splitToWords(): Array<String> = split(REGEX_WHITESPACE).toTypedArray()

/*
 * Renders text in which chosen substrings are colored as links and tagged with a "URL" annotation
 * holding that substring. A tap finds the annotation at the tapped character offset, matches its
 * text against two string resources to pick a document address, opens it with an ACTION_VIEW
 * intent and then passes the tagged text to onClick.
 */
package cz.calvalor.pef.smartpef.compose.components

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R

/**
 * Each entry of hyperlinks must appear verbatim in fullText, because its position comes from a
 * text search rather than being passed in.
 */
@Composable
fun HyperLinkInTextBlock(
    modifier: Modifier = Modifier,
    fullText: String,
    onClick: (url: String) -> Unit,
    linkTextFontWeight: FontWeight = FontWeight.Normal,
    linkTextDecoration: TextDecoration = TextDecoration.None,
    hyperlinks: List<String>
) {
    val context = LocalContext.current

    // The tapped annotation text is compared with this value, so a hyperlink entry equal to this
    // resource opens the privacy policy document.
    val privacyPolicyUrl = stringResource(R.string.absolvents_privacy_policy_uri_part)

    val termsUrl = stringResource(R.string.absolvents_terms_uri_part)

    val annotatedString = buildAnnotatedString {
        append(fullText)

        // Sets the base style over the whole text; link styles added afterwards override color,
        // weight and decoration on their own ranges.
        addStyle(
            style = SpanStyle(
                color = colorResource(R.color.textAlt),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            ),
            start = 0,
            end = fullText.length
        )

        for (i in hyperlinks.indices) {

            // Only the first occurrence is marked, so a link text that repeats stays plain after
            // its first use. For example, "Terms" at index 10 gives the range 10 until 15.
            val start = fullText.indexOf(hyperlinks[i])
            val end = start + hyperlinks[i].length

            addStyle(
                style = SpanStyle(
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 14.sp,
                    fontWeight = linkTextFontWeight,
                    textDecoration = linkTextDecoration,
                ),
                start = start,
                end = end
            )
            addStringAnnotation(
                tag = "URL",
                annotation = hyperlinks[i],
                start = start,
                end = end
            )
        }
    }

    // it is the tapped character offset; a tap outside every link finds no annotation, and nothing
    // happens.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = {
            annotatedString
                .getStringAnnotations("URL", it, it)
                .firstOrNull()
                ?.let { stringAnnotation ->
                    val intent = when (stringAnnotation.item) {
                        privacyPolicyUrl -> Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://graduates.example/PrivacyPolicyGraduates.pdf")
                        )

                        termsUrl -> Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://graduates.example/TermsAndConditionsGraduates.pdf")
                        )

                        else -> Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://graduates.example/PrivacyPolicyGraduates.pdf")
                        )
                    }
                    // The activity is started before onClick, so the callback runs after the
                    // launch request.
                    ContextCompat.startActivity(context, intent, null)
                    onClick(stringAnnotation.item)
                }
        }
    )
}

/*
 * Turns a markdown string into one styled AnnotatedString and shows it. The commonmark parser
 * builds a node tree, which appendChildren and appendNode walk depth-first. Inline nodes become
 * span styles, and block nodes become text followed by separators that endBlock chooses. Each link
 * carries a string annotation with its destination, which the click handler finds by character
 * offset.
 */
package cz.calvalor.pef.smartpef.compose.utils.markdown

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MDText
import org.commonmark.parser.Parser

/**
 * The builder writes link destinations under this tag and the click handler reads them back by it,
 * so both sides must use the same value.
 */
private const val LINK_TAG = "link"

/**
 * Shows markdown text: paragraphs, headings, bullet and numbered lists, emphasis, code and links.
 * Tapping a link calls onLinkClick with its destination. As a preview the text is cut to three
 * lines and its links don't react, so a tap reaches the surrounding card.
 */
@Composable
fun MDDocument(
    text: String,
    isPreview: Boolean = false,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit = {}
) {
    val linkColor = AppTheme.colors.textAccentPositive
    // The link colour is a remember key because it is built into the spans; without it, a theme
    // change would keep the old colour.
    val document = remember(text, linkColor) { markdownToAnnotatedString(text, linkColor) }
    val style = AppTheme.typography.body2.copy(color = AppTheme.colors.textNormal)

    if (isPreview) {
        Text(
            text = document,
            modifier = modifier,
            style = style,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    } else {
        // A tap looks for a link annotation that covers the tapped offset; taps outside links find
        // none and do nothing.
        ClickableText(
            text = document,
            modifier = modifier,
            style = style,
            onClick = { offset ->
                document.getStringAnnotations(tag = LINK_TAG, start = offset, end = offset)
                    .firstOrNull()
                    ?.let { onLinkClick(it.item) }
            }
        )
    }
}

private fun markdownToAnnotatedString(markdown: String, linkColor: Color): AnnotatedString =
    buildAnnotatedString {
        // The parser has no extensions, so only core CommonMark syntax is recognised. The root
        // document node adds nothing itself, only its children.
        appendChildren(Parser.builder().build().parse(markdown), linkColor)
    }

private fun AnnotatedString.Builder.appendChildren(node: Node, linkColor: Color) {
    var child = node.firstChild
    while (child != null) {
        appendNode(child, linkColor)
        child = child.next
    }
}

private fun AnnotatedString.Builder.appendNode(node: Node, linkColor: Color) {
    // Nodes not matched below add their children's text with no extra styling.
    when (node) {
        is MDText -> append(node.literal)
        is Code -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(node.literal) }
        is Emphasis -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendChildren(node, linkColor) }
        is StrongEmphasis -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendChildren(node, linkColor) }
        is Link -> {
            // Pushing before the link text and popping after it makes the annotation cover exactly
            // the visible link text, so any offset inside it maps to node.destination.
            pushStringAnnotation(tag = LINK_TAG, annotation = node.destination)
            withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) {
                appendChildren(node, linkColor)
            }
            pop()
        }
        is SoftLineBreak -> append(' ')
        is HardLineBreak -> append('\n')
        is Heading -> {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendChildren(node, linkColor) }
            endBlock(node)
        }
        is Paragraph -> {
            appendChildren(node, linkColor)
            endBlock(node)
        }
        is FencedCodeBlock -> {
            // trimEnd drops the trailing newline the parser keeps in code literals, so only
            // endBlock decides the spacing.
            withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(node.literal.trimEnd()) }
            endBlock(node)
        }
        is IndentedCodeBlock -> {
            withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(node.literal.trimEnd()) }
            endBlock(node)
        }
        is BulletList, is OrderedList -> {
            appendChildren(node, linkColor)
            endBlock(node)
        }
        is ListItem -> {
            // The marker goes before the item's children, usually a Paragraph that endBlock then
            // ends with a single line break.
            append(listMarker(node))
            appendChildren(node, linkColor)
        }
        else -> appendChildren(node, linkColor)
    }
}

/**
 * Blocks are parted by an empty line, items of a list and blocks inside an item by a line break.
 */
private fun AnnotatedString.Builder.endBlock(node: Node) {
    // A last sibling gets no separator, except that the last block inside a list item still breaks
    // the line when another item follows. For example, item 1's only paragraph in a two-item list
    // gets "\n".
    if (node.next == null) {
        if (node.parent is ListItem && node.parent.next != null) append('\n')
        return
    }
    // For example, a top-level paragraph followed by a heading gets "\n\n", and so does a list
    // followed by a paragraph, since the list's parent is the document.
    append(if (node.parent is ListItem || node is ListItem) "\n" else "\n\n")
}

/**
 * "• " in a bullet list; in a numbered list the item's number counted from the list's start.
 */
private fun listMarker(item: ListItem): String {
    val list = item.parent
    if (list !is OrderedList) return "• "
    // A list with no stated start number is numbered from 1.
    var number = list.markerStartNumber ?: 1
    // Each earlier sibling adds one. In a list starting at 3, the third item passes two siblings
    // and gets "5. ".
    var previous = item.previous
    while (previous != null) {
        number++
        previous = previous.previous
    }
    return "$number. "
}

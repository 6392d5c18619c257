/*
 * Draws the rule-acceptance row: a sentence with an underlined, coloured span, and a check box
 * beside it. In the first overload the span runs from linkStartIndex to linkEndIndex, cut at the
 * text's end, and a tap anywhere on the sentence calls onButtonClicked. The check box shows the
 * caller's isRuleAccepted and reports taps through onCheckRuleStateChanged. The second overload
 * maps its names onto the first with the whole description as the span, and its linkTitleColor
 * becomes the check box's checked colour.
 */
package mobile.module.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import mobile.module.compose.util.clickableWithoutInteraction

/**
 * The rules' check box with its sentence; the characters from linkStartIndex to linkEndIndex are
 * the link (in textColor) that opens the rules.
 */
@Composable
fun JCAcceptRules(
    modifier: Modifier = Modifier,
    acceptRulesDescription: String,
    buttonClickedColor: Color,
    textColor: Color,
    linkStartIndex: Int,
    linkEndIndex: Int,
    isRuleAccepted: Boolean,
    onCheckRuleStateChanged: (Boolean) -> Unit,
    onButtonClicked: () -> Unit,
) {
    // end is cut at the text's length and the start is cut at end. For a 20-character text,
    // indices 15 and 40 underline 15 to 20, while 25 and 40 give an empty span at 20.
    val end = linkEndIndex.coerceAtMost(acceptRulesDescription.length)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = buildAnnotatedString {
                append(acceptRulesDescription)
                addStyle(SpanStyle(color = textColor, textDecoration = TextDecoration.Underline), linkStartIndex.coerceAtMost(end), end)
            },
            modifier = Modifier.weight(1f).clickableWithoutInteraction { onButtonClicked() },
        )
        // The test tag "acceptRules" lets tests find the check box. Its checked colour comes from
        // buttonClickedColor, not textColor.
        Checkbox(
            checked = isRuleAccepted,
            onCheckedChange = onCheckRuleStateChanged,
            modifier = Modifier.testTag("acceptRules"),
            colors = CheckboxDefaults.colors(checkedColor = buttonClickedColor),
        )
    }
}

/**
 * The same, in the form the open deposit request calls it: the rules' text (a tap shows them) and
 * the check box.
 */
@Composable
fun JCAcceptRules(
    modifier: Modifier = Modifier,
    description: String,
    descriptionColor: Color,
    showMoreClicked: () -> Unit,
    linkTitleColor: Color,
    minLinesCount: Int,
    maxLinesCount: Int,
    isRulesAccepted: Boolean,
    onAcceptRuleClicked: (Boolean) -> Unit,
) = JCAcceptRules(
    modifier = modifier, acceptRulesDescription = description, buttonClickedColor = linkTitleColor, textColor = descriptionColor,
    linkStartIndex = 0, linkEndIndex = description.length, isRuleAccepted = isRulesAccepted, onCheckRuleStateChanged = onAcceptRuleClicked,
    onButtonClicked = showMoreClicked,
)

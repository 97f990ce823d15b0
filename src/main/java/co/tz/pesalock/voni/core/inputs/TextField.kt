/*
 * Wraps Material 3's OutlinedTextField in a Column and draws the optional label as a separate Text
 * above the field, not inside its outline. One remembered interaction source is handed to the
 * field, and the focus state read from it picks the active or inactive colour for the label and
 * the typed text. The placeholder defaults to the hint string, or an empty string when the hint is
 * null. The maxLines default follows singleLine: 1 when it is true, otherwise Int.MAX_VALUE.
 */
package co.tz.pesalock.voni.core.inputs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Default values may read earlier parameters, so the placeholder default uses hint and colors, and
 * maxLines uses singleLine. Passing an explicit placeholder replaces the hint text entirely.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    minLines: Int = 1,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    label: String? = null,
    isError: Boolean = false,
    colors: TextFieldColors = TextFieldColors(),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    leadIcon: @Composable (() -> Unit)? = null,
    trailIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = false,
    supportingText: @Composable (() -> Unit)? = null,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    modifier: Modifier = Modifier,
    placeholder: @Composable (() -> Unit)? = {
        Text(
            text = hint ?: "",
            color = colors.hint.inActive,
            fontSize = 13.sp,
        )
    },
    shape: Shape = RoundedCornerShape(8.dp)
) {

    // The caller's modifier sizes this Column, not the field. The field fills the Column's width,
    // and the label and field are 8dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps one source across recompositions, so focus tracking stays tied to the
        // field below.
        val interactionSource = remember { MutableInteractionSource() }
        // isFocused becomes true when the field gains focus and false when it loses it, and each
        // change recomposes the label and text colours.
        val isFocused by interactionSource.collectIsFocusedAsState()

        // With a null label only the field is placed, so no 8dp gap appears above it.
        if (label != null) {
            Text(
                text = label,
                color = if (isFocused) colors.label.active else colors.label.inActive,
                fontSize = 14.sp,
            )
        }

        // label is null because the label is drawn outside the field. The container colour is the
        // same whether focused or not. Error-state colours are not overridden, so isError uses the
        // library defaults.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            readOnly = readOnly,
            textStyle = TextStyle(
                color = if (isFocused) colors.text.active else colors.text.inActive,
                fontSize = 14.sp
            ),
            enabled = enabled,
            label = null,
            placeholder = placeholder,
            leadingIcon = leadIcon,
            trailingIcon = trailIcon,
            prefix = prefix,
            suffix = suffix,
            supportingText = supportingText,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            shape = shape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.text.active,
                unfocusedTextColor = colors.text.inActive,
                focusedContainerColor = colors.container.inActive,
                unfocusedContainerColor = colors.container.inActive,
                focusedBorderColor = colors.border.active,
                unfocusedBorderColor = colors.border.inActive,
            )
        )
    }
}

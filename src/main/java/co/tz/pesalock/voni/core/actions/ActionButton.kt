/*
 * Draws a rounded Material 3 button with a centred, semi-bold label. The caller's click handler is
 * wired to both the button and the label, and ActionButtonColors supplies all four colour slots.
 */
package co.tz.pesalock.voni.core.actions

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ActionButton(
    modifier: Modifier,
    value: String,
    onClick: () -> Unit = {},
    colors: ActionButtonColors = ActionButtonColors(),
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.containerColor,
            contentColor = colors.contentColor,
            disabledContainerColor = colors.disabledContainerColor,
            disabledContentColor = colors.disabledContentColor,
        ),
    ) {
        Text(
            text = value,
            modifier = Modifier
                .onClick(onClick)
                .wrapContentSize(Alignment.Center)
                .align(Alignment.CenterVertically),
            style = TextStyle(
                color = colors.contentColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        )
    }
}

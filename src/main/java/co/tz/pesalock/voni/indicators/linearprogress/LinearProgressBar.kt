/*
 * Draws a rounded progress bar on a Canvas: a full-size background, a fill proportional to
 * progress over total, then each level's label via drawLevelLabel. Levels are drawn last, so their
 * labels sit on top of the fill.
 */
package co.tz.pesalock.voni.indicators.linearprogress

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.rememberTextMeasurer

@Composable
fun LabeledLinearProgress(
    progress: Float,
    total: Float,
    levels: List<ProgressLevel>,
    modifier: Modifier = Modifier,
    config: ProgressConfig = ProgressDefaults.defaultConfig(),
) {
    // Kept across recompositions and shared by every level label.
    val textMeasurer = rememberTextMeasurer()

    Canvas(modifier = modifier) {
        val progressWidth = size.width
        val progressHeight = size.height
        val cornerRadius = config.cornerRadius.toPx()

        // Draw background
        drawRoundRect(
            color = config.backgroundColor,
            topLeft = Offset.Zero,
            size = Size(progressWidth, progressHeight),
            cornerRadius = CornerRadius(cornerRadius)
        )

        // Draw progress fill
        val progressPercentage = (progress / total).coerceIn(0f, 1f)
        // The fraction is clamped to 0..1, so progress 150 of total 100 fills the full width and
        // negative progress fills nothing.
        val fillWidth = progressPercentage * progressWidth

        // Skips the fill at zero width.
        if (fillWidth > 0) {
            drawRoundRect(
                color = config.progressColor,
                topLeft = Offset.Zero,
                size = Size(fillWidth, progressHeight),
                cornerRadius = CornerRadius(cornerRadius)
            )
        }

        // Draw level markers and labels
        levels.forEach { level ->
            val levelPercentage = (level.value / total).coerceIn(0f, 1f)
            // Levels use the same clamping, so a level above total sits at the right edge.
            val levelPosition = levelPercentage * progressWidth

            // Achievement compares raw values, so progress 40 counts a level at exactly 40 as
            // achieved.
            drawLevelLabel(
                textMeasurer = textMeasurer,
                level = level,
                position = levelPosition,
                progressHeight = progressHeight,
                config = config,
                isAchieved = progress >= level.value
            )
        }
    }
}

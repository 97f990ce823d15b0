/*
 * Supplies a ready-made ProgressConfig whose every field has a default, so a caller names only the
 * arguments it wants to change, for example defaultConfig(progressColor = Color.Blue), and keeps
 * the grey track, 8 dp corners and 2 dp markers.
 */
package co.tz.pesalock.voni.indicators.linearprogress

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Factory object for creating a progress bar configuration with default values.
 *
 * @see ProgressConfig
 */
object ProgressDefaults {
    @Composable
    fun defaultConfig(
        backgroundColor: Color = Color(0xFFE0E0E0),
        progressColor: Color = Color(0xFF4CAF50),
        achievedLabelColor: Color = Color.White,
        unachievedLabelColor: Color = Color.DarkGray,
        achievedMarkerColor: Color = Color.White.copy(alpha = 0.7f),
        unachievedMarkerColor: Color = Color.Gray,
        labelTextStyle: TextStyle = TextStyle(
            fontSize = 12.sp
        ),
        cornerRadius: Dp = 8.dp,
        showMarkers: Boolean = true,
        markerWidth: Dp = 2.dp
    ): ProgressConfig {
        // Each parameter maps to the same-named field without checks, so values such as a zero
        // markerWidth pass through unchanged.
        return ProgressConfig(
            backgroundColor = backgroundColor,
            progressColor = progressColor,
            achievedLabelColor = achievedLabelColor,
            unachievedLabelColor = unachievedLabelColor,
            achievedMarkerColor = achievedMarkerColor,
            unachievedMarkerColor = unachievedMarkerColor,
            labelTextStyle = labelTextStyle,
            cornerRadius = cornerRadius,
            showMarkers = showMarkers,
            markerWidth = markerWidth
        )
    }
}

package co.tz.pesalock.voni.indicators.linearprogress

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Configuration for customizing the appearance of the linear progress bar.
 * 
 * Allows control over the visual aspects of the progress indicator,
 * including colors, text styles and markers.
 *
 * @property backgroundColor Background color of the progress bar track
 * @property progressColor Main color of the progress fill
 * @property achievedLabelColor Color for labels of achieved levels
 * @property unachievedLabelColor Color for labels of unachieved levels
 * @property achievedMarkerColor Color for markers of achieved levels
 * @property unachievedMarkerColor Color for markers of unachieved levels
 * @property labelTextStyle Text style for level labels
 * @property cornerRadius Corner radius of the progress bar
 * @property showMarkers Whether to show visual markers between levels
 * @property markerWidth Width of the visual markers
 * 
 * @see ProgressDefaults for the default configuration
 */
data class ProgressConfig(
    val backgroundColor: Color,
    val progressColor: Color,
    val achievedLabelColor: Color,
    val unachievedLabelColor: Color,
    val achievedMarkerColor: Color,
    val unachievedMarkerColor: Color,
    val labelTextStyle: TextStyle,
    val cornerRadius: Dp,
    val showMarkers: Boolean,
    val markerWidth: Dp
)

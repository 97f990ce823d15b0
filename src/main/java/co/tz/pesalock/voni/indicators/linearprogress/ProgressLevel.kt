package co.tz.pesalock.voni.indicators.linearprogress

/**
 * Represents a progress level with a percentage value and descriptive label.
 *
 * @property value Progress percentage where this level is positioned
 * @property label Descriptive text for the level (e.g., "Beginner", "Newbie")
 */
data class ProgressLevel(
    val value: Float,  // X value for the progress point (in percentage)
    val label: String  // Description for this progress point
)

package co.tz.pesalock.voni

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.abs

/** Draws the Compose view into a bitmap (captureToImage() times out under Robolectric). */
fun View.snapshot(): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

/**
 * True when a pixel of the rectangle, edges included, shows [color] at any coverage: anti-aliased
 * text on a transparent view keeps its colour, give or take the rounding of its alpha.
 */
fun Bitmap.shows(color: Color, left: Float, top: Float, right: Float = left, bottom: Float = top): Boolean {
    val want = color.toArgb()
    for (x in left.toInt()..right.toInt()) for (y in top.toInt()..bottom.toInt()) {
        val p = getPixel(x, y)
        if (p ushr 24 != 0 && (0..16 step 8).all { abs((p shr it and 255) - (want shr it and 255)) <= 8 }) return true
    }
    return false
}

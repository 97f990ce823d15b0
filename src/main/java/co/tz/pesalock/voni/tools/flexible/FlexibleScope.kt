/*
 * Abstracts weight-based sizing so the same layout code can run inside either a row or a column.
 */
package co.tz.pesalock.voni.tools.flexible

import androidx.compose.ui.Modifier

interface FlexibleScope {
    fun Modifier.flex(value: Float): Modifier
}

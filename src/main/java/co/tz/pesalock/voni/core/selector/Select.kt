/*
 * Selector builds a generic dropdown picker on Material 3's ExposedDropdownMenuBox. A
 * caller-supplied button shows the current item, and the menu lists every item through a
 * caller-supplied row. Only the open or closed state lives inside Selector. The chosen value
 * belongs to the caller, who gets each pick through onItemSelected and must pass it back as
 * selectedItem before the button changes. DefaultSelectorButton and DefaultDropdownItem draw a
 * read-only text field and a plain text row, each labelled by itemLabel and colored from
 * SelectorColors.
 */
package co.tz.pesalock.voni.core.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The default selectorButton and dropdownItem show each item's toString in SelectorDefaults' colors.
 */
@Composable
fun <T> Selector(
  items: List<T>,
  selectedItem: T,
  dropdownConfig: DropDownConfig = DropDownConfig(),
  onItemSelected: (T) -> Unit,
  modifier: Modifier = Modifier,
  selectorButton: @Composable (
    selectedItem: T,
    expanded: Boolean,
    modifier: Modifier,
  ) -> Unit = DefaultSelectorContent.selectorButton,
  dropdownItem: @Composable (item: T, onClick: () -> Unit) -> Unit = DefaultSelectorContent.dropdownItem,
) {
  // Starts closed and is remembered per call site, so it resets when Selector leaves the
  // composition.
  var expanded by remember { mutableStateOf(false) }

  ExposedDropdownMenuBox(
    expanded = expanded,
    onExpandedChange = { expanded = it },
    modifier = modifier,
  ) {
    // menuAnchor links the button to the menu for positioning and toggling, so a custom
    // selectorButton must apply the modifier it receives.
    selectorButton(selectedItem, expanded, Modifier.menuAnchor())

    // A non-null dropdownConfig.modifier replaces this default outright, which drops the width
    // matching and the containerColor background unless the caller adds them back.
    val menuModifier = dropdownConfig.modifier
      ?: Modifier
        .exposedDropdownSize()
        .background(dropdownConfig.containerColor)
    ExposedDropdownMenu(
      expanded = expanded,
      onDismissRequest = { expanded = false },
      modifier = Modifier.then(menuModifier),
    ) {
      // An empty list gives an open menu with no rows. Each click lambda is remembered, keyed on
      // onItemSelected and item, so rows keep a stable callback until either key changes.
      items.forEach { item ->
        val onClick =
          remember(onItemSelected, item) {
            {
              onItemSelected(item)
              // The menu closes after every pick, even when the current item is picked again.
              expanded = false
            }
          }

        dropdownItem(item, onClick)
      }
    }
  }
}

/**
 * The modifier here is Selector's menuAnchor, set on the outer Box, so the whole bordered area
 * acts as the anchor.
 */
@Composable
internal fun <T> DefaultSelectorButton(
  selectedItem: T,
  expanded: Boolean,
  modifier: Modifier = Modifier,
  itemLabel: (item: T) -> String,
  colors: SelectorColors = SelectorDefaults.defaultColors(),
) {
  Box(
    modifier =
      modifier.border(
        1.dp,
        colors.borderColor.inactive,
        shape = RoundedCornerShape(8.dp),
      ),
    contentAlignment = Alignment.TopStart,
  ) {
    // With readOnly and a no-op onValueChange, the field only shows itemLabel(selectedItem).
    // Transparent indicators leave the Box border as the only frame.
    TextField(
      value = itemLabel(selectedItem),
      onValueChange = {},
      modifier = Modifier.fillMaxWidth(),
      readOnly = true,
      trailingIcon = {
        ExposedDropdownMenuDefaults.TrailingIcon(
          expanded = expanded,
        )
      },
      colors =
        ExposedDropdownMenuDefaults.textFieldColors(
          focusedTextColor = colors.textColor.active,
          unfocusedTextColor = colors.textColor.inactive,
          focusedContainerColor = colors.containerColor.active,
          unfocusedContainerColor = colors.containerColor.inactive,
          focusedIndicatorColor = Color.Transparent,
          unfocusedIndicatorColor = Color.Transparent,
          disabledIndicatorColor = Color.Transparent,
          focusedTrailingIconColor = colors.trailingIconColor.active,
          unfocusedTrailingIconColor = colors.trailingIconColor.inactive,
        ),
    )
  }
}

/**
 * onClick is Selector's remembered lambda, so tapping a row reports the item and closes the menu.
 */
@Composable
internal fun <T> DefaultDropdownItem(
  item: T,
  onClick: () -> Unit,
  itemLabel: (item: T) -> String,
  colors: SelectorColors = SelectorDefaults.defaultColors(),
) {
  DropdownMenuItem(
    text = {
      Text(
        text = itemLabel(item),
        color = colors.itemTextColor.inactive,
      )
    },
    onClick = onClick,
  )
}

package app.selectionmode

/**
 * How a selection list picks: one item (a tap picks and closes) or several (checkboxes and apply).
 */
enum class SelectionMode { SINGLE, MULTIPLE }

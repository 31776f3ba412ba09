package app.events

/**
 * Hears the colour when a pick starts, on each change and when the pick ends.
 */
interface IndexListener {
    fun onPickStarted(color: Int)
    fun onColorChanged(color: Int)
    fun onPickFinished(color: Int)
}

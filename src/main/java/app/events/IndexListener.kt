package app.events

/**
 * Callback contract receiving an index for each of three events.
 */
interface IndexListener {
    fun onPickStarted(index: Int)
    fun onColorChanged(index: Int)
    fun onPickFinished(index: Int)
}

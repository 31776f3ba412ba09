package app.events

/**
 * Callback contract receiving an index for each of three events.
 */
interface IndexListener {
    fun onFirst(index: Int)
    fun onSecond(index: Int)
    fun onThird(index: Int)
}

package com.madrapps.pikolo.listeners;

import app.events.IndexListener;

/**
 * The colour picker's selection listener: it hears the colour when a pick starts, on each change
 * and when the pick ends.
 */
public abstract class SimpleColorSelectionListener implements IndexListener {
    /**
     * Subclasses implement all three, even when they need only one.
     */
    public abstract void onColorSelectionStart(int color);

    public abstract void onColorSelected(int color);

    public abstract void onColorSelectionEnd(int color);

    /**
     * Each call goes straight to its counterpart with the same colour.
     */
    @Override
    public void onPickStarted(int color) {
        onColorSelectionStart(color);
    }

    @Override
    public void onColorChanged(int color) {
        onColorSelected(color);
    }

    @Override
    public void onPickFinished(int color) {
        onColorSelectionEnd(color);
    }
}

package d.g.a.f;

import app.events.IndexListener;

/**
 * The colour picker's selection listener: a(int) hears the colour when a pick starts, b(int) each
 * change and c(int) the colour when the pick ends.
 */
public abstract class a_2 implements IndexListener {
    public abstract void a(int color);

    public abstract void b(int color);

    public abstract void c(int color);

    @Override
    public void onPickStarted(int color) {
        a(color);
    }

    @Override
    public void onColorChanged(int color) {
        b(color);
    }

    @Override
    public void onPickFinished(int color) {
        c(color);
    }
}

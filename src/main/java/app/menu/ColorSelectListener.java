package app.menu;

/**
 * Receives the position of the colour picked in a colour grid.
 */
public interface ColorSelectListener {
    void onColorSelected(int position);
}

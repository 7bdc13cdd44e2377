package app.menu;

/**
 * Marks the listener a task-row adapter hands its taps to (FragmentItemCallback).
 */
public interface MenuItemCallback {
}

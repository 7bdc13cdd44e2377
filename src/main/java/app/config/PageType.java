/*
 * Four constants, from TASK_MAIN_PAGE to MORE_SETTINGS_PAGE, one per page kind.
 */
package app.config;

public enum PageType {
    TASK_MAIN_PAGE,
    FAV_SETTINGS_PAGE,
    DEVICE_SETTINGS_PAGE,
    MORE_SETTINGS_PAGE
}

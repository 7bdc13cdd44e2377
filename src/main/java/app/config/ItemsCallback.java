/*
 * Callback with one method that receives a loaded list of items.
 */
package app.config;

import java.util.List;

public interface ItemsCallback {
    void onItemsLoaded(List items);
}

/*
 * Holds a fixed reference to one FavouriteView, set at construction.
 */
package app.favourite;

public final class FavouriteViewRef {
    public final FavouriteView view;

    public FavouriteViewRef(FavouriteView favouriteView) {
        this.view = favouriteView;
    }
}

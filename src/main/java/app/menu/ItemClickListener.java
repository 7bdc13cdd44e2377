package app.menu;

/**
 * Click target of a SettingAdapter cell; GridItemClick carries the panel it belongs to.
 */
public interface ItemClickListener {
}

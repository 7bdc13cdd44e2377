package app.config;

import java.util.ArrayList;

/**
 * The callers read items only so that this class is initialised before they go on; it holds no
 * data they use.
 */
public final class AppConstants {
    public static final ArrayList items = new ArrayList();
}

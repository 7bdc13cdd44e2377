package config;

import android.graphics.drawable.GradientDrawable;

import com.lorbedex.assistivetouch.ios.easytouch.extensions.ApplicationInfoModel;

import java.util.ArrayList;

/**
 * Static caches filled by TaskActions: the 32 colour gradients and the promoted "more apps" list.
 */
public final class TaskIcons {
    public static ArrayList<GradientDrawable> gradientDrawables = new ArrayList<>();
    public static ArrayList<ApplicationInfoModel> moreAppsList = new ArrayList<>();
}

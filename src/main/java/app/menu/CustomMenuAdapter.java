/*
 * Binds one of five row kinds to a RecyclerView, chosen once by the type field: app slots (0),
 * task slots (1), APK archive entries (2), app picker rows (3), and task picker rows (any other
 * value, including the 4 set by the Activity constructor). onCreateViewHolder inflates the layout
 * and holder for the type. onBindViewHolder casts the shared items list to the matching model,
 * ApkInfoModel or AppTaskModel, and fills the holder. App icons missing from a model are looked up
 * through PackageManager at bind time; only type 2 writes the found icon back into the model. The
 * host field is set from outside and read by the holders' click handlers.
 */
package app.menu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.assistive.tasks.TaskActions;
import app.config.AppConstants;

import com.bumptech.glide.Glide;
import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CustomMenuAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, held by reference rather than copied. Types 0 to 3 cast it to ArrayList, so it
     * must be one for them. Null entries are allowed for types 0, 1, 3 and the default type, where
     * they mark an empty slot.
     */
    public final List items;
    public final Context context;
    /**
     * Read by the click handlers: CustomMenuAppHolder casts it to FragmentHolder and
     * CustomMenuTaskHolder to MenuItemCallback; while it is null, taps on those rows do nothing.
     */
    public Object host;
    /**
     * Picks the branch in every switch and cannot change after construction.
     */
    public final int type;

    /**
     * Builds a task picker adapter: type 4 matches no case, so every switch takes its default
     * branch, binding AppTaskModel rows into AppItemClickViewHolder.
     */
    public CustomMenuAdapter(Activity activity, List list) {
        this.type = 4;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(list, "settingList");
        this.context = activity;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // Each numbered type casts to ArrayList; the count is the list size with null slots
        // included, for example three entries with one null give 3 rows.
        switch (this.type) {
            case 0:
                return ((ArrayList)this.items).size();
            case 1:
                return ((ArrayList)this.items).size();
            case 2:
                return ((ArrayList)this.items).size();
            case 3:
                return ((ArrayList)this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays as the label only in the default branch when the slot is null; a non-null task
        // replaces it with its name.
        String label = "None";
        switch (this.type) {
            // App slot with four states: a null entry shows only the add button, an ApkInfoModel
            // of type 1 keeps the slot's space with nothing visible, type 0 shows the app, and
            // type 2 collapses the slot.
            case 0: {
                CustomMenuAppHolder vh = (CustomMenuAppHolder)holder;
                Intrinsics.checkNotNullParameter(vh, "holder");
                ArrayList list = (ArrayList)this.items;
                Object item = list.get(position);
                View appLayout = vh.appLayout;
                ImageView addView = vh.addView;
                ImageView backView = vh.backView;
                // A null slot shows the add button. INVISIBLE keeps the slot's space, so the grid
                // does not reflow.
                if (item == null) {
                    backView.setVisibility(View.GONE);
                    addView.setVisibility(View.VISIBLE);
                    appLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Type 1 returns early so the type 0 and type 2 checks below are skipped.
                    if (list.get(position) != null) {
                        ApkInfoModel model = (ApkInfoModel)list.get(position);
                        if (model != null && model.type == 1) {
                            appLayout.setVisibility(View.INVISIBLE);
                            backView.setVisibility(View.GONE);
                            addView.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }

                    // Type 0 is an installed app: the model's own icon is used if present,
                    // otherwise one is looked up by package name.
                    if (list.get(position) != null) {
                        ApkInfoModel model = (ApkInfoModel)list.get(position);
                        if (model != null && model.type == 0) {
                            appLayout.setVisibility(View.VISIBLE);
                            backView.setVisibility(View.GONE);
                            addView.setVisibility(View.INVISIBLE);
                            ApkInfoModel iconModel = (ApkInfoModel)list.get(position);
                            Drawable icon = iconModel != null ? iconModel.icon : null;
                            // The looked-up icon is not stored back in the model, so the lookup
                            // runs again on each bind of this slot.
                            if (icon == null) {
                                ApkInfoModel packageModel = (ApkInfoModel)list.get(position);
                                String packageName = packageModel != null ? packageModel.packageName : null;
                                // Resolve the icon of the installed package
                                try {
                                    PackageManager packageManager = this.context.getPackageManager();
                                    if (packageName != null) {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed; the outer catch logs it
                                        // and leaves no icon.
                                        PackageItemInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
                                        if (applicationInfo != null) {
                                            icon = applicationInfo.loadIcon(this.context.getPackageManager());
                                        } else {
                                            // Used only when the package info carries no
                                            // application info.
                                            try {
                                                icon = packageManager.getApplicationIcon(packageName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                icon = null;
                                            }
                                        }
                                    } else {
                                        icon = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    icon = null;
                                }
                                // With no icon found, the image view is left unchanged.
                                if (icon != null) {
                                    vh.iconView.setImageDrawable(icon);
                                }
                            } else {
                                vh.iconView.setImageDrawable(icon);
                            }

                            ApkInfoModel labelModel = (ApkInfoModel)list.get(position);
                            vh.nameView.setText(labelModel != null ? labelModel.label : null);
                            return;
                        }
                    }

                    // Type 2 sets all three views to GONE, so the slot takes no space; a model of
                    // any other type changes no view.
                    if (list.get(position) != null) {
                        ApkInfoModel model = (ApkInfoModel)list.get(position);
                        if (model != null && model.type == 2) {
                            appLayout.setVisibility(View.GONE);
                            backView.setVisibility(View.GONE);
                            addView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            // Task slot: an AppTaskModel of type 6 keeps the slot's space with only the icon view
            // shown; any other model, or a null entry, shows the task's icon and name.
            case 1: {
                CustomMenuTaskHolder vhTask = (CustomMenuTaskHolder)holder;
                Intrinsics.checkNotNullParameter(vhTask, "holder");
                AppTaskModel model = (AppTaskModel)((ArrayList)this.items).get(position);
                ImageView addView = vhTask.addView;
                ImageView backView = vhTask.backView;
                View appLayout = vhTask.appLayout;
                ImageView iconView = vhTask.iconView;
                // A null entry goes to the else branch, asks for the icon of task type 0 and sets
                // a null name.
                if (model != null && model.type == 6) {
                    appLayout.setVisibility(View.INVISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    backView.setVisibility(View.GONE);
                    addView.setVisibility(View.GONE);
                } else {
                    appLayout.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    backView.setVisibility(View.GONE);
                    addView.setVisibility(View.GONE);
                    ArrayList apps = AppConstants.items;
                    int iconRes = TaskActions.getTaskIconRes(model != null ? model.type : 0);
                    // 0 is not a valid resource id, so the image view keeps its previous content
                    // then.
                    if (iconRes != 0) {
                        Drawable drawable = ContextCompat.getDrawable(this.context, iconRes);
                        Glide.with(this.context).load(drawable).into(iconView);
                    }
                    vhTask.nameView.setText(model != null ? model.name : null);
                }

                // The main layout stays hidden at these fixed positions
                View mainLayout = vhTask.mainLayout;
                // Example: position 5 is not listed, so its main layout is VISIBLE; position 6 is
                // listed, so it is INVISIBLE yet still takes its space.
                if (position != 0 && position != 2 && position != 4 && position != 10 && position != 12 && position != 14
                        && position != 6 && position != 7 && position != 8) {
                    mainLayout.setVisibility(View.VISIBLE);
                } else {
                    mainLayout.setVisibility(View.INVISIBLE);
                }
                return;
            }
            // APK archive row. The icon comes from the model, else from an installed package named
            // in the archive, else from the archive file; each found icon is saved in the model
            // before it is shown.
            case 2: {
                FavouriteAddViewHolder vhSelect = (FavouriteAddViewHolder)holder;
                Intrinsics.checkNotNullParameter(vhSelect, "holder");
                ArrayList list = (ArrayList)this.items;
                // This branch uses the entry without a null check, so every entry must be a
                // non-null ApkInfoModel.
                Drawable icon = ((ApkInfoModel)list.get(position)).icon;
                if (icon == null) {
                    PackageManager packageManager = this.context.getPackageManager();
                    // A row with no path gets no icon, as does one whose file
                    // getPackageArchiveInfo cannot parse (it returns null).
                    if (((ApkInfoModel)list.get(position)).path != null) {
                        String path = ((ApkInfoModel)list.get(position)).path;
                        Intrinsics.checkNotNull(path);
                        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
                        if (packageInfo != null) {
                            // getApplicationIcon throws NameNotFoundException when no package of
                            // that name is installed, which leads to the archive fallback.
                            try {
                                ((ApkInfoModel)((ArrayList)this.items).get(position)).icon = this.context.getPackageManager()
                                        .getApplicationIcon(packageInfo.packageName);
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    // An archive's application info names no source, so the APK
                                    // file is given to read its icon from.
                                    packageInfo.applicationInfo.sourceDir = path;
                                    packageInfo.applicationInfo.publicSourceDir = path;
                                    ((ApkInfoModel)((ArrayList)this.items).get(position)).icon = packageInfo.applicationInfo.loadIcon(packageManager);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            // Read back from the model, because the branches above write the icon
                            // there and not to the local.
                            icon = ((ApkInfoModel)list.get(position)).icon;
                            if (icon != null) {
                                vhSelect.iconView.setImageDrawable(icon);
                            }
                        }
                    }
                } else {
                    vhSelect.iconView.setImageDrawable(icon);
                }

                // The label is set whether or not an icon was found.
                String name = ((ApkInfoModel)list.get(position)).label;
                vhSelect.nameView.setText(name);
                return;
            }
            // App picker row: a null entry shows a grey-tinted add icon with the label None;
            // otherwise the entry's activity icon and label.
            case 3: {
                AppPickerViewHolder vhApp = (AppPickerViewHolder)holder;
                Intrinsics.checkNotNullParameter(vhApp, "holder");
                ArrayList list = (ArrayList)this.items;
                Object item = list.get(position);
                vhApp.containerView.setVisibility(View.VISIBLE);
                TextView nameView = vhApp.nameView;
                ImageView iconView = vhApp.iconView;
                if (item == null) {
                    iconView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icn_action_add));
                    // SRC_IN paints every opaque pixel of the icon in the grey color, keeping only
                    // its shape.
                    iconView.setColorFilter(this.context.getResources().getColor(R.color.color_727272), PorterDuff.Mode.SRC_IN);
                    nameView.setText("None");
                } else {
                    // A recycled holder may still carry the tint of a null slot.
                    iconView.clearColorFilter();
                    ApkInfoModel model = (ApkInfoModel)list.get(position);
                    Drawable icon = model != null ? model.icon : null;
                    if (icon == null) {
                        ApkInfoModel packageModel = (ApkInfoModel)list.get(position);
                        String packageName = packageModel != null ? packageModel.packageName : null;
                        // The path field serves as the activity class name in the ComponentName
                        // built below.
                        ApkInfoModel pathModel = (ApkInfoModel)list.get(position);
                        String path = pathModel != null ? pathModel.path : null;
                        // Resolve the icon of the activity, falling back to the application icon
                        PackageManager packageManager = this.context.getPackageManager();
                        Intent intent = new Intent();
                        // Both fields must be non-null whenever the model has no icon;
                        // checkNotNull throws NullPointerException otherwise.
                        Intrinsics.checkNotNull(packageName);
                        Intrinsics.checkNotNull(path);
                        intent.setComponent(new ComponentName(packageName, path));
                        // resolveActivity returns null when no such activity exists, and the
                        // application icon is tried next.
                        ResolveInfo info = packageManager.resolveActivity(intent, 0);
                        if (info != null) {
                            icon = info.loadIcon(packageManager);
                        } else {
                            try {
                                icon = packageManager.getApplicationIcon(packageName);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                icon = null;
                            }
                        }
                        if (icon != null) {
                            iconView.setImageDrawable(icon);
                        }
                    } else {
                        iconView.setImageDrawable(icon);
                    }

                    ApkInfoModel labelModel = (ApkInfoModel)list.get(position);
                    nameView.setText(labelModel != null ? labelModel.label : null);
                }
                return;
            }
            // Task picker row: a null entry shows the add icon with the label None; otherwise the
            // task's own icon and name.
            default: {
                AppItemClickViewHolder vhLoad = (AppItemClickViewHolder)holder;
                Intrinsics.checkNotNullParameter(vhLoad, "holder");
                AppTaskModel model = (AppTaskModel)this.items.get(position);
                ImageView iconView = vhLoad.iconView;
                if (model == null) {
                    Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icn_action_add);
                    Glide.with(this.context).load(drawable).into(iconView);
                } else {
                    ArrayList apps = AppConstants.items;
                    int taskType = model.type;
                    TaskActions.getTaskIconRes(taskType);
                    int iconRes = TaskActions.getTaskIconRes(taskType);
                    Drawable drawable = ContextCompat.getDrawable(this.context, iconRes);
                    Glide.with(this.context).load(drawable).into(iconView);
                    label = model.name;
                }
                vhLoad.nameView.setText(label);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each type inflates its own layout; type 3 and the default type share one layout but get
        // different holders.
        switch(this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_menu_app, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026_menu_app, parent, false)");
                // The holder keeps this adapter so its click handler can read host.
                return new CustomMenuAppHolder(this, view);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_menu, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026stom_menu, parent, false)");
                return new CustomMenuTaskHolder(this, view);
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_list, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026_apk_list, parent, false)");
                return new FavouriteAddViewHolder(this, view);
            case 3:
                Intrinsics.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026em_select, parent, false)");
                return new AppPickerViewHolder(this, view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026em_select, parent, false)");
                return new AppItemClickViewHolder(this, view);
        }
    }

    /**
     * General constructor: the type value picks the branch in every switch. The only effect of the
     * type check here is the parameter name reported when the list is null.
     */
    public CustomMenuAdapter(Context context, ArrayList list, int type) {
        this.type = type;
        Intrinsics.checkNotNullParameter(context, "context");
        if (type == 1 || type == 3) {
            Intrinsics.checkNotNullParameter(list, "settingList");
        } else {
            Intrinsics.checkNotNullParameter(list, "list");
        }
        this.context = context;
        this.items = list;
    }
}

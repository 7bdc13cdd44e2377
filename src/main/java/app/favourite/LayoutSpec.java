package app.favourite;

import android.widget.RelativeLayout;

/**
 * A task tap in a panel: the panel, the tapped position, the task id and the panel kind
 * (viewType 0 = TaskPanelView, 1 = SettingsPanelView, other = SettingsPanelView2). All are set
 * once in the constructor.
 */
public final class LayoutSpec {
    public final int viewType;
    public final RelativeLayout layout;
    public final int position;
    public final int taskType;

    public LayoutSpec(RelativeLayout relativeLayout, int i, int i2, int i3) {
        this.viewType = i3;
        this.layout = relativeLayout;
        this.position = i;
        this.taskType = i2;
    }
}

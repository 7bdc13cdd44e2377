package androidx.appcompat.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedex.assistivetouch.ios.easytouch.R;

/**
 * View binding of fragment_setting_list, shared by the favourites, device and more pages:
 * d = root LinearLayout, f = reset AppCompatButton, g = RecyclerView.
 */
public final class d_2 {
    public final Object d;
    public final Object f;
    public final Object g;

    public d_2(View root, View btnReset, View rvList) {
        this.d = root;
        this.f = btnReset;
        this.g = rvList;
    }

    /** Inflates without attaching to the parent. */
    public static d_2 q(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_setting_list, parent, false);
        return new d_2(root, root.findViewById(R.id.btnReset), root.findViewById(R.id.rvList));
    }
}

package app.config;

import app.datastore.AppEventHandler;
import app.lambdas.OneArgFunction;
import kotlin.jvm.internal.Intrinsics;
import m5.ActionCallback;

/**
 * Adapts an AppEventHandler to ActionCallback by forwarding each call's argument to the handler.
 */
public final class ActionWrapper implements ActionCallback {
    public final int kind;
    public final OneArgFunction function;
    public ActionWrapper(int kind, AppEventHandler appEventHandler) {
        this.kind = kind;
        this.function = appEventHandler;
    }

    @Override
    public void call(Object obj) {
        switch (kind){
            case 0:
                // A null handler throws NullPointerException here rather than inside invoke2.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke2(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke2(obj);
                break;
        }
    }
}

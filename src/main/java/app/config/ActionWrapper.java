package app.config;

import app.datastore.AppEventHandler;
import app.lambdas.OneArgFunction;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

/**
 * Adapts an AppEventHandler to rx Action1 by forwarding each call's argument to the handler.
 */
public final class ActionWrapper implements Action1<Object> {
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
                // A null handler throws NullPointerException here rather than inside invoke.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
        }
    }
}

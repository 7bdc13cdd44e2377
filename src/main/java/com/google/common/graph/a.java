package com.google.common.graph;

import com.google.common.base.Function;

// Selects one of the graph's mapping functions by kind.
public final class a implements Function {
    public final int c;
    public final AbstractBaseGraph$2 d;

    /**
     * The kind is fixed here, so one instance always calls the same function.
     */
    public a(AbstractBaseGraph$2 graph, int kind) {
        this.c = kind;
        this.d = graph;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.c;
        AbstractBaseGraph$2 graph = this.d;
        // Any kind other than 0 or 1, including negative values, goes to h.
        switch (kind) {
            case 0:
                return AbstractBaseGraph$2.f(graph, object);
            case 1:
                return AbstractBaseGraph$2.g(graph, object);
            default:
                return AbstractBaseGraph$2.h(graph, object);
        }
    }
}

/*
 * Guava Function that forwards each argument, with the stored IncidentEdgeSetLambdas instance, to
 * one of that class's static methods, choosing the method by the kind fixed at construction.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Selects one of the graph's mapping functions by kind.
public final class a implements Function {
    public final int c;
    public final IncidentEdgeSetLambdas d;

    public a(IncidentEdgeSetLambdas graph, int kind) {
        this.c = kind;
        this.d = graph;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.c;
        IncidentEdgeSetLambdas graph = this.d;
        // Kind 0 goes to f and 1 goes to g; any other value, including negatives such as -1, falls
        // through to h.
        switch (kind) {
            case 0:
                return IncidentEdgeSetLambdas.f(graph, object);
            case 1:
                return IncidentEdgeSetLambdas.g(graph, object);
            default:
                return IncidentEdgeSetLambdas.h(graph, object);
        }
    }
}

package app.lambdas;

import kotlin.Function;

/**
 * Marker interface adding nothing to kotlin.Function, with no methods of its own.
 */
public interface FunctionTypeBeta extends Function<Object> {
}

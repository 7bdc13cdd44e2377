package app.lambdas;

import common.FunctionBase;

/**
 * Marker interface adding nothing to FunctionBase, with no methods of its own.
 */
public interface FunctionTypeAlpha extends FunctionBase {
}

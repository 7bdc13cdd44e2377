package app.lambdas;

import common.FunctionBase;

/**
 * Function type taking two Object arguments and returning an Object result.
 */
public interface TwoArgFunction
extends FunctionBase {
    public Object invoke(Object first, Object second);
}

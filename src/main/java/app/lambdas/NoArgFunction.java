package app.lambdas;

import common.FunctionBase;

/**
 * Function type taking no arguments and returning an Object result.
 */
public interface NoArgFunction
extends FunctionBase {
    public Object invoke();
}

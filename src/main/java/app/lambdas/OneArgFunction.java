package app.lambdas;

import common.FunctionBase;

/**
 * Function type taking one Object argument and returning an Object result.
 */
public interface OneArgFunction
extends FunctionBase {
    public Object invoke(Object argument);
}

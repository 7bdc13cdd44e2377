/*
 * Fixes Kotlin's one-argument function type to an Object input and an Object result.
 */
package app.lambdas;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction
extends Function1<Object, Object> {
    public Object invoke(Object argument);
}

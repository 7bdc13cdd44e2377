/*
 * Fixes Kotlin's two-argument function type to Object inputs and an Object result.
 */
package app.lambdas;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction
extends Function2<Object, Object, Object> {
    public Object invoke(Object first, Object second);
}

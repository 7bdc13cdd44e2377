/*
 * Narrows Kotlin's zero-argument function type to an invoke that returns Object.
 */
package app.lambdas;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction
extends Function0<Object> {
    public Object invoke();
}

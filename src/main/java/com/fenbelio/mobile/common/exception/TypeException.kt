/*
 * Exception whose message names the expected class and the actual object's class.
 */
package com.fenbelio.mobile.common.exception

import kotlin.reflect.KClass

class TypeException(expectedType: KClass<*>, foundObject: Any) : Exception("Expecting ${expectedType.simpleName}. Found: ${foundObject::class.simpleName}")

/*
 * Adapts an (Any?) -> Unit function to an androidx Observer, calling the function with each
 * changed value.
 */
package com.melnobex.qifo.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ScriptTalkMultiActivityObserver(private val function: (Any?) -> Unit) :
   Observer<Any?>, FunctionAdapter {
   override fun getFunctionDelegate(): Function<*> = function

   override fun onChanged(value: Any?) {
      function.invoke(value)
   }

   /**
    * Equality and hash code follow the wrapped function, so two wrappers around the same function
    * compare equal, for example when removing an observer.
    */
   override fun equals(other: Any?): Boolean =
      other is Observer<*> &&
      other is FunctionAdapter &&
      functionDelegate == other.functionDelegate

   override fun hashCode(): Int = functionDelegate.hashCode()
}

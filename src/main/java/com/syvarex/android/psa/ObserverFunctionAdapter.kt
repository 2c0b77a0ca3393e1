/*
 * Wraps a lambda as a LiveData Observer; equality and hash come from the wrapped function, so two
 * adapters around the same function instance count as the same observer.
 */
package com.syvarex.android.psa

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter
{
    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int
    {
        return functionDelegate.hashCode()
    }

    override fun equals(other: Any?): Boolean
    {
        return if (other is Observer<*> && other is FunctionAdapter)
        {
            functionDelegate == other.functionDelegate
        }
        else
        {
            false
        }
    }

    override fun onChanged(o: Any?)
    {
        function(o)
    }
}

/*
 * Stand-in for the Stream SDK's call type (io.getstream.result.call, not served here): only the
 * callback that receives a call's result.
 */
package io.getstream.result.call

import io.getstream.result.Result

interface Call<T> {
    fun interface Callback<T> {
        fun onResult(result: Result<T>)
    }
}

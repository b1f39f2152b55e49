/*
 * Callback interface that receives an activity result of type O.
 */
package androidx.puk.activity.result

interface ActivityResultCallback<O> {

    fun onActivityResult(result: O)
}

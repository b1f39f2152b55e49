/*
 * Builds an AnaAdController from its arguments alone; it has no injected fields until its
 * initialize is given a component.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.data.AnaBid

/** Makes the controller that renders one ANA bid. */
internal class AnaAdControllerFactory {
    fun getAnaAdController(
        anaBid: AnaBid,
        isModel: Boolean,
        widthPixels: Int,
        heightPixels: Int,
        listener: AnaAdController.AnaAdControllerListener?
    ): AnaAdController = AnaAdController(anaBid, isModel, widthPixels, heightPixels, listener)
}

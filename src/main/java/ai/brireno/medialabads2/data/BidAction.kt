/*
 * Lists three possible bid actions as plain constants without behaviour.
 */
package ai.brireno.medialabads2.data

enum class BidAction {
    AD_SERVER,

    RENDER,

    DO_NOTHING;
}

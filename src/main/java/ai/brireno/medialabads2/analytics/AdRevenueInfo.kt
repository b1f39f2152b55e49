/*
 * Holds one ad revenue record with every field nullable, plus companion constants for a platform
 * name, a key and a currency.
 */
package ai.brireno.medialabads2.analytics

data class AdRevenueInfo(val adPlatform:String?,
                         val adUnit:String?,
                         val adFormat:String?,
                         val adPlacementId:String?,
                         val adNetworkPlacement:String?,
                         val adSource:String?,
                         val value:Double?,
                         val currency:String?){
    companion object Constants{
        val ASSEMBLY_PLATFORM :String ="ASSEMBLY"
        val ANA_KEY : String= "ANA"
        val USD_CURRENCY: String = "USD"
        /**
         * Turns "ASSEMBLY" into "ANA"; any other string, and null, is returned unchanged, so "X"
         * stays "X".
         */
        internal fun String?.dataMetricalType():String? {
            return when(this){
                ASSEMBLY_PLATFORM-> ANA_KEY
                else-> this
            }
        }
    }
}

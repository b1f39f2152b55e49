/*
 * Holds one lazily built, shared factory that picks a result for each load from its data source
 * and first-resource flag. When the data source equals the value read from a_2.c, it returns
 * c_2.a(). Otherwise it creates a new builder, turns it into a factory, and delegates to that
 * factory's build with the same two arguments. Every library access goes through a private wrapper
 * that logs the call and times it with StartTimeStats. When the com.bumptech.glide SDK is
 * disabled, each wrapper returns null, except the field reader, which returns a generated empty
 * object.
 */
package com.fenbelio.mobile.imageloader.transitions

import android.graphics.drawable.Drawable

import com.bumptech.glide.f.b.c_2
import com.bumptech.glide.f.b.d_2
import com.bumptech.glide.f.b.e_2
import com.bumptech.glide.load.a_2
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

open class GlideTransitionUtils {
    companion object {

        /**
         * Uses the default lazy mode, which is synchronized, so the lambda is created on first
         * access and the same instance is returned afterwards.
         */
        private val postDetailTransitionFactory: e_2<Drawable> by lazy {
            e_2<Drawable> { dataSource, isFirstResource ->
                when (dataSource) {
                    // The field wrapper runs on every invocation, so each load logs and times this
                    // read; when the SDK is disabled the comparison is against a generated empty
                    // object.
                    safedk_getSField_a_c_4411b6bfcbddd80db38dbef7b9b061a7() -> safedk_c_a_5ae2e2812cc5fffbc164d0c3456d4e07()
                    else -> safedk_a_build_4893736ebd5dd2cdbe2397f4d64cdd4b(
                        `safedk_a$a_a_86a5b6bc9c88d73795d7dc19e9185208`(`safedk_a$a_init_60c3a4e63d14ce7c26de24558e3b64bf`()),
                        dataSource, isFirstResource
                    )
                }
            }
        }

        /**
         * JvmStatic exposes this to Java callers as a static method on GlideTransitionUtils.
         */
        @JvmStatic
        fun getPostTransitionFactory() : e_2<Drawable> = postDetailTransitionFactory

        /**
         * The SDK check comes before builder!!, so when the SDK is disabled a null builder yields
         * null; when it is enabled, a null builder throws.
         */
        private fun `safedk_a$a_a_86a5b6bc9c88d73795d7dc19e9185208`(builder: com.bumptech.glide.f.b.a_2.a_3?): com.bumptech.glide.f.b.a_2? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/b/a\$a;->a()Lcom/bumptech/glide/f/b/a;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/b/a\$a;->a()Lcom/bumptech/glide/f/b/a;")
            val factory = builder!!.a()
            instance.stopMeasure("Lcom/bumptech/glide/f/b/a\$a;->a()Lcom/bumptech/glide/f/b/a;")
            return factory
        }

        private fun `safedk_a$a_init_60c3a4e63d14ce7c26de24558e3b64bf`(): com.bumptech.glide.f.b.a_2.a_3? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/b/a\$a;-><init>()V")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/b/a\$a;-><init>()V")
            val builder = com.bumptech.glide.f.b.a_2.a_3()
            instance.stopMeasure("Lcom/bumptech/glide/f/b/a\$a;-><init>()V")
            return builder
        }

        /**
         * Like the other wrappers, it returns null before dereferencing factory when the SDK is
         * disabled.
         */
        private fun safedk_a_build_4893736ebd5dd2cdbe2397f4d64cdd4b(
            factory: com.bumptech.glide.f.b.a_2?,
            dataSource: a_2?,
            isFirstResource: Boolean
        ): d_2<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/b/a;->build(Lcom/bumptech/glide/load/a;Z)Lcom/bumptech/glide/f/b/d;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.bumptech.glide",
                "Lcom/bumptech/glide/f/b/a;->build(Lcom/bumptech/glide/load/a;Z)Lcom/bumptech/glide/f/b/d;"
            )
            val transition: d_2<Drawable> = factory!!.build(dataSource, isFirstResource)
            instance.stopMeasure("Lcom/bumptech/glide/f/b/a;->build(Lcom/bumptech/glide/load/a;Z)Lcom/bumptech/glide/f/b/d;")
            return transition
        }

        private fun safedk_c_a_5ae2e2812cc5fffbc164d0c3456d4e07(): d_2<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/f/b/c;->a()Lcom/bumptech/glide/f/b/d;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/f/b/c;->a()Lcom/bumptech/glide/f/b/d;")
            val transition: d_2<Drawable> = c_2.a()
            instance.stopMeasure("Lcom/bumptech/glide/f/b/c;->a()Lcom/bumptech/glide/f/b/d;")
            return transition
        }

        /**
         * The only wrapper with a non-null return type: when the SDK is disabled it casts
         * DexBridge.generateEmptyObject to a_2 rather than returning null.
         */
        private fun safedk_getSField_a_c_4411b6bfcbddd80db38dbef7b9b061a7(): a_2 {
            Logger.d("Glide|SafeDK: SField> Lcom/bumptech/glide/load/a;->c:Lcom/bumptech/glide/load/a;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/bumptech/glide/load/a;") as a_2
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide", "Lcom/bumptech/glide/load/a;->c:Lcom/bumptech/glide/load/a;")
            val dataSource = a_2.c
            instance.stopMeasure("Lcom/bumptech/glide/load/a;->c:Lcom/bumptech/glide/load/a;")
            return dataSource
        }
    }
}

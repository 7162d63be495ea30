package com.melvevex.core.core.model.timer

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class TimerType : Parcelable {
    SIMPLE, START_OPEN_END, KEEP_MEDITATING;

    companion object {
        /**
         * Prefixing with the class name yields keys like
         * "com.melvevex.core.core.model.timer.TimerType.key_TIMER", avoiding collisions.
         */
        private val TAG = TimerType::class.java.name
        @JvmField
        val KEY_TIMER = "$TAG.key_TIMER"
    }
}

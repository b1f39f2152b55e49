package ai.brireno.medialabads2.util

/**
 * The calling thread's current stack, read when [stackTrace] is asked for.
 */
open class StackTraceProvider {
    open val stackTrace: List<StackTraceElement>
        get() = Thread.currentThread().stackTrace.toList()
}

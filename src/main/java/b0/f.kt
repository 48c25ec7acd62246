/*
 * Enumerates three constants, SYNCHRONIZED, PUBLICATION and NONE, without any state.
 */
package b0

enum class f {
    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}

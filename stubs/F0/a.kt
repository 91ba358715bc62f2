// Stand-in for the library's no-argument function type.
package F0

interface a {
    fun a(): Any?
}

// Stand-in for the library's two-argument function type.
package F0

interface p_2 {
    fun d(scope: Any?, completion: Any?): Any?
}

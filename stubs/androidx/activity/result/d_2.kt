// Stand-in for the library's view model provider: the store's value for a key, made when absent.
package androidx.activity.result

class d_2(
    private val store: MutableMap<String, Any?>,
    private val factory: J.c_2,
    private val extras: J.b_2,
) {
    fun b(type: Class<*>, key: String): Any =
        store[key] ?: factory.a(type, extras).also { store[key] = it }
}

// Stand-in for the library's initializer factory: makes the matching class by its no-arg constructor.
package J

class c_2(private vararg val initializers: f_2) {
    fun a(type: Class<*>, extras: b_2): Any =
        initializers.first { it.a == type }.a.getDeclaredConstructor().newInstance()
}

// Stand-in for the library's view model initializer.
package J

class f_2(@JvmField val a: Class<*>)

// Stand-in for the library's mutable creation extras: a copy of the initial ones.
package J

class e_2(initial: b_2) : b_2(LinkedHashMap(initial.a))

// Stand-in for the library's three-argument function marker.
package F0

interface q_2

// Stand-in for the library's marker of owners with default creation extras.
package androidx.lifecycle

interface h_2

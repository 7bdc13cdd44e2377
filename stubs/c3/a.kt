// Stands in for an R8-renamed Glide interface merged into TaskActions (Glide 4.13-4.14), most likely
// a no-op FactoryPools.Resetter whose parameter R8 dropped.
package c3

interface a {
    fun b()
}

// Stands in for a Glide interface that TaskActions implements (Glide 4.13-4.14), most likely a
// no-op FactoryPools.Resetter, here without its parameter.
package c3

interface a {
    fun b()
}

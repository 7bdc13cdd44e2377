// Stands in for a Glide interface that TaskActions implements (Glide 4.13-4.14), most likely the
// FactoryPools.Factory of a list pool; h() creates the pooled object.
package c3

interface c_2 {
    fun h(): Any
}

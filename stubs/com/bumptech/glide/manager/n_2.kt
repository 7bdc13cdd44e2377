// Stands in for an R8-renamed package-private Glide interface merged into TaskActions
// (com.bumptech.glide.manager, Glide 4.13-4.14), with the one no-op method TaskActions overrides.
package com.bumptech.glide.manager

interface n_2 {
    fun b()
}

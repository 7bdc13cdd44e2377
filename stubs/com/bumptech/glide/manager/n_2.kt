// Stands in for a package-private Glide interface that TaskActions implements
// (com.bumptech.glide.manager, Glide 4.13-4.14), with the one no-op method TaskActions overrides.
package com.bumptech.glide.manager

interface n_2 {
    fun b()
}

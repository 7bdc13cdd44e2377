// Stands in for a package-private Glide interface that TaskActions implements
// (com.bumptech.glide.manager, Glide 4.13-4.14; the FrameWaiter kind), here without its parameter.
package com.bumptech.glide.manager

interface f_2 {
    fun b()
}

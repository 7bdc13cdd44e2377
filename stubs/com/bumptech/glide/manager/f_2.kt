// Stands in for an R8-renamed package-private Glide interface merged into TaskActions
// (com.bumptech.glide.manager, Glide 4.13-4.14; the FrameWaiter kind), whose parameter R8 dropped.
package com.bumptech.glide.manager

interface f_2 {
    fun b()
}

package com.lorbedex.assistivetouch.ios.easytouch.model;

/** One page of the intro pager: the drawable it shows. */
public class AppIntroModel {

    public int image;

    public AppIntroModel(int image) {
        this.image = image;
    }
}

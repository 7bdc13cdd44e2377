/*
 * Gson TypeToken subclass that keeps List<? extends ApkInfoModel> available at runtime for JSON
 * deserialization.
 */
package com.lorbedex.assistivetouch.ios.easytouch.extensions;

import com.google.gson.reflect.TypeToken;
import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import java.util.List;

public final class PrefUtils$getFavouriteList$type$1 extends TypeToken<List<? extends ApkInfoModel>> {
}

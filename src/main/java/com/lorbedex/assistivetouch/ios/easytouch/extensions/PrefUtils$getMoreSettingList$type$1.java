/*
 * Gson TypeToken keeping List<? extends AppTaskModel> at runtime, because erasure would otherwise
 * lose the element type.
 */
package com.lorbedex.assistivetouch.ios.easytouch.extensions;

import com.google.gson.reflect.TypeToken;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppTaskModel;

import java.util.List;

public final class PrefUtils$getMoreSettingList$type$1 extends TypeToken<List<? extends AppTaskModel>> {
}

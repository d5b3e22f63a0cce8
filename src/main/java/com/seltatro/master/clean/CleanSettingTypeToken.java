/*
 * A Gson type token that captures CleanSetting, so its full Type can be passed to deserialization.
 */
package com.seltatro.master.clean;

import com.google.gson.reflect.TypeToken;

final class CleanSettingTypeToken
        extends TypeToken<CleanSetting>
{
}

/*
 * Captures the generic type List<NotificationItem> for Gson deserialization.
 */
package com.seltatro.master.clean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class NotificationListTypeToken extends TypeToken<List<NotificationItem>> {}

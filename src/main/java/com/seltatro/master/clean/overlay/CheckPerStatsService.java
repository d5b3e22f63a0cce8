/*
 * IntentService that reads the check-type extra of each intent on its worker thread and compares
 * it with AppConfig.TYPE_CHECK_PER; a null intent is skipped.
 */
package com.seltatro.master.clean.overlay;

import android.app.IntentService;
import android.content.Intent;

import com.seltatro.master.clean.AppConfig;

public class CheckPerStatsService extends IntentService {
    public final static String checkTag = new String(new byte[]{99,104,101,99,107,80,101,114});
    public final static String actionName = new String(new byte[]{99,111,109,46,113,117,97,110,113,117,46,99,108,101,97,110,46,109,97,115,116,101,114,109,105,46,97,99,116,105,111,110,46,78,79,84,73,95,80,69,82,95,83,84,65,84,83});

    public CheckPerStatsService() {
        // The name given to the superclass labels the worker thread with this class's full name.
        super(CheckPerStatsService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent!=null){
            String checkType = intent.getStringExtra(AppConfig.EXTRA_CHECK_TYPE);
            // Calling equals on the constant keeps a missing extra from throwing.
            if(AppConfig.TYPE_CHECK_PER.equals(checkType)){


            }
        }
    }
}

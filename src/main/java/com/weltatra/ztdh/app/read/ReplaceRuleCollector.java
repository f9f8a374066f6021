/*
 * Feeds each emitted rule list into the adapter of ReplaceRuleActivity, then suspends for 100 ms
 * before returning, which holds back the next emission.
 */
package com.weltatra.ztdh.app.read;

import java.util.List;

import kotlin.Unit;

public final class ReplaceRuleCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ReplaceRuleActivity activity;

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a List throws ClassCastException here.
        List it = (List) value;
        ReplaceRuleActivity replaceRuleActivity = this.activity;
        // Every update after the first one marks the activity result as OK.
        if (replaceRuleActivity.rulesLoaded) {
            replaceRuleActivity.setResult(-1);
        }
        replaceRuleActivity.getAdapter().setItems(it, replaceRuleActivity.getAdapter().diffCallback, false);
        replaceRuleActivity.rulesLoaded = true;
        Object delayed = kotlinx.coroutines.DelayKt.delay(100L, continuation);
        // If delay suspended, its marker is returned so the collector suspends too. Otherwise emit
        // completes with Unit.
        return delayed != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : delayed;
    }

    public ReplaceRuleCollector(ReplaceRuleActivity activity) {
        this.activity = activity;
    }
}
